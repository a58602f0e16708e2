package com.welrarix.bomber.util;

import android.content.Context;

import com.google.gson.Gson;
import com.welrarix.bomber.bean.Member_App;

public class MemberStore {

    // the member that login stored, null before any login
    public static Member_App get(Context context) {
        String json = PrefsHelper.getMap(context, "member_app").get("member_app_key");
        return new Gson().fromJson(json, Member_App.class);
    }
}
