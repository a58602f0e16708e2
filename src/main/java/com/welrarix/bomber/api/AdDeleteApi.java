/*
 * Asks the backend to delete one advert, identified by its id and scoped to the stored member's
 * id. Success calls back with null; on failure the message is toasted and the callback is never
 * called.
 */
package com.welrarix.bomber.api;

import com.welrarix.bomber.callback.ResultCallback;
import com.welrarix.bomber.activity.BaseActivity;
import com.welrarix.bomber.api.http.HttpCallback;
import com.welrarix.bomber.api.http.HttpClient;
import com.welrarix.bomber.bean.BaseBack;
import com.welrarix.bomber.util.MemberStore;
import com.welrarix.bomber.util.ToastUtil;

import java.util.TreeMap;

public class AdDeleteApi {
    private BaseActivity activity;
    private HttpClient http;

    public AdDeleteApi(BaseActivity activity) {
        this.activity = activity;
        this.http = new HttpClient(activity);
    }

    public void deleteAd(String adId, final ResultCallback<Void> callback) {
        // A fresh map per call keeps nothing from earlier deletes; being a TreeMap, it iterates
        // its keys in sorted order, id before memberId.
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("memberId", MemberStore.get(activity).getId());
        paramsMap.put("id", adId);

        String url = "http://backend.example/index.php/Home/Advert/delAdvert";
        http.post(url, paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(BaseBack response) {
                callback.onResult(null);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(activity, msg);
            }
        });
    }
}
