/*
 * Wraps one private SharedPreferences file named by FILE_NAME. Each instance opens that file from
 * the context it is given. Reads fall back to the caller's default when a key is missing.
 */
package com.quaratra.easyquestion.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, read and written by key.
 */
public class SharedPreferencesUtil {
    public static final String FILE_NAME = "easy_question";
    private final SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * apply writes to disk in the background, but a later read of the same file already sees the
     * new value.
     */
    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every given key in one editor with a single apply, so the keys go together rather
     * than one write each.
     */
    public void remove(String... keys) {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
