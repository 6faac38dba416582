// Stand-in for the DCloud ad SDK's DCSplashAdLoadListener (io.dcloud.ads.core.v2.splash).
package io.dcloud.ads.core.v2.splash;

import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public interface DCSplashAdLoadListener {
    void onSplashAdLoad();

    void onError(int code, String msg, JSONArray errors);

    /**
     * DCSplashAd in this stub only ever calls onSplashAdLoad.
     */
    void pushAd(JSONObject ad);

    void redBag(View view, FrameLayout.LayoutParams params);
}
