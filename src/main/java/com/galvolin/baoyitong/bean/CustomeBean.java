package com.galvolin.baoyitong.bean;

/**
 * One customer's answer: data is the customer record, null when the answer has none.
 */
public class CustomeBean extends ResultBean {
    private CustomeInfo data;

    public void setData(CustomeInfo data) {
        this.data = data;
    }

    public CustomeInfo getData() {
        return data;
    }
}
