package com.quaratra.easyquestion.utils;

import android.text.TextUtils;

/**
 * Input format checks.
 */
public class MatchUtils {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isValidPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.trim().matches("1[3-9]\\d{9}");
    }
}
