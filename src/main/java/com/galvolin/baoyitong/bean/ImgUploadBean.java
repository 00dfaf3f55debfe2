package com.galvolin.baoyitong.bean;

/**
 * Upload answer: data.path is the stored file's path on the server.
 */
public class ImgUploadBean {

    private boolean login;
    private boolean success;
    private String message;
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

    public static class DataEntity {

        private String path;

        public void setPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
