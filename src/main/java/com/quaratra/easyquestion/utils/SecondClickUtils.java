package com.quaratra.easyquestion.utils;

import android.os.SystemClock;

/**
 * Click throttle for buttons that send a request.
 */
public class SecondClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when the click may go through: a second passed since the last one.
     */
    public static boolean isFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        boolean pass = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return pass;
    }
}
