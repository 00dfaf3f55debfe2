/*
 * Runs the first step of two flows, chosen by the "from" extra: resetting a forgotten password, or
 * changing the bound phone number when "from" is "modifyPhone". The code button posts the phone
 * number to the verification-code endpoint and starts a 60-second TimeCount that relabels and
 * locks that button until it ends. In the reset flow the next button passes phone and code to
 * ForgetPwdStep2Activity and waits for its result. In the phone flow it posts the new number and
 * code directly. The activity finishes when step two returns RESULT_OK, and onDestroy cancels the
 * timer.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ForgetPwdStep1Activity extends BaseActivity {
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_step1_phone)
    EditText etStep1Phone;
    @Bind(R.id.btn_step1_code)
    TextView btnStep1Code;
    @Bind(R.id.et_step1_code)
    EditText etStep1Code;
    @Bind(R.id.btn_next_step)
    TextView btnNextStep;
    /**
     * Null when the activity was started without the extra; any value other than "modifyPhone"
     * selects the password-reset flow.
     */
    private String from;//判断是修改绑定手机
    private TimeCount timeCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step1);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
        }
        if ("modifyPhone".equals(from)) {
            tvTitleBarTitle.setText("修改绑定手机");
            btnNextStep.setText("提交");
        } else {
            tvTitleBarTitle.setText("忘记密码");
        }
        // 60,000 ms in total with a tick every 1,000 ms; built once here and started again for
        // each code request.
        timeCount = new TimeCount(60 * 1000, 1000);
    }
    @OnClick({R.id.iv_title_bar_back, R.id.btn_step1_code, R.id.btn_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_step1_code:
                //获取验证码
                getVerificationCode();
                break;
            case R.id.btn_next_step:
                if ("modifyPhone".equals(from)) {
                    //发送请求,修改手机号
                    modifyPhone();
                } else {
                    modifyPwdNextStep();
                }
                break;
        }
    }
    //忘记密码下一步修改密码
    private void modifyPwdNextStep() {
        Intent intent = new Intent(this, ForgetPwdStep2Activity.class);
        String phoneNum = etStep1Phone.getText().toString();
        String code = etStep1Code.getText().toString();
        // These inputs are not trimmed, so text of only spaces passes this check, unlike in
        // modifyPhone.
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(code)) {
            intent.putExtra("phone", phoneNum);
            intent.putExtra("code", code);
            // The result comes back through onActivityResult, which closes this screen when step
            // two reports success.
            startActivityForResult(intent, 200);
        } else {
            Utils.showToast(this, "手机号码或验证码不能为空!");
        }
    }

    //修改手机号码
    private void modifyPhone() {
        // Phone and code are checked separately, phone first, so the toast names the field that is
        // empty.
        String phoneNum = etStep1Phone.getText().toString().trim();
        String code = etStep1Code.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            Utils.showToast(this, "手机号码不能为空!");
        } else if (TextUtils.isEmpty(code)) {
            Utils.showToast(this, "验证码不能为空!");
        } else {
            String url = Const.getURL() + API.changePhone;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("newTel", phoneNum);
            params.addBodyParameter("vcode", code);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The response body is read as a ResultBean whose success flag chooses the
                    // toast; the screen stays open either way.
                    ResultBean resultBean = JSON.parseObject(s, ResultBean.class);
                    if (resultBean.getSuccess()) {
                        Utils.showToast(ForgetPwdStep1Activity.this, "修改绑定手机号成功!");
                    } else {
                        Utils.showToast(ForgetPwdStep1Activity.this, "修改手机号码失败:" + resultBean.getMessage());
                    }

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Utils.showToast(ForgetPwdStep1Activity.this, "修改绑定手机号失败:" + throwable.getMessage());
                }

                @Override
                public void onCancelled(CancelledException e) {


                }

                @Override
                public void onFinished() {

                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child returning RESULT_OK closes this screen;
        // only step two is started for a result here.
        if (resultCode == RESULT_OK) {
            //修改密码结束,退出此界面
            finish();
        }
    }

    //获取验证码,并开启定时器
    private void getVerificationCode() {
        String phoneNum = etStep1Phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            Utils.showToast(this, "请先输入手机号码");
        } else {
            // The countdown starts before the request is sent, so the button stays locked for the
            // full minute even when the request fails.
            timeCount.start();
            String url = Const.getURL() + API.vcode;
            RequestParams params = new RequestParams(url);
            // The number goes under the field name "name", the same key step two uses for the
            // phone when changing the password.
            params.addBodyParameter("name", phoneNum);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("验证码",s);
                    ResultBean resultBean = JSON.parseObject(s, ResultBean.class);
                    if (resultBean.getSuccess()) {
                        Utils.showToast(ForgetPwdStep1Activity.this, "验证码已发送");
                    } else {
                        Utils.showToast(ForgetPwdStep1Activity.this, "验证码发送失败:" + resultBean
                                .getMessage());
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Utils.showToast(ForgetPwdStep1Activity.this, "验证码发送失败" + throwable);
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });

        }
    }


    /**
     * Inner class so its callbacks can reach btnStep1Code; it is created in initView, so its
     * callbacks arrive on the main thread.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btnStep1Code != null) {
                // Integer division truncates, so 59,800 ms left shows "59s"; the button is set
                // unclickable on every tick.
                btnStep1Code.setText(millisUntilFinished / 1000 + "s");
                btnStep1Code.setClickable(false);
            }

        }

        @Override
        public void onFinish() {
            // Restores the label and makes the button clickable so another code can be requested.
            if (btnStep1Code != null) {
                btnStep1Code.setText("获取验证码");
                btnStep1Code.setClickable(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from changing the button after the screen is gone.
        timeCount.cancel();// 离开界面时停止倒计时
    }
}
