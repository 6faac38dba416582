// Stand-in for Tencent push (com.tencent.android.tpush), which no registry serves. The push service is not
// on this machine: each call answers its callback once (on the main thread) with onFail.
package com.tencent.android.tpush;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class XGPushManager {
    public static final int ERROR_NO_SERVICE = -1;
    public static final String NO_SERVICE = "no push service on this machine";

    public static class AccountInfo {
        public int accountType;
        public String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }
    }

    public static void registerPush(Context context, XGIOperateCallback callback) { fail(callback); }

    public static void upsertAccounts(Context context, List<AccountInfo> accounts, XGIOperateCallback callback) { fail(callback); }

    public static void createNotificationChannel(Context context, String channelId, String channelName,
                                                 boolean enableVibration, boolean enableLights, boolean enableSound, Uri soundUri) {
    }

    private static void fail(XGIOperateCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onFail(null, ERROR_NO_SERVICE, NO_SERVICE));
    }
}
