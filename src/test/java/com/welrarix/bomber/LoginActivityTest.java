package com.welrarix.bomber;

import static com.welrarix.bomber.TestSupport.tap;
import static com.welrarix.bomber.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.welrarix.bomber.activity.LoginActivity;
import com.welrarix.bomber.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login screen opens, follows its input and can be left. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void opensWithTitleAndSavedAccounts() {
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "accounts", "13800000000", "13800000000");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

        assertEquals("Log in", ((TextView) activity.findViewById(R.id.tv_nav_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_nav_back).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_login).isClickable());
        AutoCompleteTextView account = activity.findViewById(R.id.et_account);
        assertEquals("13800000000", account.getAdapter().getItem(0));
    }

    @Test
    public void clearIconsAndLoginButtonFollowTheText() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        View login = activity.findViewById(R.id.btn_login);
        View accountClear = activity.findViewById(R.id.iv_accountClear);
        View passwordClear = activity.findViewById(R.id.iv_clear);

        type(activity, R.id.et_account, "13800000000");
        assertEquals(View.VISIBLE, accountClear.getVisibility());
        assertFalse(login.isClickable());
        type(activity, R.id.et_password, "secret");
        assertEquals(View.VISIBLE, passwordClear.getVisibility());
        assertTrue(login.isClickable());
        assertEquals(R.drawable.round_solid_dark_red, shadowOf(login.getBackground()).getCreatedFromResId());

        tap(passwordClear);
        assertEquals("", ((TextView) activity.findViewById(R.id.et_password)).getText().toString());
        assertEquals(View.GONE, passwordClear.getVisibility());
        assertFalse(login.isClickable());
        assertEquals(R.drawable.round_solid_light_red, shadowOf(login.getBackground()).getCreatedFromResId());
        tap(accountClear);
        assertEquals("", ((TextView) activity.findViewById(R.id.et_account)).getText().toString());
        assertEquals(View.GONE, accountClear.getVisibility());
    }

    @Test
    public void backAndTheNavArrowCancel() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        activity = Robolectric.setupActivity(LoginActivity.class);
        tap(activity.findViewById(R.id.iv_nav_back));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
