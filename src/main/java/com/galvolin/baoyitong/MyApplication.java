package com.galvolin.baoyitong;

import android.app.Application;

import org.xutils.x;

/**
 * Sets up xUtils once for the whole app, before any screen posts a request.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
