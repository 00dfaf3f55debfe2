package com.galvolin.baoyitong.bean;

//关闭事件
public class CloseEventBean {
}
