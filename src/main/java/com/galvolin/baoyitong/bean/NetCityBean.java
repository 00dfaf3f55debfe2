package com.galvolin.baoyitong.bean;

import java.util.List;

/**
 * Names of the cities that have outlets for an insurer. data stays null when the answer has none.
 */
public class NetCityBean extends ResultBean {
    private List<String> data;

    public void setData(List<String> data) {
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }
}
