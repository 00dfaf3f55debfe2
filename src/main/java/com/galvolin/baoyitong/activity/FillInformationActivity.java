/*
 * Completes a customer started on the home form: it shows the name, city and plate passed in,
 * uploads two photos (ID card, driving licence) as soon as each is picked, then submits in two
 * steps. The grid position serves as request code, photo slot and index into uploadNames and
 * serverPaths. submit adds the customer with the ID card path; post keeps the returned customer
 * and calls updateCar, which fills that customer's first car with plate, city and licence path,
 * and the second successful answer closes the screen. Because customer is kept, a retry after a
 * failed car update skips the add.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.CarBean;
import com.galvolin.baoyitong.bean.CustomeBean;
import com.galvolin.baoyitong.bean.CustomeInfo;
import com.galvolin.baoyitong.bean.ImgUploadBean;
import com.galvolin.baoyitong.bean.UserBen;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;
import com.galvolin.baoyitong.view.adapter.FillInfomationAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 完善信息: shows the home form's name, city and plate, uploads the ID card (slot 0) and the driving
 * licence (slot 1) as soon as they are picked, then adds the customer (insured/add) and fills its
 * one empty car (cars/update).
 */
public class FillInformationActivity extends BaseActivity {

    private String name;
    private String city;
    /**
     * "0" means the car has no plate yet; the value is passed on unchanged to the car update.
     */
    private String hasCarPlate;
    private String carPlate;
    /**
     * 照片列表: 0 身份证, 1 行驶证; null 显示 add_card
     */
    private List<String> pathList = Arrays.asList(null, null);
    /**
     * Each name is appended to the upload URL, so slot 0 goes to the ID card face upload and slot
     * 1 to the licence upload.
     */
    private String[] uploadNames = {Const.IDCARD_FACE, Const.LICENSE_FACADE};
    /**
     * Stays null for a slot until its upload succeeds; submit and updateCar read these without
     * checking, so a photo never uploaded successfully is sent as null.
     */
    private String[] serverPaths = new String[2];//上传后的路径
    /**
     * submit refuses while this is above zero, and the shared dialog closes when it drops back to
     * zero.
     */
    private int uploading;//正在上传的照片数
    private FillInfomationAdapter adapter;
    /**
     * insured/add 成功后的客户, 车辆提交失败再次提交时不重复添加
     */
    private CustomeInfo customer;
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_information);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("完善信息");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(v -> finish());
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        city = intent.getStringExtra("city");
        hasCarPlate = intent.getStringExtra("hasCarPlate");
        carPlate = intent.getStringExtra("carPlate");
        ((TextView) findViewById(R.id.tv_fill_info_name)).setText(name);
        ((TextView) findViewById(R.id.tv_fill_info_city)).setText(city);
        ((TextView) findViewById(R.id.tv_fill_info_car_plate)).setText("0".equals(hasCarPlate) ? "新车未上牌" : carPlate);

        GridView gvFillInfoPhoto = findViewById(R.id.gv_fill_info_photo);
        adapter = new FillInfomationAdapter(this, pathList);
        gvFillInfoPhoto.setAdapter(adapter);
        // 请求码即照片位置
        gvFillInfoPhoto.setOnItemClickListener((parent, view, position, id) -> getPhoto(position));
        findViewById(R.id.btn_fill_info_submit).setOnClickListener(v -> submit());
        // One dialog is shared by uploads and submission; its text is reset before each use.
        dialog = new CustomProgressDialog(this, "正在提交数据,请稍后...");
    }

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
        // Request codes outside 0..1 are ignored because they index pathList, serverPaths and
        // uploadNames, which each have two entries.
        if (resultCode != RESULT_OK || requestCode < 0 || requestCode > 1) return;
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() == 0) return;
        LocalMedia media = selectList.get(0);
        if (media == null || !media.isCompressed()) return;
        String path = media.getCompressPath();
        // The local compressed path feeds the grid preview, while serverPaths holds the uploaded
        // path; clearing that entry means a failed re-upload cannot leave the old photo's path
        // behind.
        pathList.set(requestCode, path);
        adapter.notifyDataSetChanged();
        serverPaths[requestCode] = null;
        uploadFile(requestCode, new File(path));
    }

    private void uploadFile(final int position, File file) {
        RequestParams params = new RequestParams(Const.getURL() + API.uploadPhoto + uploadNames[position]);
        params.setMultipart(true);
        params.addBodyParameter("file", file);
        // Set every time because post replaces the text with the submit message.
        dialog.setDialogText("正在上传照片,请稍后...");
        dialog.show();
        uploading++;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ImgUploadBean bean = JSON.parseObject(result, ImgUploadBean.class);
                if (bean.getSuccess()) {
                    // Written by position, so overlapping uploads of the two slots do not
                    // overwrite each other's path.
                    serverPaths[position] = bean.getData().getPath();
                    Utils.showToast(FillInformationActivity.this, "照片上传成功");
                } else {
                    Utils.showToast(FillInformationActivity.this, "照片上传失败:" + bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(FillInformationActivity.this, "上传图片失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so a failed upload still releases the submit
                // guard.
                uploading--;
                if (uploading == 0) dialog.dismiss();
            }
        });
    }

    /**
     * 先添加客户 (身份证), 再更新它的那辆空车 (车牌, 城市, 行驶证)
     */
    private void submit() {
        if (uploading > 0) {
            Utils.showToast(this, "照片正在上传中,请稍后");
            return;
        }
        // After a successful add, a retry goes straight to the car update instead of adding the
        // customer a second time.
        if (customer != null) {
            updateCar();
            return;
        }
        RequestParams params = new RequestParams(Const.getURL() + API.addInsured);
        String userInfo = getSharedPreferences(Const.SP_NAME, MODE_PRIVATE).getString(Const.USER_INFO, null);
        // agentId comes from the login answer stored in preferences; without one the customer is
        // posted without an agentId.
        if (!TextUtils.isEmpty(userInfo)) {
            params.addBodyParameter("agentId", JSON.parseObject(userInfo, UserBen.class).getData().getId());
        }
        params.addBodyParameter("name", name);
        params.addBodyParameter("idCardA", serverPaths[0]);
        post(params);
    }

    private void updateCar() {
        // Updates the first car in the add answer, the single car this screen fills.
        CarBean car = customer.getCars().get(0);
        RequestParams params = new RequestParams(Const.getURL() + API.updateCarInfo);
        params.addBodyParameter("id", car.getId());
        params.addBodyParameter("insuredId", customer.getId());
        params.addBodyParameter("carPlate", carPlate);
        params.addBodyParameter("hasCarPlate", hasCarPlate);
        params.addBodyParameter("address", city);
        params.addBodyParameter("driverLicenseA", serverPaths[1]);
        post(params);
    }

    /**
     * Both answers are a CustomeBean: insured/add goes on to the car, cars/update closes the screen.
     */
    private void post(final RequestParams params) {
        dialog.setDialogText("正在提交数据,请稍后...");
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Dismissed first; when this answers the add, updateCar's post shows it again
                // right away.
                dialog.dismiss();
                CustomeBean bean = JSON.parseObject(result, CustomeBean.class);
                if (!bean.getSuccess()) {
                    Utils.showToast(FillInformationActivity.this, "提交数据失败:" + bean.getMessage());
                } else if (customer == null) {
                    customer = bean.getData();
                    updateCar();
                } else {
                    Utils.showToast(FillInformationActivity.this, "添加客户成功");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.dismiss();
                Utils.showToast(FillInformationActivity.this, "提交数据失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
