/*
 * Refreshes the stored member's profile from the backend and saves it locally. The response data
 * is parsed as JSON, its "member" field is decoded by Gson into Member_App, re-serialized and
 * written through PrefsHelper, and only then passed to the callback. A JSON problem calls back
 * with null and skips the write; a request failure only toasts.
 */
package com.welrarix.bomber.api;

import com.google.gson.Gson;
import com.welrarix.bomber.callback.ResultCallback;
import com.welrarix.bomber.activity.BaseActivity;
import com.welrarix.bomber.api.http.HttpCallback;
import com.welrarix.bomber.api.http.HttpClient;
import com.welrarix.bomber.bean.BaseBack;
import com.welrarix.bomber.bean.Member_App;
import com.welrarix.bomber.util.MemberStore;
import com.welrarix.bomber.util.PrefsHelper;
import com.welrarix.bomber.util.ToastUtil;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfoApi {
    private BaseActivity activity;
    private HttpClient http;

    public MemberInfoApi(BaseActivity activity) {
        this.activity = activity;
        this.http = new HttpClient(activity);
    }


    public void getMemberInfo(final ResultCallback<Member_App> callback) {

        TreeMap<String, Object> paramsMap = new TreeMap<>();
        // The request is keyed by the id MemberStore holds at call time.
        Member_App member_app = MemberStore.get(activity);
        paramsMap.put("memberId", member_app.getId());

        String url = "http://backend.example/index.php/Home/Member/memberInfo";
        http.post(url, paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(BaseBack response) {
                try {
                    //读取json数据
                    JSONObject jsonObject = new JSONObject(response.getData());
                    String dataString = jsonObject.getString("member");
                    //GSON解析
                    Member_App data = new Gson().fromJson(dataString, Member_App.class);
                    // cache the fresh member data locally
                    PrefsHelper.put(activity, "member_app", "member_app_key", new Gson().toJson(data));
                    callback.onResult(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Null is passed here rather than a failure call, so a null member is how
                    // callers see unreadable data.
                    callback.onResult(null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(activity, msg);
            }
        });
    }
}
