/*
 * Holds server endpoint paths, each relative and starting with a slash. Callers append them to the
 * base address from Const.getURL(), as the order list does with orderSelect.
 */
package com.galvolin.baoyitong.manager;

public class API {
    public static final String changePwd="/api/app/user/password/change";//修改密码

    public static final String login="/api/account/applogin";//app登录
    public static final String vcode="/api/app/user/vcode";//获取验证码
    public static final String register="/api/app/user/add";//注册用户

    public static final String logo="/api/app/user/logo";//关于我们-上传、获取logo

    public static final String changePhone="/api/app/user/tel/change";//更换绑定手机

    public static final String updateUserInfo="/api/app/user/update";//修改用户信息

    public static final String addCarInfo="/api/app/cars/add";//添加车辆信息
    public static final String updateCarInfo="/api/app/cars/update";//修改车辆信息
    public static final String delCarInfo="/api/app/cars/del";//删除车辆信息

    public static final String addInsured="/api/app/insured/add";//添加被保险人
    public static final String updateInsured="/api/app/insured/update";//更新被保险人
    public static final String selectInsured="/api/app/insured/select";//查找被保险人(分页)
    public static final String findUser="/api/app/insured/find";//查找用户(任意)被保险人

    public static final String customerType="/api/app/insured/count";//获取被保险人分类统计
    public static final String setVip="/api/app/insured/vip";//设置vip被保险人

    /**
     * The order list fragments post to this path with page, pageSize, sortBy and status body
     * parameters, and they parse the reply as OrderBean.
     */
    public static final String orderSelect="/api/app/order/select";//查找当前登录用户(分页)自己的订单
    public static final String updateOrder="/api/app/order/update";//修改订单
    public static final String addOrder="/api/app/order/add";//添加订单

    public static final String getInsursCompany="/api/app/insurs/all";//获取保险公司
    public static final String getPayTypes="/api/app/insurs/get-pays";//获取缴费方式
     public  static  final  String insuredGroup="/api/app/insured/insured-group";//查找对应的保单 保险
    /**
     * Unlike the other paths, this one ends with a slash.
     */
    public static final String uploadPhoto="/api/upload/";//上传被保险人驾驶证照片

    public static final String getCity="/api/app/nets/get-city";//获取城市
    public static final String getNets="/api/app/nets/get-nets";//获取出单网点

    public static final String orderConfirm="/api/app/order/confirm";//确认选择缴费方式
    public static final String payOver="/api/app/order/paid";//支付提交 通知订单完成
}
