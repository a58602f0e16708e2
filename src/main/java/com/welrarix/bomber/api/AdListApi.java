/*
 * Fetches the stored member's adverts and turns them into AD objects. The response data is parsed
 * as a JSON object, its "log" field is read as a string, and Gson decodes that string into a list.
 * A null result means the data could not be read as JSON; a network or server failure only shows a
 * toast and never calls back.
 */
package com.welrarix.bomber.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrarix.bomber.callback.ResultCallback;
import com.welrarix.bomber.activity.BaseActivity;
import com.welrarix.bomber.api.http.HttpCallback;
import com.welrarix.bomber.api.http.HttpClient;
import com.welrarix.bomber.bean.AD;
import com.welrarix.bomber.bean.BaseBack;
import com.welrarix.bomber.bean.Member_App;
import com.welrarix.bomber.util.MemberStore;
import com.welrarix.bomber.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdListApi {
    private BaseActivity activity;
    private HttpClient http;

    public AdListApi(BaseActivity activity) {
        this.activity = activity;
        this.http = new HttpClient(activity);
    }


    public void fetchAdList(final ResultCallback<List<AD>> callback) {
        final Member_App member_app = MemberStore.get(activity);

        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("memberId", member_app.getId());

        String url = "http://backend.example/index.php/Home/Advert/selAdvert";
        http.post(url, paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(BaseBack response) {
                try {
                    //读取json数据
                    JSONObject jsonObject = new JSONObject(response.getData());
                    // getString throws JSONException when "log" is absent, which lands in the
                    // catch below and yields a null list.
                    String adString = jsonObject.getString("log");
                    //GSON解析
                    List<AD> adList = new Gson().fromJson(adString, new TypeToken<ArrayList<AD>>() {
                    }.getType());
                    callback.onResult(adList);
                } catch (JSONException e) {
                    e.printStackTrace();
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
