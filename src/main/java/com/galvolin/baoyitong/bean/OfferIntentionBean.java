/*
 * Holds one quote record as plain mutable state: eleven item prices and totalPrice as doubles, two
 * more prices as strings, and identifier, timestamp, deletion-flag, company, note and
 * recommendation strings. Each field is written and read only through its own setter and getter,
 * which store and return values unchanged, with no checks or conversion. The class therefore needs
 * no order of calls, and its only state is each instance's own fields.
 */
package com.galvolin.baoyitong.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it and stops earlier serialized instances from deserializing.
 */
public class OfferIntentionBean implements Serializable {

    /**
     * Double fields start at 0.0, so an unset price reads the same as a price of zero.
     */
    private double jiCheSunPrice;
    private double jiSanZePrice;
    private double jiCheDaoPrice;
    private double jiSiWeiPrice;
    private double jiKeWeiPrice;
    private double fuChuangPrice;
    private double fuShenPrice;
    private double fuHuoPrice;
    private double fuShuiPrice;
    private double teSanPrice;
    private double teChangPrice;
    /**
     * The total is stored, not computed, so setting an item price leaves it as it was. For
     * example, setJiCheSunPrice(100) on a fresh instance still leaves getTotalPrice() at 0.0, so
     * callers must keep the two in step.
     */
    private double totalPrice;
    /**
     * String fields stay null until their setter runs, and their getters return null until then.
     */
    private String id;
    private String insDt;
    private String updDt;
    /**
     * del is a String here, unlike the boolean del in UserBen.UserInfo, so any check on it
     * compares text.
     */
    private String del;
    private String insurCompany;
    private String offerNote;
    private String recommend;
    /**
     * jiaoQiangPrice and cheShuiPrice are Strings, not doubles, so they take part in no numeric
     * handling here and may hold any text or null.
     */
    private String jiaoQiangPrice;
    private String cheShuiPrice;

    public String getOfferNote() {
        return offerNote;
    }

    public void setOfferNote(String offerNote) {
        this.offerNote = offerNote;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getJiaoQiangPrice() {
        return jiaoQiangPrice;
    }

    public void setJiaoQiangPrice(String jiaoQiangPrice) {
        this.jiaoQiangPrice = jiaoQiangPrice;
    }

    public String getCheShuiPrice() {
        return cheShuiPrice;
    }

    public void setCheShuiPrice(String cheShuiPrice) {
        this.cheShuiPrice = cheShuiPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsDt(String insDt) {
        this.insDt = insDt;
    }

    public void setUpdDt(String updDt) {
        this.updDt = updDt;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setInsurCompany(String insurCompany) {
        this.insurCompany = insurCompany;
    }

    public void setJiCheSunPrice(double jiCheSunPrice) {
        this.jiCheSunPrice = jiCheSunPrice;
    }

    public void setJiSanZePrice(double jiSanZePrice) {
        this.jiSanZePrice = jiSanZePrice;
    }

    public void setJiCheDaoPrice(double jiCheDaoPrice) {
        this.jiCheDaoPrice = jiCheDaoPrice;
    }

    public void setJiSiWeiPrice(double jiSiWeiPrice) {
        this.jiSiWeiPrice = jiSiWeiPrice;
    }

    public void setJiKeWeiPrice(double jiKeWeiPrice) {
        this.jiKeWeiPrice = jiKeWeiPrice;
    }

    public void setFuChuangPrice(double fuChuangPrice) {
        this.fuChuangPrice = fuChuangPrice;
    }

    public void setFuShenPrice(double fuShenPrice) {
        this.fuShenPrice = fuShenPrice;
    }

    public void setFuHuoPrice(double fuHuoPrice) {
        this.fuHuoPrice = fuHuoPrice;
    }

    public void setFuShuiPrice(double fuShuiPrice) {
        this.fuShuiPrice = fuShuiPrice;
    }

    public void setTeSanPrice(double teSanPrice) {
        this.teSanPrice = teSanPrice;
    }

    public void setTeChangPrice(double teChangPrice) {
        this.teChangPrice = teChangPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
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

    public String getDel() {
        return del;
    }

    public String getInsurCompany() {
        return insurCompany;
    }

    public double getJiCheSunPrice() {
        return jiCheSunPrice;
    }

    public double getJiSanZePrice() {
        return jiSanZePrice;
    }

    public double getJiCheDaoPrice() {
        return jiCheDaoPrice;
    }

    public double getJiSiWeiPrice() {
        return jiSiWeiPrice;
    }

    public double getJiKeWeiPrice() {
        return jiKeWeiPrice;
    }

    public double getFuChuangPrice() {
        return fuChuangPrice;
    }

    public double getFuShenPrice() {
        return fuShenPrice;
    }

    public double getFuHuoPrice() {
        return fuHuoPrice;
    }

    public double getFuShuiPrice() {
        return fuShuiPrice;
    }

    public double getTeSanPrice() {
        return teSanPrice;
    }

    public double getTeChangPrice() {
        return teChangPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
