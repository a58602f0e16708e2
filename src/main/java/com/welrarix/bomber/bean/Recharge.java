package com.welrarix.bomber.bean;

public class Recharge {
    private String amount;
    private String month;
    private String note;
    private String memberId;
    private String memberAccount;
}
