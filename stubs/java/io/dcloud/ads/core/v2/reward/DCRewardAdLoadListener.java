// Stand-in for the DCloud ad SDK's DCRewardAdLoadListener (io.dcloud.ads.core.v2.reward).
package io.dcloud.ads.core.v2.reward;

import org.json.JSONArray;

public interface DCRewardAdLoadListener {
    void onRewardAdLoad();

    void onError(int code, String msg, JSONArray errors);
}
