/*
 * Lets the user pick a photo for each side of an ID card, shows it at once and uploads it in the
 * background, then returns the server paths. Taps on the two images open the picker with request
 * code 1 or 2. onActivityResult turns the picked, compressed file into an upload whose name picks
 * both the endpoint and the field that receives the returned path. The shared counter uploading
 * keeps the progress dialog up while uploads are running and makes confirm wait; confirm requires
 * only the face path.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.ImgUploadBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 添加身份证: each side is uploaded as soon as it is picked; confirm answers RESULT_OK with the
 * uploaded paths under Const.IDCARD_FACE and Const.IDCARD_BACK (RegisterActivity request 200).
 */
public class AddIdCardActivity extends BaseActivity {

    private ImageView ivIdCardFace;
    private ImageView ivIdCardBack;
    private String facePath;//上传后的正面路径
    private String backPath;//上传后的反面路径
    /**
     * Incremented before each post and decremented in onFinished, so it is above zero while any
     * upload is in flight; two quick picks give 2, and the dialog closes only when both have
     * finished.
     */
    private int uploading;//正在上传的照片数
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_id_card);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("添加身份证");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(v -> finish());
        ivIdCardFace = findViewById(R.id.iv_add_id_card_face);
        ivIdCardBack = findViewById(R.id.iv_add_id_card_back);
        // 请求码 1 正面, 2 反面
        ivIdCardFace.setOnClickListener(v -> getPhoto(1));
        ivIdCardBack.setOnClickListener(v -> getPhoto(2));
        findViewById(R.id.btn_add_id_card_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        // Checked before the face path, so a face upload that is still running gets the waiting
        // message and not the missing-photo one.
        if (uploading > 0) {
            Utils.showToast(this, "身份证照片正在上传中,请稍后");
        } else if (TextUtils.isEmpty(facePath)) {
            Utils.showToast(this, "请添加身份证正面照片");
        } else {
            Intent intent = new Intent();
            intent.putExtra(Const.IDCARD_FACE, facePath);
            // backPath is not checked, so it is returned as null when the back side was never
            // uploaded successfully.
            intent.putExtra(Const.IDCARD_BACK, backPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 单选, 可拍照, 压缩到 200 KB 以内 (同 CustomerInfoDetailsActivity)
     */
    private void getPhoto(int request) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.my_picture_default_style)
                .selectionMode(1)// 单选
                .isCamera(true)// 是否显示拍摄图片
                .compress(true)// 是否压缩
                .compressMaxKB(200)
                .previewImage(true)// 是否可预览图片
                .compressMode(1)// 压缩方式
                .compressGrade(3)// luban压缩档次
                .forResult(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other non-OK result leaves the current photo and path
        // untouched.
        if (resultCode != RESULT_OK) return;
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() == 0) return;
        LocalMedia media = selectList.get(0);
        // Only a compressed result is used, because its compress path is the file that gets
        // uploaded; an uncompressed pick is dropped without a message.
        if (media == null || !media.isCompressed()) return;
        File file = new File(media.getCompressPath());
        switch (requestCode) {
            case 1:
                Glide.with(this).load(file).into(ivIdCardFace);
                // The old server path is cleared before the new upload, so a failed upload cannot
                // leave the previous photo's path in place.
                facePath = null;
                uploadFile(Const.IDCARD_FACE, file);
                break;
            case 2:
                Glide.with(this).load(file).into(ivIdCardBack);
                backPath = null;
                uploadFile(Const.IDCARD_BACK, file);
                break;
        }
    }

    /**
     * 上传照片, imgName 既是接口路径也决定存到哪一面
     */
    private void uploadFile(final String imgName, File file) {
        RequestParams params = new RequestParams(Const.getURL() + API.uploadPhoto + imgName);
        params.setMultipart(true);
        params.addBodyParameter("file", file);
        // Created on first use and reused, so overlapping uploads share one dialog.
        if (dialog == null) dialog = new CustomProgressDialog(this, "正在上传照片,请稍后...");
        dialog.show();
        uploading++;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ImgUploadBean bean = JSON.parseObject(result, ImgUploadBean.class);
                // A success answer stores the path under the side named by imgName; a failure
                // answer only shows the message and leaves that path null.
                if (bean.getSuccess()) {
                    if (Const.IDCARD_FACE.equals(imgName)) facePath = bean.getData().getPath();
                    else backPath = bean.getData().getPath();
                    Utils.showToast(AddIdCardActivity.this, "身份证照片上传成功");
                } else {
                    Utils.showToast(AddIdCardActivity.this, "身份证照片上传失败:" + bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(AddIdCardActivity.this, "上传图片失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success and after error, so the counter drops in both
                // cases and the dialog is dismissed when the last outstanding upload ends.
                uploading--;
                if (uploading == 0) dialog.dismiss();
            }
        });
    }
}
