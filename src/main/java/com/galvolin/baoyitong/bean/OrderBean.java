package com.galvolin.baoyitong.bean;

import java.util.List;

/**
 * Paged order list answer.
 */
public class OrderBean {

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

    /**
     * One page of the list; totalPages reads 0 when missing.
     */
    public static class DataEntity {

        private int totalPages;
        private List<ContentBean> content;

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public List<ContentBean> getContent() {
            return content;
        }
    }
}
