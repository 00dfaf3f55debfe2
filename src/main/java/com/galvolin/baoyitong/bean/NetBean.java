package com.galvolin.baoyitong.bean;

import java.util.List;

/**
 * Outlets (网点) of one city for an insurer.
 */
public class NetBean extends ResultBean {
    private List<NetEntity> data;

    public void setData(List<NetEntity> data) {
        this.data = data;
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
