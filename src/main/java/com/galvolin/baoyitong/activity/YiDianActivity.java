/*
 * Opens the tow service web page in an in-app WebView, builds its URL from manifest meta-data, and
 * lets Back walk the page history before leaving.
 */
package com.galvolin.baoyitong.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torvedor.tuoche.manager.API;
import com.torvedor.tuoche.manager.Const;
import com.galvolin.baoyitong.R;

/**
 * 拖车服务页: base URL by the manifest's "debug" meta-data, then API.homePage and the sdkId,
 * serverPath and appId meta-data values (sdkId first: it carries the '?').
 */
public class YiDianActivity extends BaseActivity {

    private WebView wvYiDian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_dian);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("拖车服务");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(v -> finish());
        wvYiDian = findViewById(R.id.wv_yi_dian);
        wvYiDian.getSettings().setJavaScriptEnabled(true);
        wvYiDian.setWebViewClient(new WebViewClient());// 页面内跳转留在本页
        // A failure to read the application info leaves an empty bundle, so the URL is still
        // built, with the text null in place of each missing value.
        Bundle meta;
        try {
            meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            meta = null;
        }
        if (meta == null) meta = new Bundle();
        // aapt 把 "false"/数字 存成 boolean/int, 所以都按字符串读
        String url = (Boolean.parseBoolean(String.valueOf(meta.get(Const.DEBUG))) ? Const.DEBUG_URL : Const.RELEASE_URL)
                + API.homePage
                + Const.SdkId + meta.get(Const.SDK_ID)
                + Const.ServerPath + meta.get(Const.SERVER_PATH)
                + Const.FeimaAppId + meta.get(Const.APP_ID);
        wvYiDian.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // 网页可以后退时先后退
        if (wvYiDian.canGoBack()) wvYiDian.goBack();
        else super.onBackPressed();
    }
}
