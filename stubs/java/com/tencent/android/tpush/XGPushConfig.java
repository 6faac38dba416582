// Stand-in for Tencent push (com.tencent.android.tpush), which no registry serves: the settings, ignored here.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static void setMiPushAppId(Context context, String id) {}

    public static void setMiPushAppKey(Context context, String key) {}

    public static void setOppoPushAppId(Context context, String id) {}

    public static void setOppoPushAppKey(Context context, String key) {}

    public static void enableOtherPush(Context context, boolean enable) {}

    public static void enableDebug(Context context, boolean enable) {}
}
