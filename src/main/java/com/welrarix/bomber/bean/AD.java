package com.welrarix.bomber.bean;

public class AD {
    private String id;
    private String memberId;
    private String isPush;

    public String getId() {
        return id;
    }

    public String getIsPush() {
        return isPush;
    }
}
