// Stand-in for Tencent push (com.tencent.android.tpush), which no registry serves: the settings, kept only.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static String miPushAppId, miPushAppKey, oppoPushAppId, oppoPushAppKey;
    public static boolean otherPush, debug;

    public static void setMiPushAppId(Context context, String id) { miPushAppId = id; }

    public static void setMiPushAppKey(Context context, String key) { miPushAppKey = key; }

    public static void setOppoPushAppId(Context context, String id) { oppoPushAppId = id; }

    public static void setOppoPushAppKey(Context context, String key) { oppoPushAppKey = key; }

    public static void enableOtherPush(Context context, boolean enable) { otherPush = enable; }

    public static void enableDebug(Context context, boolean enable) { debug = enable; }
}
