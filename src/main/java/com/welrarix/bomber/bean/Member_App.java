package com.welrarix.bomber.bean;

public class Member_App {
    private String id;
    private String account;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }
}
