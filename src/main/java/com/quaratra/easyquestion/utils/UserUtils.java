/*
 * Keeps the session (user id, phone, VIP flag) and the app-wide flags as keys in the one
 * preferences file, through SharedPreferencesUtil. One lazily made instance is shared. It holds no
 * values of its own, since every accessor opens the file again through sp(). Login is judged by a
 * non-empty uid alone.
 */
package com.quaratra.easyquestion.utils;

import android.text.TextUtils;

import com.quaratra.easyquestion.base.MyApplication;

/**
 * The session and the app's saved flags, kept in SharedPreferences.
 */
public class UserUtils {
    private static final String UID = "uid";
    private static final String TEL = "tel";
    private static final String VIP = "isVip";
    private static final String FIRST_PROTOCOL = "isFirstProtocol";
    private static final String READ_AND_WRITE = "isReadAndWrite";
    private static final String VERSION = "version";
    private static final String LINK = "link";
    private static final String REFRESH_STORE = "refreshStore";
    private static UserUtils instance;

    /**
     * synchronized, so two threads calling it first at the same moment still share one instance.
     */
    public static synchronized UserUtils getInstance() {
        if (instance == null) {
            instance = new UserUtils();
        }
        return instance;
    }

    /**
     * Read anew on each call, so it always follows the running application.
     */
    private SharedPreferencesUtil sp() {
        return new SharedPreferencesUtil(MyApplication.getContext());
    }

    /**
     * Both a uid that was never saved (null from getUid's default) and an empty string count as
     * logged out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUid());
    }

    public String getUid() {
        return sp().getString(UID, null);
    }

    public void saveUid(String uid) {
        sp().put(UID, uid);
    }

    public String getTel() {
        return sp().getString(TEL, "");
    }

    public void saveTel(String tel) {
        sp().put(TEL, tel);
    }

    /**
     * The flag is stored as a string, and one that was never saved reads as "0".
     */
    public String getIsVip() {
        return sp().getString(VIP, "0");
    }

    public void saveVip(String isVip) {
        sp().put(VIP, isVip);
    }

    /**
     * Ends the session: the user, the phone and the VIP flag go, the app's own flags stay.
     */
    public void logOut() {
        sp().remove(UID, TEL, VIP);
    }

    /**
     * Defaults to true, so a fresh install shows the consent prompt until false is saved.
     */
    public boolean getIsFirstShowProtocol() {
        return sp().getBoolean(FIRST_PROTOCOL, true);
    }

    public void saveIsFirstProtocol(boolean isFirst) {
        sp().put(FIRST_PROTOCOL, isFirst);
    }

    public boolean getReadAndWrite() {
        return sp().getBoolean(READ_AND_WRITE, false);
    }

    public void saveIsReadAndWrite(boolean denied) {
        sp().put(READ_AND_WRITE, denied);
    }

    public void saveVersion(String version) {
        sp().put(VERSION, version);
    }

    public void saveLink(String link) {
        sp().put(LINK, link);
    }

    public void saveRefreshStore(String refresh) {
        sp().put(REFRESH_STORE, refresh);
    }
}
