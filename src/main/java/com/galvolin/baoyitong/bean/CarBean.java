/*
 * Serializable data holder for one car record, with plain getters and setters and no validation or
 * conversion. Because it is Serializable, it can travel in an Intent or Bundle as a Serializable
 * extra.
 */
package com.galvolin.baoyitong.bean;

import java.io.Serializable;

public class CarBean implements Serializable{

    private String id;
    /**
     * insDt, updDt and expireTime are kept as raw strings, and nothing here parses or checks their
     * format.
     */
    private String insDt;
    private String updDt;
    /**
     * This flag is read through isDel, while ContentBean and CustomeInfo name the same getter
     * getDel.
     */
    private boolean del;
    /**
     * insuredId is only an id string; no InsuredBean object is linked from this class.
     */
    private String insuredId;
    private String carPlate;
    /**
     * hasCarPlate is an int, not a boolean, and this class puts no limit on the values it holds.
     */
    private int hasCarPlate;
    private String driverLicenseA;
    private String driverLicenseB;
    private String expireTime;
    private String address;

    public String getInsDt() {
        return insDt;
    }

    public void setInsDt(String insDt) {
        this.insDt = insDt;
    }

    public String getUpdDt() {
        return updDt;
    }

    public void setUpdDt(String updDt) {
        this.updDt = updDt;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public String getInsuredId() {
        return insuredId;
    }

    public void setInsuredId(String insuredId) {
        this.insuredId = insuredId;
    }

    public String getDriverLicenseA() {
        return driverLicenseA;
    }

    public void setDriverLicenseA(String driverLicenseA) {
        this.driverLicenseA = driverLicenseA;
    }

    public String getDriverLicenseB() {
        return driverLicenseB;
    }

    public void setDriverLicenseB(String driverLicenseB) {
        this.driverLicenseB = driverLicenseB;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setHasCarPlate(int hasCarPlate) {
        this.hasCarPlate = hasCarPlate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public int getHasCarPlate() {
        return hasCarPlate;
    }

    public String getAddress() {
        return address;
    }
}
