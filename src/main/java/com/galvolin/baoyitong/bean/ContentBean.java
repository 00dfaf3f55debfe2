/*
 * Serializable data holder for one order record, grouping agent, insured person, car, operator,
 * coverage choices, price, payment and delivery details. Ids such as insuredId and carId sit next
 * to nested CarBean and InsuredBean objects, and nothing here keeps the two in step. Every field
 * has a plain getter and setter with no checks, and the list getters hand back the stored list
 * itself.
 */
package com.galvolin.baoyitong.bean;

import java.io.Serializable;
import java.util.List;

public class ContentBean implements Serializable {

    private String id;
    private String insDt;
    private String updDt;
    private boolean del;
    private String agentId;
    private String agentName;
    private String insuredId;
    /**
     * carId and the nested car field are set separately, so a bean may carry one without the
     * other, or carry ids that differ.
     */
    private String carId;
    private String operatorId;
    private String insurCity;
    private String insurCompany;
    /**
     * Each String coverage field from jiCheSun to jiKeWei is paired with an int field of the same
     * name plus Mian, and the String and the int are set and read independently.
     */
    private String jiCheSun;
    private int jiCheSunMian;
    private String jiSanZe;
    private int jiSanZeMian;
    private String jiCheDao;
    private int jiCheDaoMian;
    private String jiSiWei;
    private int jiSiWeiMian;
    private String jiKeWei;
    private int jiKeWeiMian;
    /**
     * fuChuang through teChang are Strings with no int partner, unlike the fields above.
     */
    private String fuChuang;
    private String fuShen;
    private String fuHuo;
    private String fuShui;
    private String teSan;
    private String teChang;
    /**
     * price is a String, so any arithmetic needs the caller to parse it; no parsing happens here.
     */
    private String price;
    /**
     * orderStatus and orderStatusText are separate fields, and setting one does not update the
     * other.
     */
    private int orderStatus;
    private String payMode;
    /**
     * payLink is stored as given, with no URL checking.
     */
    private String payLink;
    /**
     * deliverMode, deliverName, deliverTel and deliverAddr are independent strings, and this class
     * requires none of them.
     */
    private String deliverMode;
    private String deliverName;
    private String deliverTel;
    private String deliverAddr;
    private String insuredAddr;
    private String orderStatusText;
    private CarBean car;
    /**
     * Java serialization of a ContentBean also writes car, insured and the offerIntention
     * elements, so each of those objects must be Serializable at runtime or writeObject throws
     * NotSerializableException.
     */
    private InsuredBean insured;
    private String orderMark;
    private String jiaoQiang;//交强险
    /**
     * offerIntention and insurIntention start null, so a bean built without them returns null from
     * their getters, not an empty list.
     */
    private List<OfferIntentionBean> offerIntention;

    public String getJiaoQiang() {
        return jiaoQiang;
    }

    public void setJiaoQiang(String jiaoQiang) {
        this.jiaoQiang = jiaoQiang;
    }

    public String getOrderMark() {
        return orderMark;
    }

    public void setOrderMark(String orderMark) {
        this.orderMark = orderMark;
    }

    /**
     * Returns the stored list reference, so edits made by the caller change this bean's list.
     */
    public List<OfferIntentionBean> getOfferIntention() {
        return offerIntention;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show through
     * getOfferIntention.
     */
    public void setOfferIntention(List<OfferIntentionBean> offerIntention) {
        this.offerIntention = offerIntention;
    }

    /**
     * insurIntention is declared among the methods but is an ordinary instance field like the ones
     * above, holding plain strings.
     */
    private List<String> insurIntention;

    public void setId(String id) {
        this.id = id;
    }

    public void setInsDt(String insDt) {
        this.insDt = insDt;
    }

    public void setUpdDt(String updDt) {
        this.updDt = updDt;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setInsuredId(String insuredId) {
        this.insuredId = insuredId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setInsurCity(String insurCity) {
        this.insurCity = insurCity;
    }

    public void setInsurCompany(String insurCompany) {
        this.insurCompany = insurCompany;
    }

    public void setJiCheSun(String jiCheSun) {
        this.jiCheSun = jiCheSun;
    }

    public void setJiCheSunMian(int jiCheSunMian) {
        this.jiCheSunMian = jiCheSunMian;
    }

    public void setJiSanZe(String jiSanZe) {
        this.jiSanZe = jiSanZe;
    }

    public void setJiSanZeMian(int jiSanZeMian) {
        this.jiSanZeMian = jiSanZeMian;
    }

    public void setJiCheDao(String jiCheDao) {
        this.jiCheDao = jiCheDao;
    }

    public void setJiCheDaoMian(int jiCheDaoMian) {
        this.jiCheDaoMian = jiCheDaoMian;
    }

    public void setJiSiWei(String jiSiWei) {
        this.jiSiWei = jiSiWei;
    }

    public void setJiSiWeiMian(int jiSiWeiMian) {
        this.jiSiWeiMian = jiSiWeiMian;
    }

    public void setJiKeWei(String jiKeWei) {
        this.jiKeWei = jiKeWei;
    }

    public void setJiKeWeiMian(int jiKeWeiMian) {
        this.jiKeWeiMian = jiKeWeiMian;
    }

    public void setFuChuang(String fuChuang) {
        this.fuChuang = fuChuang;
    }

    public void setFuShen(String fuShen) {
        this.fuShen = fuShen;
    }

    public void setFuHuo(String fuHuo) {
        this.fuHuo = fuHuo;
    }

    public void setFuShui(String fuShui) {
        this.fuShui = fuShui;
    }

    public void setTeSan(String teSan) {
        this.teSan = teSan;
    }

    public void setTeChang(String teChang) {
        this.teChang = teChang;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPayLink(String payLink) {
        this.payLink = payLink;
    }

    public void setDeliverMode(String deliverMode) {
        this.deliverMode = deliverMode;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    public void setDeliverTel(String deliverTel) {
        this.deliverTel = deliverTel;
    }

    public void setDeliverAddr(String deliverAddr) {
        this.deliverAddr = deliverAddr;
    }

    public void setInsuredAddr(String insuredAddr) {
        this.insuredAddr = insuredAddr;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public void setCar(CarBean car) {
        this.car = car;
    }

    public void setInsured(InsuredBean insured) {
        this.insured = insured;
    }

    /**
     * Keeps the given reference, as setOfferIntention does.
     */
    public void setInsurIntention(List<String> insurIntention) {
        this.insurIntention = insurIntention;
    }

    public String getId() {
        return id;
    }

    public String getInsDt() {
        return insDt;
    }

    public String getUpdDt() {
        return updDt;
    }

    /**
     * Named getDel, whereas CarBean uses isDel for its del flag.
     */
    public boolean getDel() {
        return del;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getInsuredId() {
        return insuredId;
    }

    public String getCarId() {
        return carId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getInsurCity() {
        return insurCity;
    }

    public String getInsurCompany() {
        return insurCompany;
    }

    public String getJiCheSun() {
        return jiCheSun;
    }

    public int getJiCheSunMian() {
        return jiCheSunMian;
    }

    public String getJiSanZe() {
        return jiSanZe;
    }

    public int getJiSanZeMian() {
        return jiSanZeMian;
    }

    public String getJiCheDao() {
        return jiCheDao;
    }

    public int getJiCheDaoMian() {
        return jiCheDaoMian;
    }

    public String getJiSiWei() {
        return jiSiWei;
    }

    public int getJiSiWeiMian() {
        return jiSiWeiMian;
    }

    public String getJiKeWei() {
        return jiKeWei;
    }

    public int getJiKeWeiMian() {
        return jiKeWeiMian;
    }

    public String getFuChuang() {
        return fuChuang;
    }

    public String getFuShen() {
        return fuShen;
    }

    public String getFuHuo() {
        return fuHuo;
    }

    public String getFuShui() {
        return fuShui;
    }

    public String getTeSan() {
        return teSan;
    }

    public String getTeChang() {
        return teChang;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the raw int; no mapping to orderStatusText happens here.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPayLink() {
        return payLink;
    }

    public String getDeliverMode() {
        return deliverMode;
    }

    public String getDeliverName() {
        return deliverName;
    }

    public String getDeliverTel() {
        return deliverTel;
    }

    public String getDeliverAddr() {
        return deliverAddr;
    }

    public String getInsuredAddr() {
        return insuredAddr;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    /**
     * May return null when no car was set, even if carId holds a value.
     */
    public CarBean getCar() {
        return car;
    }

    public InsuredBean getInsured() {
        return insured;
    }

    /**
     * Returns the same reference stored by setInsurIntention, or null if it was never set.
     */
    public List<String> getInsurIntention() {
        return insurIntention;
    }
}
