package com.welrarix.bomber.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DateUtils {
    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    // a tap within a second of the last one
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && time - lastClickTime < MIN_CLICK_DELAY;
        lastClickTime = time;
        return fast;
    }

    // the soft input shows when it hides more than a quarter of the root view
    public static boolean isSoftInputVisible(View rootView) {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        return rootView.getHeight() - visible.bottom > rootView.getHeight() / 4;
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // an 11-digit mobile number that starts with 1
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }
}
