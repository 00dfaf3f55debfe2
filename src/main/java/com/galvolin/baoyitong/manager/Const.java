/*
 * Holds server root addresses, preference and user-info key names and image-type keys, and
 * resolves the base URL for requests.
 */
package com.galvolin.baoyitong.manager;

public class Const {
    /**正式环境地址*/
    public static final String ROOT_RELEASE = "https://www.app.example:3";
    //测试环境地址
           public static final String ROOT_DEBUG = "https://test.app.example";


    public static final String SP_NAME = "galvolin";
    public static final String USER_INFO = "userInfo";

    public static final String IDCARD_FACE="idCardFace";//身份证正面
    public static final String IDCARD_BACK="idCardBack";//身份证反面
    public static final String LICENSE_FACADE="drivingLicenseFacade";//驾驶证正面
    public static final String LICENSE_BACK="drivingLicenseBack";//驾驶证反面

    /**
     * Setting the JVM system property baoyitong.url overrides the release root for every request
     * built on this value.
     */
    public static String getURL(){
        return System.getProperty("baoyitong.url", ROOT_RELEASE);
    }

}
