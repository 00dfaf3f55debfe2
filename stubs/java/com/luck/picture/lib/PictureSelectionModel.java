/*
 * Stand-in for com.github.LuckSiege.PictureSelector (package com.luck.picture.lib), class
 * PictureSelectionModel: the options of one pick. compress and compressMaxKB are honoured
 * (compressMaxKB only limits a compressed pick; without compress(true) nothing is compressed);
 * theme, selectionMode (always one image), isCamera, previewImage, compressMode, compressGrade
 * and enableCrop are accepted and not used, as the stand-in has no picker screen of its own.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    private final Activity activity;
    private final boolean camera;
    private boolean compress;
    private int compressMaxKB;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel compressMaxKB(int kb) {
        this.compressMaxKB = kb;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    /** 打开选择界面, 结果以 requestCode 回到 activity.onActivityResult */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX_KB, compressMaxKB);
        activity.startActivityForResult(intent, requestCode);
    }
}
