/*
 * Runs a login screen that suggests earlier accounts and keeps the login button inactive until
 * both fields hold text. After a successful remote login it saves the account, the returned member
 * data and, if chosen, an encrypted password, then finishes with RESULT_OK. onCreate binds the
 * views and installs text watchers, and those watchers drive updateLoginButton and the clear
 * icons. onViewClicked handles every click, and the login callback does all the saving. The back
 * key ends the screen with RESULT_CANCELED, which lets the caller tell the two outcomes apart.
 */
package com.welrarix.bomber.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrarix.bomber.R;
import com.welrarix.bomber.callback.ResultCallback;
import com.welrarix.bomber.api.LoginApi;
import com.welrarix.bomber.bean.Member_App;
import com.welrarix.bomber.bean.UserApp;
import com.welrarix.bomber.util.DateUtils;
import com.welrarix.bomber.util.PrefsHelper;
import com.welrarix.bomber.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.tv_nav_title)
    TextView tvNavTitle;
    @Bind(R.id.iv_nav_back)
    ImageView ivNavBack;
    @Bind(R.id.et_account)
    AutoCompleteTextView etAccount;
    @Bind(R.id.iv_accountClear)
    ImageView ivAccountClear;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    /**
     * Read only inside the login success callback, to decide whether the password is saved.
     */
    @Bind(R.id.checkbox_savePw)
    CheckBox checkbox_savePw;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        // onResult stores each account under the account itself as both key and value, so the
        // map's values list each distinct account once.
        Map<String, String> accounts = PrefsHelper.getMap(this, "accounts");
        ArrayList<String> accountsList = new ArrayList<>();
        accountsList.addAll(accounts.values());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accountsList);
        etAccount.setAdapter(adapter);
        // Moves the suggestion dropdown 50 pixels to the left of the field's edge.
        etAccount.setDropDownHorizontalOffset(-50);
        // A threshold of 1 shows matching saved accounts as soon as the first character is typed.
        etAccount.setThreshold(1);
        addTextWatchers();
        // Attaching a click listener during binding makes a view clickable. The watchers fire only
        // when text changes, so this line is what keeps the button inactive while both fields
        // start empty.
        btnLogin.setClickable(false);
    }

    private void addTextWatchers() {
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher reads the other field's current text, so the button state always
                // reflects both fields, whichever one changed.
                String password = etPassword.getText().toString();
                String account = s.toString();
                updateLoginButton(account, password);
                // The clear icon shows only while the field has text, so tapping it always has
                // something to erase.
                if (!TextUtils.isEmpty(account)) {
                    ivAccountClear.setVisibility(View.VISIBLE);
                } else {
                    ivAccountClear.setVisibility(View.GONE);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                String account = etAccount.getText().toString();
                updateLoginButton(account, password);
                if (!TextUtils.isEmpty(password)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The two conditions are exact opposites, so exactly one branch runs on each call. For
     * example, account "a" with password "" takes the first branch: light red and not clickable.
     */
    private void updateLoginButton(String account, String password) {
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(account)) {
            btnLogin.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.round_solid_light_red));
            btnLogin.setClickable(false);
        }
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(account)) {
            btnLogin.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.round_solid_dark_red));
            btnLogin.setClickable(true);
        }
    }


    @Override
    public void onBackPressed() {
        // The cancelled result is set before super finishes the activity, so the caller receives
        // RESULT_CANCELED rather than the default.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void initData() {
        // The back arrow is hidden here, so this screen is normally left through the system back
        // key, which goes through onBackPressed.
        tvNavTitle.setText(getString(R.string.login));
        ivNavBack.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_register, R.id.iv_clear, R.id.iv_accountClear, R.id.btn_login,R.id.iv_nav_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_register:
                // Registration opens on top of this screen without finishing it, so returning from
                // it comes back to login.
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_clear:
                etPassword.setText("");
                break;
            case R.id.iv_accountClear:
                etAccount.setText("");
                break;
            case R.id.btn_login:
                // The login is attempted only when isFastClick returns false, a second guard
                // beyond the listener's own debouncing.
                if (!DateUtils.isFastClick()) {
                    if (DateUtils.isSoftInputVisible(etAccount.getRootView()))
                        DateUtils.hideSoftInput(this);
                    // Checks run in order: empty account, then phone-number format, then empty
                    // password. Each failure shows a toast and returns before any request is sent.
                    final String account = etAccount.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        ToastUtil.show(getApplicationContext(), getString(R.string.inputAccount));
                        return;
                    }

                    if (!DateUtils.isPhoneNumber(account)) {
                        ToastUtil.show(getApplicationContext(), getString(R.string.phoneTypeError));
                        return;
                    }
                    final String password = etPassword.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.show(getApplicationContext(), getString(R.string.inputPassword));
                        return;
                    }
                    LoginApi loginApi = new LoginApi(this);
                    // The callback keeps the final account and password captured here, so what
                    // gets saved matches what was sent even if the fields change meanwhile.
                    loginApi.login(account, password, new ResultCallback<Member_App>() {
                        @Override
                        public void onResult(Member_App member_app) {
                            //保存账户

                            PrefsHelper.put(LoginActivity.this, "accounts", account, account);
                            //保存登陆信息
                            PrefsHelper.put(LoginActivity.this, "member_app", "member_app_key", new Gson().toJson(member_app));
                            // The password is saved only while the box is checked; it is encrypted
                            // with PrefsHelper.encrypt and stored as JSON alongside the account.
                            if (checkbox_savePw.isChecked()) {
                                UserApp userApp = new UserApp(account, PrefsHelper.encrypt("USER_APP_KEY", password));
                                PrefsHelper.put(LoginActivity.this, "USER_APP", "USER_APP_KEY", new Gson().toJson(userApp));
                            }
                            // RESULT_OK is set before finish so the caller can tell a completed
                            // login from the cancelled paths above.
                            setResult(RESULT_OK);
                            finish();


                        }


                    });


                }
                break;
        }
    }
}
