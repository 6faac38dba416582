// Stand-in for the DCloud ad SDK's DCRewardAd (io.dcloud.ads.core.v2.reward), an ad service that is not on
// this machine: load answers onRewardAdLoad; show answers onShow, then (posted) onReward, onVideoPlayEnd, onClose.
package io.dcloud.ads.core.v2.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import io.dcloud.ads.core.entry.DCloudAdSlot;

public class DCRewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private DCRewardAdListener listener;
    private DCloudAdSlot slot;

    public DCRewardAd(Activity activity) {}

    public void setRewardAdListener(DCRewardAdListener listener) { this.listener = listener; }

    /**
     * Load never reports onError in this stub. The slot is set only once the posted task runs, so
     * calling show before then gives onShowError.
     */
    public void load(DCloudAdSlot slot, DCRewardAdLoadListener loadListener) {
        main.post(() -> {
            this.slot = slot;
            if (loadListener != null) loadListener.onRewardAdLoad();
        });
    }

    public void show(Activity activity) {
        DCRewardAdListener l = listener;
        if (l == null) return;
        if (slot == null) {
            l.onShowError(-1, "广告未加载");
            return;
        }
        JSONObject reward = new JSONObject();
        try {
            reward.put("isValid", true).put("adpid", slot.adpid).put("transId", UUID.randomUUID().toString());
        } catch (JSONException ignored) {
        }
        slot = null;
        l.onShow();
        main.post(() -> {
            l.onReward(reward);
            l.onVideoPlayEnd();
            l.onClose();
        });
    }
}
