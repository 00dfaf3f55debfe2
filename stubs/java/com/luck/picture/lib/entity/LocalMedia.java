/*
 * Stand-in for com.github.LuckSiege.PictureSelector (package com.luck.picture.lib), class
 * entity.LocalMedia: one picked image, the JPEG file the picker wrote in the app's cache.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final boolean compressed;

    public LocalMedia(String path, boolean compressed) {
        this.path = path;
        this.compressed = compressed;
    }

    public String getPath() {
        return path;
    }

    public boolean isCompressed() {
        return compressed;
    }

    /** 压缩后的文件路径, 未压缩时为 null */
    public String getCompressPath() {
        return compressed ? path : null;
    }
}
