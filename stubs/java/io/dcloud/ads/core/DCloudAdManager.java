// Stand-in for the DCloud ad SDK (io.dcloud), which no registry serves: init ignores the settings; the ads
// themselves come from this machine's stand-in ad service (v2.splash, v2.reward).
package io.dcloud.ads.core;

import android.content.Context;

import io.dcloud.sdk.core.DCloudAOLManager;

public class DCloudAdManager {
    public static void init(Context context, DCloudAOLManager.InitConfig initConfig) {}
}
