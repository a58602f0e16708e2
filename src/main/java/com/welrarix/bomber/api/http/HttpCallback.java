package com.welrarix.bomber.api.http;

import com.welrarix.bomber.bean.BaseBack;

public interface HttpCallback {

    void onSuccess(BaseBack response);

    void onFailure(int code, String msg);
}
