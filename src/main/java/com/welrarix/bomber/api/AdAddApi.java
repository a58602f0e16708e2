/*
 * Posts a new advert for the stored member to the backend through HttpClient. Success reaches the
 * ResultCallback with null; failure only toasts the server message and never calls back.
 */
package com.welrarix.bomber.api;

import com.welrarix.bomber.callback.ResultCallback;
import com.welrarix.bomber.activity.BaseActivity;
import com.welrarix.bomber.api.http.HttpCallback;
import com.welrarix.bomber.api.http.HttpClient;
import com.welrarix.bomber.bean.BaseBack;
import com.welrarix.bomber.bean.Member_App;
import com.welrarix.bomber.util.MemberStore;
import com.welrarix.bomber.util.ToastUtil;

import java.util.TreeMap;

public class AdAddApi {
    private BaseActivity activity;
    private HttpClient http;

    public AdAddApi(BaseActivity activity) {
        this.activity = activity;
        this.http = new HttpClient(activity);
    }

    public void addAd(TreeMap<String, Object> params, final ResultCallback<Void> callback) {
        Member_App member_app = MemberStore.get(activity);
        // This changes the caller's map: it gains memberId, replacing any value already there, so
        // a map reused after this call still carries that key.
        params.put("memberId", member_app.getId());
        String url = "http://backend.example/index.php/Home/Advert/addAdvert";
        http.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(BaseBack response) {
                // Null is the only value ever passed, so the call itself is the success signal.
                callback.onResult(null);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(activity, msg);
            }
        });
    }
}
