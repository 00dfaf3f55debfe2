package com.galvolin.baoyitong.bean;

/**
 * Upload answer: data.path is the stored file's path on the server.
 */
public class ImgUploadBean extends ResultBean {
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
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
