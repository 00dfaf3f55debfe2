package com.galvolin.baoyitong.bean;

/**
 * One customer's answer: data is the customer record, null when the answer has none.
 */
public class CustomeBean {

    private boolean login;
    private boolean success;
    private String message;
    private CustomeInfo data;

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(CustomeInfo data) {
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

    public CustomeInfo getData() {
        return data;
    }
}
