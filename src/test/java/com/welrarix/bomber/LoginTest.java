package com.welrarix.bomber;

import static com.welrarix.bomber.TestSupport.await;
import static com.welrarix.bomber.TestSupport.login;
import static com.welrarix.bomber.TestSupport.tap;
import static com.welrarix.bomber.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.welrarix.bomber.activity.LoginActivity;
import com.welrarix.bomber.util.MemberStore;
import com.welrarix.bomber.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in against the backend's stand-in, and the checks before it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void startBackend() throws Exception {
        TestSupport.useBackend();
    }

    @Test
    public void loginStoresTheMemberAndCloses() throws Exception {
        TestSupport.register("13900000001", "pw1");
        LoginActivity activity = login("13900000001", "pw1", true);
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13900000001", MemberStore.get(activity).getAccount());
        assertEquals("13900000001", PrefsHelper.getMap(activity, "accounts").get("13900000001"));
        String saved = PrefsHelper.getMap(activity, "USER_APP").get("USER_APP_KEY");
        assertTrue(saved.matches("\\{\"account\":\"13900000001\",\"password\":\"[^\"]+\"}"));
        assertFalse(saved.contains("pw1"));
    }

    @Test
    public void passwordIsStoredOnlyWhenTicked() throws Exception {
        TestSupport.register("13900000002", "pw2");
        LoginActivity activity = login("13900000002", "pw2", false);
        await(activity::isFinishing);
        assertNull(PrefsHelper.getMap(activity, "USER_APP").get("USER_APP_KEY"));
    }

    @Test
    public void checksToastAndKeepTheScreenOpen() throws Exception {
        assertRefused("", "pw", "Please enter your account");
        assertRefused("12345", "pw", "The account must be a phone number");
        assertRefused("13900000003", "", "Please enter your password");
        TestSupport.register("13900000003", "right");
        ShadowToast.reset();
        LoginActivity activity = login("13900000003", "wrong", false);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(MemberStore.get(activity));
    }

    @Test
    public void aSecondTapRightAfterTheFirstIsIgnored() throws Exception {
        LoginActivity activity = login("12345", "pw", false);
        ShadowToast.reset();
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    private static void assertRefused(String account, String password, String toast) throws Exception {
        ShadowToast.reset();
        LoginActivity activity = login(account, password, false);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
