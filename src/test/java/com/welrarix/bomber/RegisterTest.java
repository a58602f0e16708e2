package com.welrarix.bomber;

import static com.welrarix.bomber.TestSupport.await;
import static com.welrarix.bomber.TestSupport.tap;
import static com.welrarix.bomber.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welrarix.bomber.activity.LoginActivity;
import com.welrarix.bomber.activity.RegisterActivity;
import com.welrarix.bomber.util.MemberStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The register link opens the register screen, which creates a member. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void startBackend() throws Exception {
        TestSupport.useBackend();
    }

    @Test
    public void registeredAccountCanLogIn() throws Exception {
        RegisterActivity register = submit("13700000001", "pw", "pw");
        await(register::isFinishing);

        LoginActivity login = TestSupport.login("13700000001", "pw", false);
        await(login::isFinishing);
        assertEquals("13700000001", MemberStore.get(login).getAccount());
    }

    @Test
    public void refusalKeepsTheScreenOpen() throws Exception {
        RegisterActivity register = submit("13700000002", "pw", "other");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("the passwords differ", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    /** Opens the register screen from the login screen's link and submits the form. */
    private static RegisterActivity submit(String account, String password, String password2) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tap(login.findViewById(R.id.tv_register));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register, R.id.et_nickname, "nick");
        type(register, R.id.et_account, account);
        type(register, R.id.et_password, password);
        type(register, R.id.et_password2, password2);
        tap(register.findViewById(R.id.btn_register));
        return register;
    }
}
