package com.galvolin.baoyitong.bean;

import java.util.List;

/**
 * Names of the cities that have outlets for an insurer. data stays null when the answer has none.
 */
public class NetCityBean {

    private boolean login;
    private boolean success;
    private String message;
    private List<String> data;

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public boolean getLogin() {
        return login;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
