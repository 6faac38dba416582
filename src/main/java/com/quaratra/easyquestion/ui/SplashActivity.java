/*
 * Runs the launch screen. On first launch it shows a consent dialog whose agree button starts
 * third-party SDKs and requests version info. On later launches it requests version info while
 * fading in the layout. The fade end calls checkUpdate, and the version response usually reaches
 * it too; the isNeedCheck flag lets only the first call choose between the update dialog and
 * changePage. changePage loads a full-screen splash ad whose end, skip, close, show-error and
 * load-error callbacks lead to toMain, which opens the main or login screen and finishes.
 * Accepting an update goes through the storage permission request to UpdateActivity.
 */
package com.quaratra.easyquestion.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.base.InitThirdSDK;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.dialog.PromptDocDialog;
import com.quaratra.easyquestion.dialog.UpdateDialog;
import com.quaratra.easyquestion.entity.UpdateDataBean;
import com.quaratra.easyquestion.net.URLBuilder;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.LzyResponse;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.ui.login.LoginActivity;
import com.quaratra.easyquestion.ui.record.MainActivity;
import com.quaratra.easyquestion.utils.IntentUtils;
import com.quaratra.easyquestion.utils.VersionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

import io.dcloud.ads.core.entry.SplashConfig;
import io.dcloud.ads.core.v2.splash.DCSplashAd;
import io.dcloud.ads.core.v2.splash.DCSplashAdListener;
import io.dcloud.ads.core.v2.splash.DCSplashAdLoadListener;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 展示欢迎界面
 */
public class SplashActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, EasyPermissions.PermissionCallbacks, CancelAdapt {

    /**
     * Set only by a response with code 200 and stays null until then; checkUpdate treats null or
     * empty as no update and goes to the ad.
     */
    private String newVersion;//接口上最新的版本
    /**
     * Installed version name, read in initView and compared against newVersion.
     */
    private String oldVersion;//原版本
    /**
     * Created in initView and nulled by dismissDialog; showUpdateDialog recreates it when it is
     * null.
     */
    UpdateDialog updateDialog;
    private static final int RC_STORAGE = 123;
    /*是否首次展示隐私协议*/
    boolean isFirstProtocol = true;
    PromptDocDialog mPromptDocDialog;
    /**
     * One-shot guard cleared by the first checkUpdate call, so the later of the fade and the
     * version answer returns early.
     */
    private boolean isNeedCheck = true;//存储是否需要检测权限
    /**
     * Both permissions must be granted before the download screen opens.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    String PERMISSION_STORAGE_MSG = "请授予所需的权限，否则影响该功能的使用";
    /**
     * Checked by alertDialog(), so cancelling the update dialog does not move on to the ad while
     * this alert is showing.
     */
    AlertDialog alertDialog;
    /**
     * Result of the last code-200 response, read by showUpdateDialog and IntentDownServices.
     */
    UpdateDataBean data;
    @BindView(R.id.ll_splash)
    RelativeLayout llContent;
    @BindView(R.id.iv_splash_img)
    ImageView ivSplash;

    private String TAG = "SplashActivity----------------";

    @Override
    protected void initView() {
        //沉浸式
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mUtils.saveRefreshStore("true");
        //如果Activity不是任务栈的根且由桌面图标启动，直接finish
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    // Android brings the existing task forward, so finishing here leaves the user
                    // where they were instead of running the launch flow a second time.
                    finish();
                    return;
                }
            }
        }
        // Read after the task-root check; the early return above leaves it unset.
        oldVersion = AppUtils.getAppVersionName();
        updateDialog = new UpdateDialog(SplashActivity.this);
    }

    /**
     * 请求广告数据
     */
    private void loadAd() {
        // The ad is shown in llContent only after it loads, and each ending or failing callback
        // goes to toMain so the splash moves on.
        DCSplashAd splashAd = new DCSplashAd(SplashActivity.this);
        // 全屏展示广告
        SplashConfig splashConfig = new SplashConfig.Builder()
                .width(getResources().getDisplayMetrics().widthPixels)
                .height(ScreenUtils.getScreenHeight())
                .build();
        splashAd.setSplashAdListener(new DCSplashAdListener() {

            @Override
            public void onClick() {
                // 广告被点击时的回调
            }

            @Override
            public void onShow() {
                // 广告展示后的回调
            }

            @Override
            public void onVideoPlayEnd() {
                // 视频广告播放完成的回调
                toMain();
            }

            @Override
            public void onSkip() {
                // 点击跳过广告的回调
                toMain();
            }

            @Override
            public void onClose() {
                // 点击关闭广告的回调
                toMain();
            }

            // Show errors lead to toMain in the same way as load errors, so the user is not left
            // on the splash.
            @Override
            public void onShowError(int i, String s) {
                // 广告展示出错的回调
                toMain();
            }
        });

        splashAd.load(splashConfig, new DCSplashAdLoadListener() {

            @Override
            public void onSplashAdLoad() {

                // 开屏广告加载完成，并在指定容器中显示广告

                splashAd.showIn(llContent);

            }

            @Override
            public void onError(int errorCode, String errorMsg, JSONArray jsonArray) {

                // 开屏广告加载失败的回调
                Log.e("打印日志", errorCode + errorMsg);
                toMain();
            }

            @Override
            public void pushAd(JSONObject jsonObject) {
            }

            @Override
            public void redBag(View view, FrameLayout.LayoutParams layoutParams) {
            }
        });
    }


    /**
     * 显示用户协议和隐私协议
     */
    private void showProtocolDialog() {
        if (mPromptDocDialog == null) {
            mPromptDocDialog = new PromptDocDialog(this);
        }
        // The dialog is shown first, and its title, text and listeners are then set on the views
        // that are already visible.
        if (!mPromptDocDialog.isShowing()) {
            mPromptDocDialog.show();
        }
        mPromptDocDialog.getTitle().setText("温馨提示");
        mPromptDocDialog.getDesc().setText(getClickableSpan());
        // LinkMovementMethod is what delivers taps to the ClickableSpans from getClickableSpan;
        // without it the links are drawn but do nothing.
        mPromptDocDialog.getDesc().setMovementMethod(LinkMovementMethod.getInstance());
        mPromptDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing false makes initData skip this dialog on later launches; SDKs and
                // privacy state are set only after this tap.
                mUtils.saveIsFirstProtocol(false);
                //初始化SDK
                InitThirdSDK.initSDK(getApplication());
                MyApplication.initIWXAPI(mCtx); //使用微信时需要先初始化
                //初始化隐私状态
                ServiceSettings.updatePrivacyAgree(SplashActivity.this, true);
                ServiceSettings.updatePrivacyShow(SplashActivity.this, true, true);
                // This path runs no fade, so only the version response can reach checkUpdate here.
                doAsyncTaskUpdate();
                mPromptDocDialog.dismiss();
            }
        });
        mPromptDocDialog.getQuit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the activities and exits the app without touching any SDK.
                finishAll();
                MyApplication.exit();
                mPromptDocDialog.dismiss();
            }
        });
    }

    /**
     * Builds the consent text from the splash_prompt resource and marks two bracketed terms with
     * underline, click and colour spans. Each start comes from indexOf, so the resource must
     * contain both markers. Each end is the start plus 6, the length of a marker including its
     * brackets: a marker found at index 10 gets the range [10, 16).
     */
    public SpannableString getClickableSpan() {
        String str = StringUtils.getString(R.string.splash_prompt);
        //协议
        int s1 = str.indexOf("《用户协议》");
        int s2 = s1 + 6;
        Log.i(TAG, "getClickableSpan: " + s1 + "===== S2 ====" + s2);
        //创建一个 SpannableString对象
        SpannableString sp = new SpannableString(str);
        //设置下划线文字
        sp.setSpan(new UnderlineSpan(), s1, s2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the in-app web view on the path with id 1; the second span uses id 2.
                IntentUtils.IntentToCommonWebView(SplashActivity.this, true, false, 1, true, URLBuilder.getUrl("/aboutDt?id=1"));
            }
        }, s1, s2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        sp.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.rgbFA597E)), s1, s2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私协议
        int s3 = str.indexOf("《隐私政策》");
        int s4 = s3 + 6;
        //设置下划线文字
        sp.setSpan(new UnderlineSpan(), s3, s4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtils.IntentToCommonWebView(SplashActivity.this, true, false, 1, true, URLBuilder.getUrl("/aboutDt?id=2"));
            }
        }, s3, s4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        sp.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.rgbFA597E)), s3, s4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // Comes from stored settings and becomes false once the agree button is tapped.
        isFirstProtocol = mUtils.getIsFirstShowProtocol();
        if (isFirstProtocol) {
            showProtocolDialog();
        } else {
            // The version request and the fade run in parallel. If the fade ends before the
            // response arrives, newVersion is still null, the flow goes straight to the ad and the
            // late response is ignored.
            doAsyncTaskUpdate();
            startFade();
        }
    }

    /**
     * 开启渐变动画
     */
    private void startFade() {
        //渐变展示启动屏
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        // A 1000 ms fade from 0.3 to full opacity; its end is one of the two triggers for
        // checkUpdate.
        aa.setDuration(1000);
        llContent.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                checkUpdate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * 请求广告和服务器的版本号对比。
     */
    private void checkUpdate() {
        // A null or empty version on either side skips the update dialog and goes to the ad.
        // Whichever of the fade and the version answer comes first goes on; the other is ignored.
        if (!isNeedCheck) {
            return;
        }
        // Cleared before branching, so the other trigger returns at the check above, even if it
        // arrives while this call is still running.
        isNeedCheck = false;
        if (TextUtils.isEmpty(newVersion) || null == oldVersion || null == newVersion) {
            changePage();
        } else {
            // Only a result of 1 from compareVersions(installed, server) leads to the update
            // dialog; every other value goes to the ad.
            int result = VersionUtils.compareVersions(oldVersion, newVersion);
            if (result == 1) {
                showUpdateDialog();
            } else {
                changePage();
            }
        }
    }

    private void changePage() {
        // The ad's callbacks, not this method, decide when toMain runs.
        loadAd();
    }

    /**
     * 推广页的广告显示完毕
     */
    public void toMain() {
        // The logged-in state picks the next screen, and finish keeps Back from returning to the
        // splash.
        if (mUtils.isLogin()) {
            startActivity(new Intent(mCtx, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    /**
     * 获取服务器最新发布的安装包版本
     */
    private void doAsyncTaskUpdate() {
        // The answer arrives through callbacks, and each path ends in checkUpdate or
        // versionComparison, which move the flow on if the fade has not done so already.
        HttpUtils.getVersionInfo(new JsonCallback<LzyResponse<UpdateDataBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<UpdateDataBean>> response) {
                LzyResponse<UpdateDataBean> lzyResponse = response.body();
                if (lzyResponse != null) {
                    // Only code 200 carries version data. Any other code, a null body or a network
                    // error goes on to the ad, unless the fade already did.
                    if (lzyResponse.code == 200) {
                        // data and newVersion are set together, so a non-empty newVersion means
                        // data is non-null when showUpdateDialog reads it.
                        data = lzyResponse.result;
                        newVersion = data.getAppVersion();//服务器版本号
                        // Stores the server version for other parts of the app.
                        mUtils.saveVersion(newVersion);
                        versionComparison();
                    } else {
                        checkUpdate();
                        Log.i(TAG, "onResponse: " + lzyResponse.msg);
                    }
                } else {
                    checkUpdate();
                    Log.i(TAG, "请求失败~~");
                }
            }

            @Override
            public void onError(Response<LzyResponse<UpdateDataBean>> response) {
                super.onError(response);
                checkUpdate();
            }
        });
    }

    /**
     * 新老版本对比
     */
    public void versionComparison() {
        // Uses the same null and empty guard as checkUpdate. The isNeedCheck tests skip calls once
        // the fade has already decided, and checkUpdate repeats the comparison itself.
        if (TextUtils.isEmpty(newVersion) || null == newVersion || null == oldVersion) {
            if (isNeedCheck) {
                checkUpdate();
            }
            return;
        }
        int result = VersionUtils.compareVersions(oldVersion, newVersion);
        if (result == 1) {
            // With appForce "2", a matching running service sends the flow straight to the ad.
            // Otherwise checkUpdate compares again and decides. getAppForce must not be null
            // once the server version is newer.
            if (data.getAppForce().equals("2")) {
                if (isWorked()) {
                    changePage();
                } else {
                    if (isNeedCheck) {
                        checkUpdate();
                    }
                }
            } else {
                if (isNeedCheck) {
                    checkUpdate();
                }
            }
        } else {
            if (isNeedCheck) {
                checkUpdate();
            }
        }
    }


    /**
     * 更新软件的操作的弹框
     */
    private void showUpdateDialog() {
        // An appForce of "2" skips the dialog and goes straight to the ad.
        if (null != data.appForce && data.appForce.equals("2")) {
            changePage();
            return;
        }
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(SplashActivity.this);
        }
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
        LogUtils.i("updateDialog的值" + updateDialog);
        LogUtils.i("version的值" + data.getAppVersion());
        updateDialog.getVersion().setText("v" + data.getAppVersion());
        // The server text holds literal backslash-n pairs, and replace turns them into real line
        // breaks.
        updateDialog.getDesc().setText(data.getAppDesc().replace("\\n", "\n"));
        // A value of "1" is an optional update: the dialog can be closed or cancelled, and either
        // way the flow goes on to the ad.
        if (data.getAppForce().equals("1")) {
            updateDialog.setIsCancelable(true);
            updateDialog.getClose().setVisibility(View.VISIBLE);
            updateDialog.getForce().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClick: " + mUtils.getReadAndWrite());
                    // Asks for storage access; once it is granted, EasyPermissions calls
                    // testPermissionRequest again and that call opens UpdateActivity.
                    testPermissionRequest();
                    dismissDialog();
                }
            });
            updateDialog.getClose().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    changePage();
                }
            });
            updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // While alertDialog is showing, cancelling the update dialog stays on the
                    // splash.
                    if (alertDialog()) {
                        return;
                    }
                    changePage();
                }
            });
            updateDialog.show();
        } else if (data.getAppForce().equals("0")) {
            updateDialog.getClose().setVisibility(View.GONE);
            updateDialog.setIsCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCancelable(false);
            updateDialog.getForce().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onPermissionsDenied stores true, so a tap after a denial goes to the ad
                    // instead of asking again.
                    if (!mUtils.getReadAndWrite()) {
                        testPermissionRequest();
                    } else {
                        changePage();
                    }
                }
            });
            updateDialog.show();
        }
    }

    /**
     * 跳转到下载页面并关闭升级弹框
     */
    private void isStartServices() {
        // IntentDownServices already finishes the splash; this then releases the update dialog.
        IntentDownServices();
        dismissDialog();
    }

    /**
     * 检测权限
     */
    @AfterPermissionGranted(RC_STORAGE)
    public void testPermissionRequest() {
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, RC_STORAGE, perms);
        } else {
            isStartServices();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can dispatch to onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; the download is started by the annotated testPermissionRequest.
        Log.i(TAG, "onPermissionsGranted: 我同意了你的权限 =================== " + perms.toString());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("您的权限已拒绝，请跳转到设置-应用管理-权限设置界面打开相关权限");
        mUtils.saveIsReadAndWrite(true);
        // The 1500 ms delay gives the toast time to appear before the ad takes over the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //处理逻辑
                changePage();
            }
        }, 1500);
    }


    /**
     * 跳转到下载页面，下载安装包
     */
    private void IntentDownServices() {
        // Passes the download URL and description to UpdateActivity, stores a link built from the
        // same appLink, and finishes the splash.
        Intent intent = new Intent(this, UpdateActivity.class);
        mUtils.saveLink("https://download.example" + URLBuilder.getURLs(data.getAppLink()));
        intent.putExtra("url", URLBuilder.getUrl(data.getAppLink()));
        intent.putExtra("content", data.getAppDesc());
        startActivity(intent);
        dismissAlert();
        finish();
    }

    /**
     * 升级提示框是否正在显示
     */
    private boolean alertDialog() {
        // True only while an alert exists and is on screen.
        if (alertDialog != null && alertDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断当前的连接方式
     */
    public static boolean isWifi(@NonNull Context context) {
        // Any exception in this block, including one caused by having no active network, shows a
        // toast and returns false.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            }
        } catch (Exception e) {
            ToastUtils.showShort("未检测到网络状态");
            return false;
        }
    }

    /**
     * 用来判断服务是否运行.
     */
    private boolean isWorked() {
        ActivityManager myManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        // Scans up to 200 running services and returns true as soon as one has the class name
        // compared below.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(200);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals("com.quaratra.yopro.ui.service.DownAPKService")) {
                LogUtils.i("我return true了");
                return true;
            }
        }
        return false;
    }

    /**
     * 回收升级的弹出的dialog
     */
    private void dismissDialog() {
        if (updateDialog != null) {
            // Nulling the field makes showUpdateDialog build a fresh dialog next time.
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    /**
     * 回收升级提示框
     */
    private void dismissAlert() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * 关闭隐私协议弹框
     */
    private void dismiss() {
        if (mPromptDocDialog != null) {
            mPromptDocDialog.dismiss();
            mPromptDocDialog = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Dismisses dialogs that are still held before the activity's window goes away.
        dismissDialog();
        dismissAlert();
        dismiss();
        super.onDestroy();
    }
}
