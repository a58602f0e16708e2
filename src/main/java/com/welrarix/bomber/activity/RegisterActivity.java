package com.welrarix.bomber.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welrarix.bomber.R;
import com.welrarix.bomber.api.RegisterApi;
import com.welrarix.bomber.callback.ResultCallback;

public class RegisterActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RegisterApi(RegisterActivity.this).register(text(R.id.et_nickname), text(R.id.et_account),
                        text(R.id.et_password), text(R.id.et_password2), new ResultCallback<Void>() {
                            @Override
                            public void onResult(Void result) {
                                finish();
                            }
                        });
            }
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }
}
