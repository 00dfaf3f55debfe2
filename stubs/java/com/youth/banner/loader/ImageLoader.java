/*
 * Stand-in for com.youth.banner (youth5201314/banner), class loader.ImageLoader:
 * the base of the app's image loaders; Banner asks it to fill each page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** path 为 setImages 列表中的一项 */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
