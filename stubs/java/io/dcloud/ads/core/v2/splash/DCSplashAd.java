// Stand-in for the DCloud ad SDK's DCSplashAd (io.dcloud.ads.core.v2.splash), an ad service that is not on
// this machine: load answers onSplashAdLoad; showIn shows a plain "广告" view, then closes it after 1 s.
package io.dcloud.ads.core.v2.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.ads.core.entry.SplashConfig;

public class DCSplashAd {
    public static final long SHOW_MILLIS = 1000;

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DCSplashAdListener listener;
    private boolean loaded;

    public DCSplashAd(Activity activity) { this.activity = activity; }

    public void setSplashAdListener(DCSplashAdListener listener) { this.listener = listener; }

    public void load(SplashConfig config, DCSplashAdLoadListener loadListener) {
        main.post(() -> {
            loaded = true;
            if (loadListener != null) loadListener.onSplashAdLoad();
        });
    }

    public void showIn(ViewGroup container) {
        if (!loaded || container == null) {
            if (listener != null) listener.onShowError(-1, loaded ? "广告容器为空" : "广告未加载");
            return;
        }
        loaded = false;
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.WHITE);
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onShow();
        // The view always closes after SHOW_MILLIS. This stub never calls onClick, onSkip or
        // onVideoPlayEnd.
        main.postDelayed(() -> {
            container.removeView(ad);
            if (listener != null) listener.onClose();
        }, SHOW_MILLIS);
    }
}
