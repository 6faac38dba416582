// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: keeps the privacy flags.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    public static boolean privacyAgree, privacyShow;

    public static void updatePrivacyAgree(Context context, boolean agree) { privacyAgree = agree; }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
        privacyShow = show;
    }
}
