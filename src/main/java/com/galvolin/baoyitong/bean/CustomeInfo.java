/*
 * Serializable data holder for one customer record with contact fields, a card type and code,
 * notes, a vip value and the customer's cars. Every field has a plain getter and setter with no
 * checks.
 */
package com.galvolin.baoyitong.bean;

import java.io.Serializable;
import java.util.List;

public class CustomeInfo implements Serializable {

    private String id;
    private String insDt;
    private String updDt;
    private boolean del;
    private String agentId;
    private String name;
    private String mobile;
    /**
     * cardType and cardCode are independent strings, and nothing here checks that the code fits
     * the type.
     */
    private String cardType;
    private String cardCode;
    /**
     * birthday is a raw string; no date parsing happens here.
     */
    private String birthday;
    private String note;
    /**
     * idCardA and idCardB are stored as strings with no format checks.
     */
    private String idCardA;
    private String idCardB;
    /**
     * vip is a String here, while CustomeTypeBean.DataEntity keeps its vip as an int.
     */
    private String vip;
    /**
     * Serializing this bean writes the car list too; CarBean is Serializable, and the List
     * implementation must be Serializable as well.
     */
    private List<CarBean> cars;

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

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setIdCardA(String idCardA) {
        this.idCardA = idCardA;
    }

    public void setIdCardB(String idCardB) {
        this.idCardB = idCardB;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setCars(List<CarBean> cars) {
        this.cars = cars;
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

    public boolean getDel() {
        return del;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNote() {
        return note;
    }

    public String getIdCardA() {
        return idCardA;
    }

    public String getIdCardB() {
        return idCardB;
    }

    public String getVip() {
        return vip;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers that edit it change
     * this customer's cars.
     */
    public List<CarBean> getCars() {
        return cars;
    }
}
