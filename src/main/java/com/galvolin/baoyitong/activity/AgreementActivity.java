/*
 * Shows the registration agreement. After binding its views, it titles the screen and loads a
 * bundled HTML page into the WebView; the back arrow finishes the activity.
 */
package com.galvolin.baoyitong.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvolin.baoyitong.R;

/**
 * @description: 注册协议
 */
public class AgreementActivity extends BaseActivity {
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.wv_agreement)
    WebView wvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("注册协议");
        wvAgreement.loadUrl("file:///" + "android_asset/word.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(AgreementActivity.this);
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onClick() {
        finish();
    }
}
