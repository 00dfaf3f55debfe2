/*
 * Stand-in for com.zhy:autolayout (hongyangAndroid/AutoLayout), class AutoLayoutActivity.
 * Only what the app uses: the base of BaseActivity, an AppCompatActivity. The original also swaps
 * the inflated layouts for its scaling ones; here scaling is done only where AutoUtils is called.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
