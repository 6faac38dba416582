package com.quaratra.easyquestion.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.quaratra.easyquestion.utils.UserUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the stack of open activities and the WeChat API, and starts the SDKs on
 * launches after the user consented.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static final List<Activity> activities = new ArrayList<>();
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        activities.clear();
        Utils.init(this);
        CrashExceptionHandler.newInstance().init(this);
        // The first launch waits for the consent dialog, which starts these itself.
        if (!UserUtils.getInstance().getIsFirstShowProtocol()) {
            InitThirdSDK.initSDK(this);
            initIWXAPI(this);
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static void initIWXAPI(Context context) {
        mWxApi = WXAPIFactory.createWXAPI(context, Constant.WX_APP_ID, false);
        mWxApi.registerApp(Constant.WX_APP_ID);
    }

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void pop(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity; the process goes on, so a screen may be opened right after.
     */
    public static void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
