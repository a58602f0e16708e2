package com.welrarix.bomber.activity;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // the subclass's onCreate has set its content and bound its views by now
        initData();
    }

    public void initData() {
    }
}
