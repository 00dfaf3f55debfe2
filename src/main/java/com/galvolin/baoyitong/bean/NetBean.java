package com.galvolin.baoyitong.bean;

import java.util.List;

/**
 * Outlets (网点) of one city for an insurer.
 */
public class NetBean {

    private boolean login;
    private boolean success;
    private String message;
    private List<NetEntity> data;

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<NetEntity> data) {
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

    public List<NetEntity> getData() {
        return data;
    }

    public static class NetEntity {

        private String name;
        private String address;

        public void setName(String name) {
            this.name = name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }
}
