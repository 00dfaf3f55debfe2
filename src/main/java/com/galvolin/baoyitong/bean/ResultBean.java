package com.galvolin.baoyitong.bean;

/**
 * Plain answer with only the login, success and message flags; any data is ignored. The answers
 * with data extend it.
 */
public class ResultBean {

    private boolean login;
    private boolean success;
    private String message;

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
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
}
