/*
 * Stand-in for com.github.LuckSiege.PictureSelector (package com.luck.picture.lib), class
 * PictureSelector: PictureSelector.create(activity).openGallery(..) / openCamera(..) ...
 * .forResult(requestCode) starts PictureSelectorActivity for a result; obtainMultipleResult reads
 * the picked image back from that result.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** 从相册选 (mimeType: PictureMimeType.ofImage()) */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    /** 拍照 */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /** 从 onActivityResult 的 data 取出所选图片, 没有则为空列表 */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        String path = data == null ? null : data.getStringExtra(PictureSelectorActivity.EXTRA_RESULT_PATH);
        if (path != null) {
            list.add(new LocalMedia(path,
                    data.getBooleanExtra(PictureSelectorActivity.EXTRA_RESULT_COMPRESSED, false)));
        }
        return list;
    }
}
