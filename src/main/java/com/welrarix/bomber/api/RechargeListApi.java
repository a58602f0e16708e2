/*
 * Loads the stored member's recharge records and decodes them into Recharge objects. Unlike the
 * advert list, this uses a GET and the response data itself is the JSON array, with no wrapping
 * object or key. Failure only toasts and never calls back.
 */
package com.welrarix.bomber.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrarix.bomber.callback.ResultCallback;
import com.welrarix.bomber.activity.BaseActivity;
import com.welrarix.bomber.api.http.HttpCallback;
import com.welrarix.bomber.api.http.HttpClient;
import com.welrarix.bomber.bean.BaseBack;
import com.welrarix.bomber.bean.Recharge;
import com.welrarix.bomber.util.MemberStore;
import com.welrarix.bomber.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class RechargeListApi {
    private BaseActivity activity;
    private HttpClient http;

    public RechargeListApi(BaseActivity activity) {
        this.activity = activity;
        this.http = new HttpClient(activity);
    }

    public void getRechargeList(final ResultCallback<List<Recharge>> callback) {
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("memberId", MemberStore.get(activity).getId());

        String url = "http://backend.example/index.php/Home/Recharge/rechargeWx";
        // The map is handed to http.get; how it is turned into request parameters is decided
        // inside HttpClient.
        http.get(url, paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(BaseBack response) {
                // Gson's unchecked parse errors are not caught here, so unlike AdListApi no null
                // result is ever reported for unreadable data.
                List<Recharge> rechargeList = new Gson().fromJson(response.getData(), new TypeToken<ArrayList<Recharge>>() {
                }.getType());
                callback.onResult(rechargeList);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(activity, msg);
            }
        });

    }

}
