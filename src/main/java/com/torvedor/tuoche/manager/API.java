/*
 * Holds the home page path, given relative to a server root, as a shared constant.
 */
package com.torvedor.tuoche.manager;

public class API {
    //首页地址
    public static final String homePage = "/sdkApp/homePage.html";

}
