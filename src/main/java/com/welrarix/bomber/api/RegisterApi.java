/*
 * Creates an account by posting a nickname, account and two password entries to the registration
 * endpoint. Success calls back with null; failure only shows the server message as a toast and
 * does not call back.
 */
package com.welrarix.bomber.api;

import com.welrarix.bomber.callback.ResultCallback;
import com.welrarix.bomber.activity.BaseActivity;
import com.welrarix.bomber.api.http.HttpCallback;
import com.welrarix.bomber.api.http.HttpClient;
import com.welrarix.bomber.bean.BaseBack;
import com.welrarix.bomber.util.ToastUtil;

import java.util.TreeMap;

public class RegisterApi {
    private BaseActivity activity;
    private HttpClient http;

    public RegisterApi(BaseActivity activity) {
        this.activity = activity;
        this.http = new HttpClient(activity);
    }

    public void register(final String nickname, final String account, final String password1, final String password2, final ResultCallback<Void> callback) {

        final TreeMap<String, Object> paramsMap = new TreeMap<>();
        // The nickname travels under the server key "name".
        paramsMap.put("name", nickname);
        paramsMap.put("account", account);
        // Both password entries are sent exactly as given; nothing in this method compares them or
        // checks them for empty values.
        paramsMap.put("password", password1);
        paramsMap.put("password2", password2);

        String url = "https://backend.example/index.php/Home/Login/regMember";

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
