package com.galvolin.baoyitong.bean;

import java.util.List;

/**
 * Pay modes an insurer accepts. data stays null when the answer has none.
 */
public class PayTypeBean extends ResultBean {
    private List<String> data;

    public void setData(List<String> data) {
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }
}
