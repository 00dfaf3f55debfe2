package com.galvolin.baoyitong.bean;

import java.io.Serializable;

/**
 * The insured person of an order; Serializable because ContentBean holds it.
 */
public class InsuredBean implements Serializable {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
