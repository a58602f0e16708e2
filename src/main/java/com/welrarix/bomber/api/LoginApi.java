/*
 * Logs a member in by posting account and password, then decodes the "member" object from the
 * response data into Member_App. Both kinds of failure reach the callback: a JSON problem arrives
 * as code -1 with the exception message, and a request failure is toasted and forwarded with its
 * own code. No member id is read here, since the call works from credentials alone.
 */
package com.welrarix.bomber.api;

import com.google.gson.Gson;
import com.welrarix.bomber.callback.ResultCallback;
import com.welrarix.bomber.activity.BaseActivity;
import com.welrarix.bomber.api.http.HttpCallback;
import com.welrarix.bomber.api.http.HttpClient;
import com.welrarix.bomber.bean.BaseBack;
import com.welrarix.bomber.bean.Member_App;
import com.welrarix.bomber.util.ToastUtil;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginApi {
    private BaseActivity activity;
    private HttpClient http;

    public LoginApi(BaseActivity activity) {
        this.activity = activity;
        this.http = new HttpClient(activity);
    }

    //登录
    public void login(String account, String password, final ResultCallback<Member_App> callback) {
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("account", account);
        paramsMap.put("password", password);

        String url = "https://backend.example/index.php/home/Login/userlogin";
        http.post(url, paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(BaseBack response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    // The "member" field is read as a string and handed to Gson; nothing in this
                    // method stores the decoded member.
                    Member_App data = new Gson().fromJson(jsonObject.getString("member"), Member_App.class);
                    callback.onResult(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(activity, msg);
                callback.onFailure(code, msg);
            }
        });
    }
}
