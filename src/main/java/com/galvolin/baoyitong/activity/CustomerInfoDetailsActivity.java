/*
 * Edits a customer's name, phone and ID-card photos and saves them to the server. initView fills
 * the form from the CustomeInfo passed in the 'customer' extra and loads the stored card images,
 * showing a placeholder if a load fails. Picking a photo for either side opens PictureSelector.
 * onActivityResult then previews the compressed file, and uploadFile posts it at once and writes
 * the returned server path into customeInfo. upLoadInfo later sends the typed name and phone
 * together with whatever card paths customeInfo holds at that moment, then finishes with RESULT_OK
 * so the caller reloads.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.CardImgBean;
import com.galvolin.baoyitong.bean.CustomeInfo;
import com.galvolin.baoyitong.bean.ImgUploadBean;
import com.galvolin.baoyitong.bean.ResultBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CustomerInfoDetailsActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_info_id_card_face)
    ImageView ivInfoIdCardFace;
    @Bind(R.id.iv_info_id_card_back)
    ImageView ivInfoIdCardBack;

    @Bind(R.id.et_customer_name)
    EditText etCustomerName;
    @Bind(R.id.et_customer_phone)
    EditText etCustomerPhone;
    /**
     * Taken from the intent in initView and updated in place as card uploads succeed. upLoadInfo
     * reads the id and card paths from it.
     */
    private CustomeInfo customeInfo;


    /**
     * Each stays null until a picture is picked for that side. upLoadInfo treats upstate 0 as an
     * upload still running; uploadFile sets that pick's bean to 1 when it succeeds, 2 when it fails.
     */
    private CardImgBean idCardFacade;
    private CardImgBean idCardBack;
    /**
     * Created on the first upload and reused for later ones. Each upload response dismisses it.
     */
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info_details);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        customeInfo = (CustomeInfo) getIntent().getSerializableExtra("customer");
        tvTitleBarTitle.setText("客户信息");
        if(customeInfo!=null){
            etCustomerName.setText(customeInfo.getName());
            etCustomerPhone.setText(customeInfo.getMobile());
            // The stored card fields hold server-relative paths, so the base URL is prepended. If
            // a load fails, the add-card image is shown instead.
            Glide.with(this).load(Const.getURL()+customeInfo.getIdCardA()).error(R.mipmap.add_card).into(ivInfoIdCardFace);
            Glide.with(this).load(Const.getURL()+customeInfo.getIdCardB()).error(R.mipmap.add_card).into(ivInfoIdCardBack);
        }
    }

    @OnClick({R.id.iv_title_bar_back,R.id.tv_title_bar_right,R.id.btn_add_id_card_facade,R.id.btn_add_id_card_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_title_bar_back:
                // Leaves without setting a result, so the caller does not reload.
                finish();
                break;
            case R.id.tv_title_bar_right:
                // The title bar's right-hand view acts as the save button.
                upLoadInfo();
                break;
            case R.id.btn_add_id_card_facade:
                // The request code, 1 for the front and 2 for the back, comes back in
                // onActivityResult and decides which side the photo fills.
                getPhoto(1);
                break;
            case R.id.btn_add_id_card_back:
                getPhoto(2);
                break;
        }
    }

    public void upLoadInfo(){
        String name = etCustomerName.getText().toString();
        if(TextUtils.isEmpty(name)){
            Utils.showToast(this,"请输入用户名");
            return;
        }
        String phone = etCustomerPhone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            Utils.showToast(this,"请输入手机号码");
            return;
        }
        // A failed upload (upstate 2) does not block saving; customeInfo still holds the previous
        // path for that side.
        if((idCardFacade!=null&&idCardFacade.upstate==0)||(idCardBack!=null&&idCardBack.upstate==0)){
            Utils.showToast(this,"身份证照片正在上传中,请稍后");
            return;
        }
        RequestParams params = new RequestParams(Const.getURL()+API.updateInsured);
        params.addBodyParameter("id", customeInfo.getId());
        params.addBodyParameter("name", name);
        params.addBodyParameter("mobile", phone);
        // The card paths come from customeInfo, not from the picked files, so only uploads that
        // have already succeeded are included.
        params.addBodyParameter("idCardA", customeInfo.getIdCardA());
        params.addBodyParameter("idCardB", customeInfo.getIdCardB());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ResultBean result = JSON.parseObject(s, ResultBean.class);
                if(result.getSuccess()){
                    // Returning RESULT_OK under the caller's request code makes
                    // CustomeInfoActivity fetch the customer again.
                    setResult(RESULT_OK);
                    finish();
                }else{
                    Utils.showToast(CustomerInfoDetailsActivity.this,"修改数据失败:"+result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Utils.showToast(CustomerInfoDetailsActivity.this,"访问网络失败:"+throwable.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    private void getPhoto(int request) {
        // Opens the gallery, with the camera option, for a single image compressed toward 200 KB.
        // The result arrives in onActivityResult under the given request code.
        PictureSelector.create(CustomerInfoDetailsActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.my_picture_default_style)// 主题样式设置 具体参考 values/styles
                .selectionMode(1)// 多选 or 单选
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
        // A cancelled pick is ignored, so the previous bean and preview stay in place.
        if(resultCode==RESULT_OK){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if(selectList!=null&&selectList.size()!=0){
                LocalMedia media = selectList.get(0);
                // Only a compressed result is used, because the file uploaded is the one at
                // getCompressPath.
                if (media != null&&media.isCompressed()) {
                    String path = media.getCompressPath();
                    final File uploadFile = new File(path);
                    switch (requestCode){
                        case 1:
                            Glide.with(this).load(uploadFile).into(ivInfoIdCardFace);
                            // Each pick gets a fresh bean, so upLoadInfo sees this pick's state. A
                            // slower callback for an older pick updates only the older bean.
                            idCardFacade = new CardImgBean();
                            idCardFacade.uploadFile=uploadFile;
                            uploadFile(Const.IDCARD_FACE,idCardFacade);
                            break;
                        case 2:
                            Glide.with(this).load(uploadFile).into(ivInfoIdCardBack);
                            idCardBack = new CardImgBean();
                            idCardBack.uploadFile=uploadFile;
                            uploadFile(Const.IDCARD_BACK,idCardBack);
                            break;
                    }
                }
            }
        }
    }
    private void uploadFile(final String imgName, final CardImgBean cardImgBean){
        // imgName is appended to the upload URL, and in onSuccess it also decides which card field
        // receives the returned path.
        RequestParams params = new RequestParams(Const.getURL()+API.uploadPhoto+imgName);
        params.addBodyParameter("file",cardImgBean.uploadFile);
        // Multipart is needed to send the File as a form part named file.
        params.setMultipart(true);

        if(dialog==null){
            dialog = new CustomProgressDialog(this,"正在上传照片,请稍后...");
        }else{
            dialog.setDialogText("正在上传照片,请稍后...");
        }
        dialog.show();

        x.http().post(params, new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String s) {
                // Returning false means a cached reply is not used, so only the live reply counts.
                return false;
            }

            @Override
            public void onSuccess(String s) {
                if(dialog!=null){
                    dialog.dismiss();
                }
                ImgUploadBean bean = JSON.parseObject(s,ImgUploadBean.class);
                String toastText = "";
                // An imgName matching neither constant leaves toastText empty and customeInfo
                // unchanged, but the bean is still marked.
                switch (imgName){
                    case Const.IDCARD_FACE:
                        toastText = "身份证正面上传";
                        if(bean.getSuccess()){
                            customeInfo.setIdCardA(bean.getData().getPath());
                        }
                        break;
                    case Const.IDCARD_BACK:
                        toastText = "身份证反面上传";
                        if(bean.getSuccess()){
                            customeInfo.setIdCardB(bean.getData().getPath());
                        }
                        break;
                }
                // Marks this pick's bean, not a newer pick of the same side still uploading. A
                // failed upload keeps the earlier path.
                cardImgBean.upstate=bean.getSuccess()?1:2;
                // On success the side's label is followed by the success word. On failure the
                // server message is appended straight after the failure word.
                toastText+=bean.getSuccess()?"成功":"失败"+bean.getMessage();
                Utils.showToast(CustomerInfoDetailsActivity.this,toastText);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Setting 2 rather than leaving 0 lets upLoadInfo go ahead after a network
                // failure.
                cardImgBean.upstate=2;//上传失败
                Log.e("图片",">>>>>"+throwable.toString());
                Utils.showToast(CustomerInfoDetailsActivity.this,"上传图片失败:"+throwable.getMessage());
                if(dialog!=null){
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
