/*
 * Shows and edits the signed-in user's account. It reads the cached user JSON from shared
 * preferences to fill in the nickname and avatar, and lets the user pick a new nickname on another
 * screen, replace the avatar from the camera or gallery, save, or log out. Changes wait in nick
 * and headImgUrl until the title-bar save calls update, which posts both and, on success,
 * overwrites the cached user JSON with the response. A new avatar travels through showDialog, the
 * picture selector, onActivityResult with request code 300, and then uploadFile, whose returned
 * path becomes headImgUrl. One progress dialog is shared by both network calls.
 */
package com.galvolin.baoyitong.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.CardImgBean;
import com.galvolin.baoyitong.bean.CloseEventBean;
import com.galvolin.baoyitong.bean.ImgUploadBean;
import com.galvolin.baoyitong.bean.ResultBean;
import com.galvolin.baoyitong.bean.UserBen;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CircleImageView;
import com.galvolin.baoyitong.view.CustomProgressDialog;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @description: 账户信息
 */
public class AccountInfoActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_account_head)
    CircleImageView ivAccountHead;
    @Bind(R.id.tv_account_name)
    TextView tvAccountName;

    /**
     * Created on first use by update or uploadFile and reused afterwards with new text, so the
     * screen holds at most one progress dialog.
     */
    private CustomProgressDialog dialog;
    /**
     * Current nickname: loaded in initView, passed to ModifyNickActivity as its starting value,
     * replaced by that screen's result, and sent by update.
     */
    private String nick;
    /**
     * Holds the file of the avatar being uploaded; its upstate becomes 1 once the server reports
     * the upload as successful.
     */
    private CardImgBean headImgBean;
    /**
     * Stays null until an upload succeeds; update() sends it as "avatar" whatever its value.
     */
    private String headImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("账户信息");
        // An absent key and the empty string written by exit both fail the isEmpty check, so after
        // logout the name and avatar views keep their layout defaults.
        SharedPreferences preferences = getSharedPreferences(Const.SP_NAME, MODE_PRIVATE);//获取数据
        String info = preferences.getString(Const.USER_INFO, null);
        if (!TextUtils.isEmpty(info)) {
            UserBen userBen = JSON.parseObject(info, UserBen.class);//解析数据
            UserBen.UserInfo data = userBen.getData();
            if (data != null) {
                nick = data.getNick();
                tvAccountName.setText(nick);
                // The stored avatar is a path relative to the server base, so it is prefixed with
                // Const.getURL(); if loading fails, Glide shows the my_head image instead.
                String img = Const.getURL() + data.getAvatar() ;
                Glide.with(this)
                        .load(img)
                        .error(R.mipmap.my_head)
                        .into(ivAccountHead);
            }
        }
    }

    @OnClick({R.id.btn_account_head, R.id.iv_title_bar_back, R.id.btn_account_name, R.id.btn_account_exit, R.id.tv_title_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_account_head:
                showDialog(this, R.layout.bottom_dialog);
                break;
            case R.id.btn_account_name:
                Intent it = new Intent(this, ModifyNickActivity.class);
                it.putExtra("nick", nick);
                // Request code 200 tells onActivityResult to read the "nick" extra back from
                // ModifyNickActivity.
                startActivityForResult(it, 200);
                break;
            case R.id.btn_account_exit:
                exit();
                break;
            case R.id.tv_title_bar_right:
                update();//保存
                break;
        }
    }

    /**
     * Posts avatar and nick as form fields. Nickname edits and uploaded avatars reach the user
     * record only through this call, triggered by the title-bar save.
     */
    private void update() {
        RequestParams params = new RequestParams(Const.getURL() + API.updateUserInfo);
        params.addBodyParameter("avatar", headImgUrl);
        params.addBodyParameter("nick", nick);
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, "正在上传数据,请稍后...");
        } else {
            dialog.setDialogText("正在上传数据,请稍后...");
        }
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("修改", result);
                if (dialog != null) dialog.dismiss();
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // The whole response body becomes the new cached user info, which initView parses
                // as a UserBen the next time the screen opens. RESULT_OK reports the change to the
                // activity that started this one.
                if (resultBean.getSuccess()) {
                    SharedPreferences preferences = getSharedPreferences(Const.SP_NAME, MODE_PRIVATE);//获取数据
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString(Const.USER_INFO, result);//存储数据
                    edit.commit();//提交数据，结束编辑
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Utils.showToast(AccountInfoActivity.this, "修改信息失败:" + resultBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Both failure paths dismiss the dialog before showing the toast, so the progress
                // dialog does not stay up.
                if (dialog != null) dialog.dismiss();
                Utils.showToast(AccountInfoActivity.this, "修改信息失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or edit returns a code other than RESULT_OK and leaves everything
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    nick = data.getStringExtra("nick");
                    tvAccountName.setText(nick);
                    break;
                case 300://照片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty or null selection ends handling here.
                    if (selectList == null || selectList.size() == 0) return;

                    LocalMedia media = selectList.get(0);//只接收第一张
                    // Only a compressed result is used, because its compress path is what gets
                    // previewed and uploaded; an uncompressed pick is ignored. The preview appears
                    // at once, before uploadFile reports back.
                    if (media != null && media.isCompressed()) {
                        String uploadImg = media.getCompressPath();
                        File file = new File(uploadImg);
                        Glide.with(this)
                                .load(file)
                                .into(ivAccountHead);

                        headImgBean = new CardImgBean();
                        headImgBean.uploadFile = file;
                        // uploadFile's success callback writes to headImgBean, so the field has to
                        // be assigned before this call.
                        uploadFile("idCardFace", headImgBean);//上传头像
                    }
                    break;
            }
        }
    }

    /**
     * Logs out by blanking the cached user info and the saved name and password, then opens
     * LoginActivity and finishes. The CloseEventBean post on the default EventBus lets any
     * subscribed screen react to the logout.
     */
    private void exit() {
        SharedPreferences preferences = getSharedPreferences(Const.SP_NAME, MODE_PRIVATE);//获取数据
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(Const.USER_INFO, "");//存储数据
        edit.putString("name", "");//存储数据
        edit.putString("pwd", "");//存储数据
        edit.commit();//提交数据，结束编辑
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
        EventBus.getDefault().post(new CloseEventBean());
    }

    /**
     * Builds a full-width bottom sheet from layoutId, which must contain btn_cancel, btn_camera
     * and btn_album, or the findViewById calls return null. AutoUtils.auto scales the inflated
     * view to the screen before it is shown.
     */
    public void showDialog(Context context, @LayoutRes int layoutId) {
        View view = View.inflate(context, layoutId, null);
        AutoUtils.auto(view);
        final Dialog bottomdialog = new Dialog(context, R.style.CustomProgressDialog);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                bottomdialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {//拍照
            @Override
            public void onClick(View v) {
                // Camera and gallery both return with request code 300, so onActivityResult
                // handles them the same way; only the camera path asks for cropping.
                PictureSelector.create(AccountInfoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩
                        .compressMaxKB(200)
                        .compressMode(1)//压缩模式
                        .compressGrade(3)
                        .forResult(300);
                bottomdialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {//相册
            @Override
            public void onClick(View v) {
                getPhoto(300);
                bottomdialog.dismiss();
            }
        });
        bottomdialog.setContentView(view);
        Window window = bottomdialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        bottomdialog.show();
    }

    /**
     * Multipart POST of the file under form field "file" to /api/upload/{imgName}.
     */
    private void uploadFile(String imgName, CardImgBean cardImgBean) {
        RequestParams params = new RequestParams(Const.getURL() + API.uploadPhoto + imgName);
        params.addBodyParameter("file", cardImgBean.uploadFile);
        params.setMultipart(true);// 有上传文件时使用multipart表单, 否则上传原始文件流.
        if (dialog == null) dialog = new CustomProgressDialog(this, "正在上传照片,请稍后");
        else dialog.setDialogText("正在上传照片,请稍后");
        dialog.show();
        x.http().post(params, new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String result) {
                // Returning false leaves any cached reply unused, so the network reply is what
                // reaches onSuccess.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                ImgUploadBean uploadBean = JSON.parseObject(result, ImgUploadBean.class);
                String toastText = "头像上传";
                // Taken from data.path of a successful response; update() later sends it as the
                // avatar.
                if (uploadBean.getSuccess()) {
                    headImgUrl = uploadBean.getData().getPath();
                    headImgBean.upstate = 1;//上传状态成功
                }
                // The ternary covers only the tail. Success gives "头像上传成功", and a failure with
                // message "busy" gives "头像上传失败busy".
                toastText += uploadBean.getSuccess() ? "成功" : "失败" + uploadBean.getMessage();
                if (dialog != null) dialog.dismiss();
                Utils.showToast(AccountInfoActivity.this, toastText);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("图片", ">>>>>" + ex.toString());
                Utils.showToast(AccountInfoActivity.this, "上传图片失败:" + ex.getMessage());
                if (dialog != null) dialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Opens the gallery for a single image with the same compression settings as the camera path.
     */
    private void getPhoto(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.my_picture_default_style)
                .selectionMode(1)// 单选
                .isCamera(false)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .compressMaxKB(200)
                .previewImage(true)// 是否可预览图片
                .compressMode(1)//压缩模式
                .compressGrade(3)
                .forResult(requestCode);//结果回调onActivityResult code
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a dialog left open by an unfinished request from outliving the
        // activity's window; unbind then clears the bound view fields.
        if (dialog != null) dialog.dismiss();
        ButterKnife.unbind(this);
    }
}
