/*
 * Adds or edits a car record. initView fills the form from the launching intent, and the user then
 * picks a city, a plate prefix and two driving-license photos through child screens and a picture
 * selector. Each photo is uploaded as soon as it is picked, and saveData posts the whole record to
 * an add or an update endpoint. carBean is the shared state: the result handlers and upload
 * callbacks write the address, plate flag and photo paths into it, and saveData reads them. Each
 * photo's CardImgBean carries an upload state that saveData checks first, and one progress dialog
 * is reused by uploads and the submit.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.CarBean;
import com.galvolin.baoyitong.bean.CardImgBean;
import com.galvolin.baoyitong.bean.CustomeBean;
import com.galvolin.baoyitong.bean.ImgUploadBean;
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

public class CarInfoActivity extends BaseActivity {
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_car_info_addr)
    TextView tvCarInfoAddr;
    @Bind(R.id.et_home_car_plate)
    EditText etHomeCarPlate;
    @Bind(R.id.sw_home_has_car_plate)
    Switch swHomeHasCarPlate;
    @Bind(R.id.iv_info_driving_license_face)
    ImageView ivInfoDrivingLicenseFace;
    @Bind(R.id.iv_info_driving_license_back)
    ImageView ivInfoDrivingLicenseBack;
    @Bind(R.id.tv_home_car_plate_head)
    TextView tvHomeCarPlateHead;
    @Bind(R.id.ll_home_select_car_head)
    LinearLayout llHomeSelectCarHead;
    /**
     * Read once from the "addCar" extra. It selects the add endpoint over the update endpoint and
     * makes an address required before saving.
     */
    private boolean isAddCar = false;
    /**
     * The record being built or edited. Address, hasCarPlate and both license paths are written
     * into it as the user works, and saveData sends its values.
     */
    private CarBean carBean;
    /**
     * Stays null until a face photo is picked. Each pick replaces it with a fresh bean, so its
     * upstate reflects only the latest upload.
     */
    private CardImgBean drivingLicenseFacade;//行驶证正面
    private CardImgBean drivingLicenseBack;//行驶证反面
    /**
     * 进度框对象
     */
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        // Binding must follow setContentView, since the binder searches the inflated layout.
        // initView then relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        Intent intent = getIntent();
        // Defaults to false, so a launch without this extra is treated as editing the car passed
        // under "car".
        isAddCar = intent.getBooleanExtra("addCar", false);
        if (isAddCar) {//新增
            String insuredId = intent.getStringExtra("insuredId");
            carBean = new CarBean();
            // A new car starts with hasCarPlate 1 and only the insuredId from the intent. Address
            // and photo paths stay unset until the user picks them.
            carBean.setHasCarPlate(1);
            carBean.setInsuredId(insuredId);
            tvTitleBarTitle.setText("添加车辆");
        } else {
            carBean = (CarBean) intent.getSerializableExtra("car");
            if (carBean != null) {
                String carPlate = carBean.getCarPlate();
                tvTitleBarTitle.setText(carPlate);
                tvCarInfoAddr.setText(carBean.getAddress());
                // The first two characters go to the prefix view and the rest to the edit text.
                // For example, a 7-character plate puts characters 0–1 in the head and 2–6 in the
                // field. A plate of two characters or fewer fills neither view.
                if (!TextUtils.isEmpty(carPlate) && carPlate.length() > 2) {
                    tvHomeCarPlateHead.setText(carPlate.substring(0, 2));
                    etHomeCarPlate.setText(carPlate.substring(2, carPlate.length()));
                }

                // The switch is set before its listener is attached below, so this does not clear
                // the plate text or write to carBean.
                if (carBean.getHasCarPlate() == 1) {//有车牌号
                    swHomeHasCarPlate.setChecked(true);
                } else {
                    swHomeHasCarPlate.setChecked(false);
                }
                // The stored license value is a path appended to the base URL. If loading fails,
                // the add-card placeholder is shown instead.
                Glide.with(this).load(Const.getURL() + carBean.getDriverLicenseA()).error(R.mipmap.add_card).into(ivInfoDrivingLicenseFace);
                Glide.with(this).load(Const.getURL() + carBean.getDriverLicenseB()).error(R.mipmap.add_card).into(ivInfoDrivingLicenseBack);
            }
        }
        // Every toggle resets the plate entry. Checking it shows the prefix picker and empties the
        // field for a new plate, while unchecking hides the picker, locks the field and records
        // hasCarPlate 0.
        swHomeHasCarPlate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {//有号牌
                    llHomeSelectCarHead.setVisibility(View.VISIBLE);
                    // Touch-mode focusability is restored before requestFocus. Otherwise a field
                    // locked by the unchecked branch could not take focus again.
                    etHomeCarPlate.setFocusableInTouchMode(true);
                    etHomeCarPlate.setFocusable(true);
                    etHomeCarPlate.requestFocus();
                    etHomeCarPlate.setText("");// 去掉占位文字, 车牌要重新输入
                    carBean.setHasCarPlate(1);
                } else {//新车未上牌
                    llHomeSelectCarHead.setVisibility(View.GONE);
                    etHomeCarPlate.setFocusable(false);
                    etHomeCarPlate.setFocusableInTouchMode(false);
                    // This fixed text keeps the plate field non-empty, so the empty check in
                    // saveData passes for unplated cars.
                    etHomeCarPlate.setText("新车未上牌");
                    carBean.setHasCarPlate(0);

                }
            }
        });
    }

    /**
     * All six ids share this handler, and the switch picks the action. Codes 1 and 2 open child
     * screens, while 3 and 4 open the picture selector, and onActivityResult tells the results
     * apart by these codes.
     */
    @OnClick({R.id.iv_title_bar_back, R.id.tv_title_bar_right, R.id.btn_car_info,
            R.id.ll_home_select_car_head,
            R.id.btn_add_driving_license_face, R.id.btn_add_driving_license_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back://返回
                finish();
                break;
            case R.id.tv_title_bar_right:
                //提交数据
                saveData();

                break;
            case R.id.btn_car_info://选择地址
                Intent selectCityIntent = new Intent(this, HomeSelectCityActivity.class);
                startActivityForResult(selectCityIntent, 1);
                break;
            case R.id.ll_home_select_car_head://选择车牌号开头
                Intent selectCarHeadIntent = new Intent(this, SelectCarPlateHaedActivity.class);
                startActivityForResult(selectCarHeadIntent, 2);
                break;
            case R.id.btn_add_driving_license_face://添加行驶证正面
                getPhoto(3);
                break;
            case R.id.btn_add_driving_license_back://添加行驶证背面
                getPhoto(4);
                break;
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Checks run in this order. An address is required only when adding. A photo whose bean
        // exists with upstate 0 counts as still uploading. A null bean means no new photo was
        // picked, and a failed upload stored none, so the existing paths on carBean are sent.
        if (isAddCar && TextUtils.isEmpty(carBean.getAddress())) {
            Utils.showToast(this, "请选择地址");
        } else if (drivingLicenseFacade != null && drivingLicenseFacade.upstate == 0) {
            Utils.showToast(this, "行驶证照片正在上传中，请稍后");
        } else if (drivingLicenseBack != null && drivingLicenseBack.upstate == 0) {
            Utils.showToast(this, "行驶证照片正在上传中，请稍后");
        } else {
            // Only the text field is checked here. The prefix is taken as shown and is not
            // validated.
            String carPlateBody = etHomeCarPlate.getText().toString();
            if (TextUtils.isEmpty(carPlateBody)) {
                Utils.showToast(this, "请输入车牌号");
            } else {
                RequestParams params;
                if (isAddCar) {
                    params = new RequestParams(Const.getURL() + API.addCarInfo);
                } else {
                    params = new RequestParams(Const.getURL() + API.updateCarInfo);
                    // Only the update request carries the record's id.
                    params.addBodyParameter("id", carBean.getId());
                }
                params.addBodyParameter("insuredId", carBean.getInsuredId());
                // The prefix view keeps its text while hidden, so it is still prepended for an
                // unplated car. The flag sent next marks that case.
                params.addBodyParameter("carPlate", tvHomeCarPlateHead.getText().toString() + carPlateBody);
                params.addBodyParameter("hasCarPlate", carBean.getHasCarPlate() + "");
                params.addBodyParameter("address", carBean.getAddress());
                params.addBodyParameter("driverLicenseA", carBean.getDriverLicenseA());
                params.addBodyParameter("driverLicenseB", carBean.getDriverLicenseB());
                // The dialog is created on first use and then reused by both submitting and
                // uploading, with only its text swapped.
                if (dialog == null) {
                    dialog = new CustomProgressDialog(this, "正在提交数据，请稍后...");
                } else {
                    dialog.setDialogText("正在提交数据，请稍后...");
                }
                dialog.show();
                // The post runs asynchronously, so the dialog stays up until onSuccess or onError
                // dismisses it.
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("信息", result);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // On success the caller receives RESULT_OK and this screen closes.
                        // Otherwise the server's message is shown and the form stays open for
                        // another attempt.
                        CustomeBean customeBean = JSON.parseObject(result, CustomeBean.class);
                        if (customeBean.getSuccess()) {//成功
                            Utils.showToast(CarInfoActivity.this, "信息修改成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Utils.showToast(CarInfoActivity.this, "提交数据失败:" + customeBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Utils.showToast(CarInfoActivity.this, "提交数据失败:" + ex.getMessage());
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
    }

    /**
     * 获取照片
     *
     * @param request 请求码，结果在 onActivityResult 中按此区分
     */
    private void getPhoto(int request) {
        // Opens the gallery for a single image, offers the camera and asks for compressed output
        // of at most 200 KB. The pick returns to onActivityResult under the given request code.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//仅图片
                .theme(R.style.my_picture_default_style)// 主题样式
                .selectionMode(1)// 单选
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .compressMaxKB(200)//压缩最大值kb
                .previewImage(true)// 是否可预览图片
                .compressMode(1)// 压缩方式
                .compressGrade(3)// 设置压缩级别
                .forResult(request);//结果回调
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, leaving the form and carBean unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://选择地址
                    // The chosen city becomes carBean's address, which saveData checks when adding
                    // and submits in both modes.
                    String city = data.getStringExtra("city");
                    carBean.setAddress(city);
                    tvCarInfoAddr.setText(city);
                    break;
                case 2:
                    String carPlateHead = data.getStringExtra("head");
                    // A null head leaves the current prefix unchanged.
                    if (carPlateHead != null) {
                        tvHomeCarPlateHead.setText(carPlateHead);
                    }
                    break;
                // Any other code is handled as a picture-selector result. The inner switch then
                // acts only on 3 and 4.
                default:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // Only the first item is read, matching single selection. It is used only if
                    // compressed, since its compress path is the file that gets uploaded.
                    if (selectList != null && selectList.size() != 0) {
                        LocalMedia localMedia = selectList.get(0);
                        if (localMedia != null && localMedia.isCompressed()) {
                            String path = localMedia.getCompressPath();
                            File uploadFile = new File(path);
                            switch (requestCode) {
                                case 3://行驶证正面
                                    Glide.with(this).load(uploadFile).into(ivInfoDrivingLicenseFace);
                                    // Each pick replaces the previous bean. saveData reads upstate
                                    // 0 as still uploading until its upload's answer sets it to 1
                                    // or 2.
                                    drivingLicenseFacade = new CardImgBean();
                                    drivingLicenseFacade.uploadFile = uploadFile;
                                    uploadFile(Const.LICENSE_FACADE, drivingLicenseFacade);
                                    break;
                                case 4://行驶证反面
                                    // The preview shows the local file at once, before the upload
                                    // finishes.
                                    Glide.with(this).load(uploadFile).into(ivInfoDrivingLicenseBack);
                                    drivingLicenseBack = new CardImgBean();
                                    drivingLicenseBack.uploadFile = uploadFile;
                                    uploadFile(Const.LICENSE_BACK, drivingLicenseBack);
                                    break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 上传照片
     *
     * @param imgName     图片名称，同时作为上传接口路径
     * @param cardImgBean 待上传的图片信息
     */
    private void uploadFile(final String imgName, final CardImgBean cardImgBean) {
        // The image name is appended to the upload endpoint path, and the file is sent as the
        // multipart part "file".
        RequestParams params = new RequestParams(Const.getURL() + API.uploadPhoto + imgName);
        params.addBodyParameter("file", cardImgBean.uploadFile);
        params.setMultipart(true);
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, "正在上传照片,请稍后...");
        } else {
            dialog.setDialogText("正在上传照片,请稍后...");
        }
        dialog.show();
        // onCache below returns false, so any cached reply is not used and the network answer
        // decides the result.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                String toastText = "";
                ImgUploadBean imgUploadBean = JSON.parseObject(result, ImgUploadBean.class);
                // imgName decides which carBean path the returned path fills. A name matching
                // neither constant leaves carBean unchanged and the toast without its prefix.
                switch (imgName) {
                    case Const.LICENSE_FACADE:
                        toastText = "驾驶证正面上传";
                        // A successful upload's server-side path is stored on carBean and
                        // submitted later as driverLicenseA.
                        if (imgUploadBean.getSuccess()) {
                            carBean.setDriverLicenseA(imgUploadBean.getData().getPath());
                        }
                        break;
                    case Const.LICENSE_BACK:
                        toastText = "驾驶证反面上传";
                        if (imgUploadBean.getSuccess()) {
                            carBean.setDriverLicenseB(imgUploadBean.getData().getPath());
                        }
                        break;
                }
                // This pick's upload is over: 1 succeeded, 2 failed (saving then sends the earlier
                // path).
                cardImgBean.upstate = imgUploadBean.getSuccess() ? 1 : 2;
                // The ternary binds looser than the concatenation, so the server message is
                // appended only on failure, and a success adds just the success word.
                toastText += imgUploadBean.getSuccess() ? "成功" : "失败" + imgUploadBean.getMessage();
                Utils.showToast(CarInfoActivity.this, toastText);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Marking the upload failed lets saveData go ahead. Nothing was written to carBean
                // for this pick, so its earlier path is sent.
                cardImgBean.upstate = 2;//上传失败
                Utils.showToast(CarInfoActivity.this, "上传图片失败:" + ex.getMessage());
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the view fields the binder set during onCreate.
        ButterKnife.unbind(this);
    }
}
