/*
 * Tells the backend the stored member is logging out by posting that member's id. Success calls
 * back with null and failure is forwarded with its code and message. Nothing here clears the
 * locally stored member.
 */
package com.welrarix.bomber.api;

import com.welrarix.bomber.callback.ResultCallback;
import com.welrarix.bomber.activity.BaseActivity;
import com.welrarix.bomber.api.http.HttpCallback;
import com.welrarix.bomber.api.http.HttpClient;
import com.welrarix.bomber.bean.BaseBack;
import com.welrarix.bomber.bean.Member_App;
import com.welrarix.bomber.util.MemberStore;

import java.util.TreeMap;

public class LogoutApi {
    private BaseActivity activity;
    private HttpClient http;

    public LogoutApi(BaseActivity activity) {
        this.activity = activity;
        this.http = new HttpClient(activity);
    }

    public void logout(final ResultCallback<Void> callback) {
        // The member is read before the request, so the id sent is whatever is stored at the
        // moment logout is called.
        Member_App member_app = MemberStore.get(activity);
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("memberId", member_app.getId());

        String url = "http://backend.example/index.php/Home/Member/exitlogin";

        http.post(url, paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(BaseBack response) {
                callback.onResult(null);
            }

            @Override
            public void onFailure(int code, String msg) {
                // the caller handles the error itself, no toast here
                callback.onFailure(code, msg);
            }
        });
    }
}
