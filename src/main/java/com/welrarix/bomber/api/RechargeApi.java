/*
 * Starts a recharge for the stored member by posting the amount, product and description together
 * with the member's id and account. The raw response data string is handed to the callback
 * unparsed, so its format is for the caller to interpret; failure only toasts.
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

public class RechargeApi {
    private BaseActivity activity;
    private HttpClient http;

    public RechargeApi(BaseActivity activity) {
        this.activity = activity;
        this.http = new HttpClient(activity);
    }

    public void recharge(String totalFee, String productId, String productDesc, final ResultCallback<String> callback) {
        Member_App member_app = MemberStore.get(activity);
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        // Parameter names differ from the server keys: totalFee goes as amount, productId as month
        // and productDesc as note, so renaming on either side must keep this mapping.
        paramsMap.put("amount", totalFee);
        paramsMap.put("month", productId);
        paramsMap.put("note", productDesc);
        paramsMap.put("memberId", member_app.getId());
        paramsMap.put("memberAccount", member_app.getAccount());

        String url = "http://backend.example/index.php/Home/Recharge/recharge";
        http.post(url, paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(BaseBack response) {
                callback.onResult(response.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(activity, msg);
            }
        });
    }
}
