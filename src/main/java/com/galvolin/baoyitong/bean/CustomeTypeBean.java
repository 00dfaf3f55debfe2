/*
 * Response envelope with login and success flags, a message, and a DataEntity holding three
 * counts: valid, total and vip. Unlike the other beans, it is not Serializable.
 */
package com.galvolin.baoyitong.bean;

public class CustomeTypeBean {

    private boolean login;
    private boolean success;
    private String message;
    /**
     * data stays null until setData is called, so getData can return null.
     */
    private DataEntity data;

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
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

    public DataEntity getData() {
        return data;
    }

    /**
     * DataEntity is static, so its objects can be created without an enclosing CustomeTypeBean,
     * and its int counts start at 0 until set.
     */
    public static class DataEntity {

        private int valid;
        private int total;
        private int vip;

        public void setValid(int valid) {
            this.valid = valid;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getValid() {
            return valid;
        }

        public int getTotal() {
            return total;
        }

        public int getVip() {
            return vip;
        }
    }
}
