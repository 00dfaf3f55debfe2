/*
 * Runs a sign-up screen. It requests a verification code for a phone number, gathers an address,
 * ID card and bank card from child screens, and posts the whole registration to the server.
 * onCreate binds the views and calls initView, which creates the 60-second timer and tracks the
 * agreement switch. Every tap goes through onClick. The child screens report back through
 * onActivityResult, which stores their values in fields. startRegister validates the inputs and
 * posts them, and MyCommonCallback closes the screen when the server reports success.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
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

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_register_name)
    EditText etRegisterName;
    @Bind(R.id.et_register_phone)
    EditText etRegisterPhone;
    @Bind(R.id.tv_register_code)
    TextView tvRegisterCode;
    @Bind(R.id.et_register_code)
    EditText etRegisterCode;
    @Bind(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @Bind(R.id.et_register_again_pwd)
    EditText etRegisterAgainPwd;
    @Bind(R.id.tv_register_addr)
    TextView tvRegisterAddr;
    @Bind(R.id.tv_register_id_card)
    TextView tvRegisterIdCard;
    @Bind(R.id.btn_register_id_card)
    LinearLayout btnRegisterIdCard;
    @Bind(R.id.tv_register_bank_card)
    TextView tvRegisterBankCard;
    @Bind(R.id.btn_register_bank_card)
    LinearLayout btnRegisterBankCard;
    @Bind(R.id.sw_register_agree)
    Switch swRegisterAgree;

    /**
     * Created in initView and cancelled in onDestroy. It must exist before the code button can be
     * tapped.
     */
    private TimeCount timeCount;
    /**
     * Set only by onActivityResult and null until the matching child screen returns RESULT_OK.
     */
    private String address, idCard, bankCard;
    /**
     * Starts true, so registration is allowed until the switch is turned off. Only the switch
     * listener changes it.
     */
    private boolean agree = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initView, because initView uses tvTitleBarTitle and
        // swRegisterAgree.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("注册");

        // 60000 ms in 1000 ms ticks. The first tick has about 59999 ms left, which integer
        // division shows as "59s".
        timeCount = new TimeCount(60000, 1000);

        swRegisterAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                agree = b; //判断是否同意代理协议
            }
        });
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_register_code, R.id.btn_register_addr,
            R.id.btn_register_bank_card, R.id.btn_register_id_card, R.id.tv_agreement,
            R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_register_code:
                getVerificationCode();
                break;
            case R.id.btn_register_addr:
                Intent addrIntent = new Intent(this, InputAddrActivity.class);
                // Request codes 100, 200 and 300 pair with the cases in onActivityResult, so a
                // code changed here must also change there.
                startActivityForResult(addrIntent, 100);
                break;
            case R.id.btn_register_id_card:
                Intent idCardIntent = new Intent(this, AddIdCardActivity.class);
                startActivityForResult(idCardIntent, 200);
                break;
            case R.id.btn_register_bank_card:
                Intent backCardIntent = new Intent(this, AddBankCardActivity.class);
                startActivityForResult(backCardIntent, 300);
                break;
            case R.id.tv_agreement:
                Intent agreementIntent = new Intent(this, AgreementActivity.class);
                // Uses plain startActivity because the agreement screen returns nothing.
                startActivity(agreementIntent);
                break;
            case R.id.btn_register:
                startRegister();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the child screen, leaves the earlier value
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    address = data.getStringExtra("addr");
                    break;
                case 200:
                    // The extra keys here must match the keys the child activities put into their
                    // result intents.
                    idCard = data.getStringExtra(Const.IDCARD_FACE);
                    Log.e("注册", "身份证地址:" + idCard);
                    break;
                case 300:
                    bankCard = data.getStringExtra("backCard");
                    break;
            }
        }
    }

    private void getVerificationCode() {
        String phoneNum = etRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            Utils.showToast(this,"请先输入手机号码");
            return;
        }
        // The countdown starts before the request goes out and whatever its outcome, so the button
        // stays locked for the full minute even if sending fails.
        timeCount.start();
        String url = Const.getURL() + API.vcode;
        RequestParams params = new RequestParams(url);
        // The phone number is sent under the parameter "name", as it is again in startRegister.
        params.addBodyParameter("name",phoneNum);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) { //服务器返回值
                Log.e("验证码",result);
                // The toast depends on the success flag in ResultBean, and a failure shows the
                // server's message.
                ResultBean resultBean = JSON.parseObject(result,ResultBean.class);
                Utils.showToast(RegisterActivity.this, resultBean.getSuccess()?
                        "验证码已发送":"验证码发送失败:"+resultBean.getMessage());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(RegisterActivity.this, "验证码发送失败"+ex);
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
     * The checks run in a fixed order, and the first one that fails shows a toast and returns.
     * With both name and phone empty, for example, only the name prompt appears. The mismatch
     * check comes after the emptiness checks, so an empty confirmation field gets the re-enter
     * prompt and not the mismatch message.
     */
    private void startRegister() {
        String phoneNum = etRegisterPhone.getText().toString().trim();
        String name = etRegisterName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast(this,"请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            Utils.showToast(this, "请先输入手机号码");
            return;
        }
        String pwd = etRegisterPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)){
            Utils.showToast(this, "请输入密码");
            return;
        }
        String conFirmPwd = etRegisterAgainPwd.getText().toString().trim();
        if (TextUtils.isEmpty(conFirmPwd)){
            Utils.showToast(this, "请再次输入密码");
            return;
        }
        String code = etRegisterCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            Utils.showToast(this, "请输入验证码");
            return;
        }
        // Address is required, but idCard and bankCard are not checked and may be sent as null.
        if (TextUtils.isEmpty(address)) {
            Utils.showToast(this, "请选择所在地址");
            return;
        }
        // Both passwords are trimmed before this comparison, so "abc " and "abc" count as equal.
        if (!pwd.equals(conFirmPwd)) {
            Utils.showToast(this, "两次输入密码不一致,请重新输入!");
            return;
        }
        if(!agree) {
            Utils.showToast(this, "对不起，只有同意代理协议才能注册!");
            return;
        }
        RequestParams params = new RequestParams(Const.getURL() + API.register);
        // The display name goes under "nick", and the phone number goes under "name".
        params.addBodyParameter("name",phoneNum);
        params.addBodyParameter("pwd",pwd);
        params.addBodyParameter("nick",name);
        params.addBodyParameter("vcode",code);
        params.addBodyParameter("address",address);
        params.addBodyParameter("idCard",idCard);
        Log.e("注册", "身份证:"+idCard+"；银行卡"+bankCard);
        params.addBodyParameter("bankCard",bankCard);

        // The post is asynchronous, and its result arrives in MyCommonCallback.
        x.http().post(params, new MyCommonCallback());
    }

    /**
     * On a server reply, it shows success or the server message and finishes the activity only
     * when the success flag is true. On failure the screen stays open with the user's input
     * intact.
     */
    class MyCommonCallback implements Callback.CommonCallback<String> {
        @Override
        public void onSuccess(String result) {
            Log.e("注册", result);
            ResultBean bean = JSON.parseObject(result,ResultBean.class);
            Utils.showToast(RegisterActivity.this, "注册"+(bean.getSuccess()?"成功":"失败:"+bean.getMessage()));
            if(bean.getSuccess()) {
                finish();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.e("注册", ex.toString());
            // Covers transport and HTTP errors. A reply that the server itself rejects goes
            // through onSuccess instead.
            Utils.showToast(RegisterActivity.this, "注册失败"+ex.getMessage());
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }

    /**
     * An inner class, so it can update tvRegisterCode directly. It shows the remaining seconds
     * while the code button is disabled and restores the label and clickability when the time runs
     * out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvRegisterCode.setText(millisUntilFinished / 1000 + "s");
            // Runs on every tick, so the button stays disabled for the whole countdown. Only
            // onFinish makes it clickable again.
            tvRegisterCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvRegisterCode.setText("获取验证码");
            tvRegisterCode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks from updating views on a destroyed screen.
        timeCount.cancel();// 离开界面时停止倒计时
    }
}
