package com.welrarix.bomber.callback;

public abstract class ResultCallback<T> {

    public abstract void onResult(T result);

    public void onFailure(int code, String msg) {
    }
}
