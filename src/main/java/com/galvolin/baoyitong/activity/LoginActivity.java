/*
 * Logs the user in with phone and password and opens the main screen on success. The fields are
 * prefilled from preferences written by an earlier successful login. The first start sets a flag
 * in the same preferences and opens the guide pages on top. login checks both fields and posts
 * them; on success it stores the whole server answer as user info, which other screens parse to
 * read the user, then replaces itself with MainActivity.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.UserBen;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 登录(启动页). The first start also opens the guide pages over this screen.
 */
public class LoginActivity extends BaseActivity {

    private EditText etLoginPhone;
    private EditText etLoginPwd;
    private SharedPreferences preferences;
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("登录");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(v -> finish());
        etLoginPhone = findViewById(R.id.et_login_phone);
        etLoginPwd = findViewById(R.id.et_login_pwd);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_login_register).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        findViewById(R.id.tv_login_forget).setOnClickListener(v -> startActivity(new Intent(this, ForgetPwdStep1Activity.class)));

        // 填入上次登录的账号密码
        preferences = getSharedPreferences(Const.SP_NAME, MODE_PRIVATE);
        // Empty-string defaults leave the fields blank on the first run or after the stored values
        // are cleared.
        etLoginPhone.setText(preferences.getString("name", ""));
        etLoginPwd.setText(preferences.getString("pwd", ""));

        // 第一次进入app显示引导页, Back 回到登录
        if (!preferences.getBoolean(com.torvedor.tuoche.manager.Const.IS_FIRST_ENTER, false)) {
            // The flag is written before the guide starts, so only the first onCreate that finds
            // it unset opens the guide; commit writes synchronously.
            preferences.edit().putBoolean(com.torvedor.tuoche.manager.Const.IS_FIRST_ENTER, true).commit();
            startActivity(new Intent(this, GuideActivity.class));
        }
    }

    private void login() {
        final String name = etLoginPhone.getText().toString().trim();
        final String pwd = etLoginPwd.getText().toString().trim();
        // Both values are trimmed, so spaces alone count as empty; the phone is checked before the
        // password.
        if (TextUtils.isEmpty(name)) {
            Utils.showToast(this, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Utils.showToast(this, "请输入密码");
            return;
        }
        RequestParams params = new RequestParams(Const.getURL() + API.login);
        params.addBodyParameter("name", name);
        params.addBodyParameter("pwd", pwd);
        // Created on the first attempt and reused for later attempts.
        if (dialog == null) dialog = new CustomProgressDialog(this, "正在登录,请稍后...");
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                UserBen userBen = JSON.parseObject(result, UserBen.class);
                if (userBen.getSuccess()) {
                    // 整个返回存为 userInfo, 账号密码供下次填入 (AccountInfoActivity.exit 清空)
                    preferences.edit().putString(Const.USER_INFO, result).putString("name", name)
                            .putString("pwd", pwd).commit();
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // finish takes the login screen off the back stack, so Back in MainActivity
                    // does not return here.
                    finish();
                } else {
                    // On a failure answer the dialog is already dismissed and the user stays here
                    // to try again.
                    Utils.showToast(LoginActivity.this, "登录失败:" + userBen.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.dismiss();
                Utils.showToast(LoginActivity.this, "登录失败:" + ex.getMessage());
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
