/*
 * Base for the app's screens: it fixes each one to portrait and sets a default layout, which a
 * subclass's own setContentView call after super.onCreate replaces.
 */
package com.galvolin.baoyitong.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.galvolin.baoyitong.R;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * @description: 所有Activity 最总基类
 */
public class BaseActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏展示
        setContentView(R.layout.activity_base);
    }
}
