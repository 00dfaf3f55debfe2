/*
 * Mutable holder tying an image file, its upload state and an ImageView together.
 */
package com.galvolin.baoyitong.bean;

import android.widget.ImageView;

import java.io.File;

public class CardImgBean {
    public int position = -1;
    public File uploadFile;//上传文件
    public int upstate;//图片上传状态
    public String oldServerPath;//上传前已填上传图片路径
    public ImageView imageview;

}
