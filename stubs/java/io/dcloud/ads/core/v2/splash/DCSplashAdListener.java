// Stand-in for the DCloud ad SDK's DCSplashAdListener (io.dcloud.ads.core.v2.splash).
package io.dcloud.ads.core.v2.splash;

public interface DCSplashAdListener {
    void onClick();

    void onShow();

    void onVideoPlayEnd();

    void onSkip();

    void onClose();

    void onShowError(int code, String msg);
}
