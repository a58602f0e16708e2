package com.welrarix.bomber.api.http;

import com.welrarix.bomber.activity.BaseActivity;
import com.welrarix.bomber.bean.BaseBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class HttpClient {
    public static final int CODE_OK = 200;
    public static final int CODE_NO_REQUEST = -1;

    private BaseActivity activity;

    public HttpClient(BaseActivity activity) {
        this.activity = activity;
    }

    public void post(String url, TreeMap<String, Object> params, HttpCallback callback) {
        send("POST", url, params, callback);
    }

    public void get(String url, TreeMap<String, Object> params, HttpCallback callback) {
        send("GET", url, params, callback);
    }

    // the system property bomber.server (such as http://127.0.0.1:8080) replaces the URL's scheme and host
    private static String target(String url) throws Exception {
        String server = System.getProperty("bomber.server");
        return server == null ? url : server + new URL(url).getFile();
    }

    private static String encode(TreeMap<String, Object> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return form.toString();
    }

    // the request runs off the main thread, the callback on it
    private void send(final String method, final String url, final TreeMap<String, Object> params, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                String data = null;
                try {
                    String form = encode(params);
                    boolean get = "GET".equals(method);
                    JSONObject reply = new JSONObject(request(method, target(url) + (get ? "?" + form : ""), get ? null : form));
                    code = reply.getInt("code");
                    msg = reply.optString("msg");
                    data = String.valueOf(reply.opt("data"));
                } catch (Exception e) {
                    code = CODE_NO_REQUEST;
                    msg = String.valueOf(e.getMessage());
                }
                final int finalCode = code;
                final String finalMsg = msg;
                final String finalData = data;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalCode == CODE_OK) {
                            callback.onSuccess(new BaseBack(finalData));
                        } else {
                            callback.onFailure(finalCode, finalMsg);
                        }
                    }
                });
            }
        }).start();
    }

    private static String request(String method, String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
