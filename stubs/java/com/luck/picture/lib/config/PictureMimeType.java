/*
 * Stand-in for com.github.LuckSiege.PictureSelector (package com.luck.picture.lib), class
 * config.PictureMimeType: the media type asked of PictureSelector. Only images.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
