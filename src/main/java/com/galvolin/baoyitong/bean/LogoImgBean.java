package com.galvolin.baoyitong.bean;

import java.util.List;

/**
 * Banner image paths (relative to the server root). data stays null when the answer has none.
 */
public class LogoImgBean extends ResultBean {
    private List<String> data;

    public void setData(List<String> data) {
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }
}
