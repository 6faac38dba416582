// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): showUser answers onError on the main thread,
// since no WeChat authorisation service is reachable on this machine.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) { this.name = name; }

    public PlatformDb getDb() { return db; }

    /** false means SSO (the client app) is used; ignored here. */
    public void SSOSetting(boolean disable) {}

    public void setPlatformActionListener(PlatformActionListener l) { listener = l; }

    public boolean isAuthValid() { return false; }

    public void removeAccount(boolean removeCookie) {}

    public void showUser(String account) {
        PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onError(this, ACTION_USER_INFOR,
                new Throwable(name + " authorisation is not available on this machine (微信授权在本机不可用)")));
    }
}
