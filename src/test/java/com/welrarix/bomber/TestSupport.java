package com.welrarix.bomber;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.welrarix.bomber.activity.LoginActivity;
import com.welrarix.bomber.api.RegisterApi;
import com.welrarix.bomber.callback.ResultCallback;

import java.security.Security;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Starts the backend's stand-in once and drives the app as a user would. */
public class TestSupport {
    private static String server;
    private static long clock;

    public static void useBackend() throws Exception {
        if (server == null) {
            server = "http://127.0.0.1:" + backend.BackendServer.start(0).getAddress().getPort();
        }
        System.setProperty("bomber.server", server);
    }

    /** Runs the main looper until the condition holds; requests run on their own threads meanwhile. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 10_000_000_000L; !condition.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tap a while after the last one, even in an earlier test, so that no click guard takes it for a double tap. */
    public static void tap(View view) {
        SystemClock.setCurrentTimeMillis(clock += 10_000);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void register(String account, String password) throws Exception {
        Result<Void> result = new Result<>();
        new RegisterApi(Robolectric.setupActivity(LoginActivity.class)).register("nick", account, password, password, result);
        await(() -> result.done);
    }

    /** Logs in through the login screen; returns it, finished. */
    public static LoginActivity login(String account, String password, boolean savePassword) throws Exception {
        Security.addProvider(new keystore.AndroidKeyStore());
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.et_account, account);
        type(activity, R.id.et_password, password);
        if (savePassword) {
            tap(activity.findViewById(R.id.checkbox_savePw));
        }
        tap(activity.findViewById(R.id.btn_login));
        return activity;
    }

    /** A callback that keeps what it got. */
    public static class Result<T> extends ResultCallback<T> {
        public volatile boolean done;
        public T value;
        public int failure;

        @Override
        public void onResult(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onFailure(int code, String msg) {
            failure = code;
            done = true;
        }
    }
}
