package com.galvolin.baoyitong.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvolin.baoyitong.manager.Const;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页banner图片加载: each path is relative to the server root.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(Const.getURL() + path).into(imageView);
    }
}
