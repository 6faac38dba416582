// Stand-in for the DCloud ad SDK's DCRewardAdListener (io.dcloud.ads.core.v2.reward).
package io.dcloud.ads.core.v2.reward;

import org.json.JSONObject;

public interface DCRewardAdListener {
    void onClose();

    void onClick();

    void onReward(JSONObject rewardInfo);

    void onVideoPlayEnd();

    void onSkip();

    void onShowError(int code, String msg);

    void onShow();
}
