/*
 * Static start-up routine that sets up the third-party services in one pass: the DCloud ad SDK,
 * ShareSDK, the AMap privacy flags and Tencent XG push with two vendor push channels. It registers
 * the device for push and creates a notification channel with a custom sound. If a user id is
 * stored, it then binds that id as the push account. Results of push registration and account
 * binding are only logged in the callbacks.
 */
package com.quaratra.easyquestion.base;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.amap.api.services.core.ServiceSettings;
import com.quaratra.easyquestion.utils.UserUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import io.dcloud.ads.core.DCloudAdManager;
import io.dcloud.sdk.core.DCloudAOLManager;

import java.util.ArrayList;
import java.util.List;

public class InitThirdSDK {

    private static final String TAG = "InitThirdSDK";

    /**
     * 初始化第三方SDK（广告、分享、地图隐私授权、信鸽推送）
     */
    public static void initSDK(Application context) {
        //DCloudAd广告SDK初始化
        DCloudAOLManager.InitConfig initConfig = new DCloudAOLManager.InitConfig();
        initConfig.setAppId("YOUR_DCLOUD_APP_ID")// 必填
                .setAdId("YOUR_DCLOUD_AD_ID");//可选
        // Only the ad SDK gets the Application passed in; the other calls use
        // MyApplication.getInstance(), so that instance must already exist.
        DCloudAdManager.init(context, initConfig);
        ShareSDK.initSDK(MyApplication.getInstance());
        // Marks the map privacy notice as shown and agreed, which the AMap search services require
        // before use.
        ServiceSettings.updatePrivacyAgree(MyApplication.getInstance(), true);
        ServiceSettings.updatePrivacyShow(MyApplication.getInstance(), true, true);
        //小米 接入信鸽推送
        XGPushConfig.setMiPushAppId(MyApplication.getInstance(), "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(MyApplication.getInstance(), "YOUR_MIPUSH_APP_KEY");
        //OPPO 接入信鸽推送
        XGPushConfig.setOppoPushAppId(MyApplication.getInstance(), "YOUR_OPPO_PUSH_APP_ID");
        XGPushConfig.setOppoPushAppKey(MyApplication.getInstance(), "YOUR_OPPO_PUSH_APP_KEY");
        // enableOtherPush turns on the vendor channels configured above, and debug logging stays
        // off.
        XGPushConfig.enableOtherPush(MyApplication.getInstance(), true);
        XGPushConfig.enableDebug(MyApplication.getInstance(), false);
        // The registration result arrives later in pushListener, which only logs it.
        XGPushManager.registerPush(MyApplication.getInstance(), pushListener);

        // The sound is the raw resource named message in the package named in this string.
        Uri soundUri = Uri.parse("android.resource://com.quaratra.dahongsign" + "/raw/message");
        // The channel name and description are the same text, and all three flags are passed as
        // true.
        XGPushManager.createNotificationChannel(MyApplication.getInstance(), "闲侣消息通知", "闲侣消息通知", true, true, true, soundUri);

        // The account is bound only when a user id is stored; without one, the device stays
        // registered with no account.
        if (UserUtils.getInstance().getUid() != null) {
            registerPushAccount(UserUtils.getInstance().getUid());
        }
    }

    //信鸽回调事件
    private static XGIOperateCallback pushListener = new XGIOperateCallback() {
        @Override
        public void onSuccess(Object o, int i) {
            Log.e("TPush", "注册成功，设备token为：" + o);
        }

        @Override
        public void onFail(Object o, int i, String s) {
            Log.d("TPush","注册失败，错误码：" + i + ",错误信息：" + s);
        }
    };

    /**
     * 绑定信鸽推送账号
     */
    private static void registerPushAccount(String uid) {
        List<XGPushManager.AccountInfo> labelList = new ArrayList<>();
        // One AccountInfo is sent, with type 0 and the uid as the account; upsertAccounts adds
        // this binding or updates it.
        labelList.add(new XGPushManager.AccountInfo(0, uid));
        XGIOperateCallback myLabelcallback = new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.e("TPush", "onSuccess AddAccount, data:" + data + ", flag:" + flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w("TPush", "onFail, data:" + data + ", code:" + errCode + ", msge:" + msg);
            }
        };
        XGPushManager.upsertAccounts(MyApplication.getInstance(), labelList, myLabelcallback);
    }

}
