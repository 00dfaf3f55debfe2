/*
 * Finishes the password reset using the phone number and verification code handed over by step
 * one. It checks that the new password was typed the same way twice, then posts phone, password
 * and code to the change-password endpoint. MyCommonCallback reads the reply. On success it sets
 * RESULT_OK before finishing, which makes step one close as well; on failure it shows the reason
 * and keeps the screen open.
 */
package com.galvolin.baoyitong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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

public class ForgetPwdStep2Activity extends AppCompatActivity {

    /**
     * Copied from the "phone" and "code" extras in initView and sent unchanged with the request;
     * null if the extra was absent.
     */
    private String phoneNum;

    private String code;

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_step2_pwd)
    EditText etStep2Pwd;
    @Bind(R.id.et_step2_confim_pwd)
    EditText etStep2ConfimPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step2);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        phoneNum = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        tvTitleBarTitle.setText("忘记密码");
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_next_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_next_confirm:
                startModifyPwd();
                break;
        }
    }

    //忘记密码下一步,修改密码
    private void startModifyPwd() {
        // Checks run in order: empty password, empty confirmation, then mismatch, each stopping
        // with its own toast. Both values are trimmed before the exact comparison, so "abc " and
        // "abc" match.
        String pwdStr = etStep2Pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwdStr)) {
            Utils.showToast(this, "请输入密码");
        } else {
            String confimPwdStr = etStep2ConfimPwd.getText().toString().trim();
            if (TextUtils.isEmpty(confimPwdStr)) {
                Utils.showToast(this, "请再次输入密码");
            } else {
                if (!pwdStr.equals(confimPwdStr)) {
                    Utils.showToast(this, "两次输入密码不一致,请重新输入!");
                } else {
                    RequestParams params = new RequestParams(Const.getURL() + API.changePwd);
                    params.addBodyParameter("name", phoneNum);
                    params.addBodyParameter("pwd", pwdStr);
                    params.addBodyParameter("vcode", code);
                    x.http().post(params, new MyCommonCallback());
                }
            }

        }
    }

    /**
     * Named inner class so the callbacks can show toasts and set the result on this activity.
     */
    class MyCommonCallback implements Callback.CommonCallback<String> {

        @Override
        public void onSuccess(String s) {
            ResultBean resultBean = JSON.parseObject(s, ResultBean.class);
            if (resultBean.getSuccess()) {
                Utils.showToast(ForgetPwdStep2Activity.this, "密码修改成功");
                // The result must be set before finish so it reaches step one's onActivityResult,
                // which then closes that screen too.
                ForgetPwdStep2Activity.this.setResult(Activity.RESULT_OK);
                ForgetPwdStep2Activity.this.finish();
            } else {
                Utils.showToast(ForgetPwdStep2Activity.this, "修改密码失败:" + resultBean.getMessage());
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // Network or server errors only show a toast; the empty onCancelled and onFinished
            // leave nothing to clean up.
            Utils.showToast(ForgetPwdStep2Activity.this, "修改密码失败:" + throwable.getMessage());
        }

        @Override
        public void onCancelled(CancelledException e) {


        }

        @Override
        public void onFinished() {

        }
    }
}
