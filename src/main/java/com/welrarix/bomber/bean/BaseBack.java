package com.welrarix.bomber.bean;

public class BaseBack {
    private String data;

    public BaseBack(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
