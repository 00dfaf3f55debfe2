/*
 * Collects shared string constants: setting key names, a debug and a release base address, and
 * query-string fragments that must be joined with the ? fragment first, then & ones.
 */
package com.torvedor.tuoche.manager;

public class Const {

    //是否第一次进入app
    public static final String IS_FIRST_ENTER = "is_fist_enter";

    //关键字  debug->打开调试模式  sdkId->接入ID  serverPath->服务器地址  appId->游戏ID
    public static final String DEBUG = "debug";
    /**
     * Bare key names with no ? or & separator, unlike the fragments below.
     */
    public static final String SDK_ID = "sdkId";
    public static final String SERVER_PATH = "serverPath";
    public static final String APP_ID = "appId";
    //上报APPID
    public static final String FeimaAppId = "&feimaAppId=";
    //调试模式请求地址
    public static final String DEBUG_URL = "https://test.towing.example";
    //SDKID
    public static final String SdkId = "?sdkId=";
    //服务器地址参数
    public static final String ServerPath = "&serverPath=";

    //正式模式请求地址
    public static final String RELEASE_URL  = "https://www.towing.example";
}
