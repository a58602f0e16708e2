package com.welrarix.bomber.bean;

public class UserApp {
    private String account;
    private String password;

    public UserApp(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
