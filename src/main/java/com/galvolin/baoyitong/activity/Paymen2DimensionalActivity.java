/*
 * Shows the payment QR code for one order and lets the user save it or report the order as paid.
 * initView reads payLink and id from the intent and has Glide load Const.getURL() plus payLink
 * into the image. save2dimension downloads that same URL through xUtils into a DCIM file named
 * after the order id, with a progress dialog. payOver posts the order id to the payOver API and
 * closes the screen when the parsed ResultBean reports success. The clicks reach onClick through
 * the bindings that ButterKnife.bind sets up in onCreate.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.ResultBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;
import com.bumptech.glide.Glide;
import com.maning.mndialoglibrary.MProgressBarDialog;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Paymen2DimensionalActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_pay_2_dimension)
    ImageView ivPay2Dimension;
    @Bind(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    /**
     * Relative path of the QR image, appended to Const.getURL() both for display and for download.
     */
    private String payLink;
    /**
     * Order id from the intent extra "id"; it goes into the saved file name and is the body
     * parameter of the payOver request.
     */
    private String orderId;
    /**
     * Created on the first payOver call and reused by later ones, with its text reset each time.
     */
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymen2_dimensional);
        // Binding must follow setContentView so the ids resolve, and precede initView, which
        // writes to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("支付二维码");
        tvTitleBarRight.setText("已支付");
        Intent intent = getIntent();
        // Without an intent, payLink and orderId stay null and no image is loaded.
        if (null != intent) {
            payLink = intent.getStringExtra("payLink");
            orderId = intent.getStringExtra("id");
            Glide.with(this).load(Const.getURL() + payLink).into(ivPay2Dimension);
        }
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_share_2dimension, R.id.btn_save_2dimension, R.id.tv_title_bar_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_save_2dimension://保存图片到本地
                save2dimension();
                break;
            case R.id.tv_title_bar_right://已支付
                payOver();
                break;
        }
    }

    /**
     * Requires mounted external storage before building the target path; otherwise it only shows a
     * toast.
     */
    private void save2dimension() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // xUtils takes the save path as the file itself (a folder would get a "DCIM.tmp" beside it)
            String downloadPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "qr_" + orderId + ".png").getAbsolutePath();
            // With an empty payLink no request is made.
            if (TextUtils.isEmpty(payLink)) {
                Utils.showToast(this, "二维码地址不正确!");
            } else {
                // For orderId "42" the download goes to qr_42.png in the public DCIM directory.
                RequestParams requestParams = new RequestParams(Const.getURL() + payLink);
                requestParams.setSaveFilePath(downloadPath);
                requestParams.setAutoRename(true);
                //进度条dialog
                final MProgressBarDialog mProgressDialog = Utils.getDialog(this);
                // Shows the dialog at 0 before any bytes arrive.
                mProgressDialog.showProgress(0, "正在下载中...");

                x.http().get(requestParams, new Callback.ProgressCallback<File>() {
                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {

                    }

                    // For example, 512 of 2048 bytes gives 512*100/2048 = 25. Multiplying before
                    // dividing keeps the long arithmetic from truncating to 0, and a zero or
                    // unknown total shows 0 instead of dividing by zero.
                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // The dialog's progress is a percentage of the total.
                        mProgressDialog.showProgress(total > 0 ? (int) (current * 100 / total) : 0, "正在下载中...");

                    }

                    // result is the downloaded file, and its absolute path is shown to the user.
                    @Override
                    public void onSuccess(File result) {
                        mProgressDialog.dismiss();
                        Utils.showToast(Paymen2DimensionalActivity.this, "二维码已保存到" + result.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        mProgressDialog.dismiss();
                        Utils.showToast(Paymen2DimensionalActivity.this, "保存二维码失败:" + ex.getMessage());
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        mProgressDialog.dismiss();
                    }

                    // xUtils calls onFinished after success, error or cancellation, so the dialog
                    // is closed here whichever way the request ends.
                    @Override
                    public void onFinished() {
                        mProgressDialog.dismiss();
                    }
                });

            }
        } else {
            Utils.showToast(this, "获取存储路径失败!");
        }

    }

    /**
     * Sends the order id as a body parameter. The progress dialog is shown before the request and
     * dismissed on success or error.
     */
    private void payOver() {
        RequestParams requestParams = new RequestParams(Const.getURL() + API.payOver);
        requestParams.addBodyParameter("id", orderId);
        if (null == dialog) {
            dialog = new CustomProgressDialog(this, "正在提交数据...");
        } else {
            dialog.setDialogText("正在提交数据...");
        }
        dialog.show();
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                // The reply is parsed as a ResultBean, whose success flag picks the toast. Success
                // finishes the screen; failure shows 提交数据失败: followed by the server's message and
                // leaves the screen open.
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                Utils.showToast(Paymen2DimensionalActivity.this, resultBean.getSuccess() ? "提交数据成功" : "提交数据失败:" + resultBean.getMessage());
                if (resultBean.getSuccess()) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                Utils.showToast(Paymen2DimensionalActivity.this, "提交数据失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the three bound view fields.
        ButterKnife.unbind(this);
    }
}
