/*
 * Runs the login screen, which offers a phone number plus SMS code login and a WeChat
 * authorization login; both end in saveInfo, which stores the user and opens MainActivity. Sending
 * a code starts a one-second countdown on the send button: doAsyncSendMS sets the shared fields
 * isSend, isNetError and countTime, SMSThread posts TAG_SMS while isSend holds, and mHandler
 * updates the button. The WeChat listener hands errors and the follow-up login to mHandler as
 * messages. The unionid that listener captures is read by wxLogin and is also sent by the phone
 * login. Both login paths need the agreement box ticked first.
 */
package com.quaratra.easyquestion.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.entity.UserBean;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.ui.record.MainActivity;
import com.quaratra.easyquestion.utils.IntentUtils;
import com.quaratra.easyquestion.utils.MatchUtils;
import com.quaratra.easyquestion.utils.SecondClickUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.view_need_offset)
    View viewNeedOffset;
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_register)
    TextView loginBtn;
    @BindView(R.id.tv_send_code)
    TextView sendCode;
    @BindView(R.id.ll_other_login)
    LinearLayout llOtherLogin;
    @BindView(R.id.iv_check)
    ImageView ivCheck;


    private String resultString;

    //定义一个布尔值变量来表示是否可以发送短信验证码
    volatile boolean isSend = false;
    //定义一个布尔值变量来表示是否发送短信验证码失败
    boolean isNetError = false;
    //定义验证码倒计时的时间
    int countTime = 60;

    /**
     * Created in initData, started at most once, on the first SMS send, and interrupted in
     * onDestroy.
     */
    private SMSThread mThread;

    /**
     * Message codes for mHandler. TAG_SMS is the countdown tick from SMSThread; the other two are
     * posted by the WeChat listener on completion and on cancel.
     */
    final int TAG_SMS = 17;
    final int TAG_SMS_SUC = 18;
    final int TAG_SMS_CANCEL = 19;


    //网络出错
    final int NET_ERROR = 136;
    /**
     * TAG_ERROR carries the authorization error text in the message Bundle under "error".
     * TAG_WX_LOGIN asks the handler to run wxLogin.
     */
    final int TAG_ERROR = 137;
    final int TAG_WX_LOGIN = 144;


    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it runs
     * on the main thread's Looper. SMSThread and the WeChat listener post here so that every view
     * change happens on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // One countdown tick, posted about once a second while isSend is true. After a
                // send the label shows 60s, 59s, ... 1s, and the 61st tick re-enables the button
                // and restores its text. A failed send stops the countdown and re-enables the
                // button on the next tick.
                case TAG_SMS:
                    if (isNetError) {
                        isSend = false;
                        sendCode.setEnabled(true);
                        sendCode.setText("获取验证码");
                    } else {
                        // Each send's onStart resets countTime to 60, so the first tick after a
                        // send always lands in this branch.
                        if (countTime == 60) {
                            sendCode.setText(countTime + "s");
                            countTime--;
                        } else if (countTime < 60 & countTime > 0) {
                            sendCode.setText(countTime + "s");
                            countTime--;
                        } else if (countTime == 0) {
                            isSend = false;
                            sendCode.setEnabled(true);
                            sendCode.setText("获取验证码");
                        }
                    }
                    break;
                case NET_ERROR:
                    ToastUtils.showShort("网络故障,请检查网络后再试");
                    break;
                case TAG_ERROR:
                    // The toast appears only when the listener attached a Bundle. The error text
                    // goes to the log, while the user sees a generic message.
                    if (!msg.getData().isEmpty()) {
                        Log.i(TAG, "handleMessage:++++ " + msg.getData().getString("error"));
                        ToastUtils.showShort("授权失败");
                    }
                    break;
                case TAG_WX_LOGIN:
                    // Runs the WeChat login with an empty phone and code. wxLogin sends the
                    // unionid that onComplete stored earlier.
                    wxLogin("", "");
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // Extras can prefill the phone and code fields. Missing or empty extras leave the fields
        // as laid out.
        String tel = getIntent().getStringExtra("tel");
        String pass = getIntent().getStringExtra("pass");
        resultString = getIntent().getStringExtra("resultString");
        if (!TextUtils.isEmpty(tel)) {
            account.setText(tel);
        }
        if (!TextUtils.isEmpty(pass)) {
            etPwd.setText(pass);
        }
    }

    @Override
    protected void initData() {
        // A new, unstarted thread is never interrupted, so this always resets isSend. The thread
        // itself is started later, on the first code send.
        mThread = new SMSThread();
        if (!mThread.isInterrupted()) {
            isSend = false;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn_register, R.id.tv_send_code, R.id.ll_check, R.id.ll_wechat_login, R.id.tv_to_protocol, R.id.title_ll_back, R.id.tv_privacy_policy})
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in order, and each failure shows one toast and stops: agreement,
            // empty phone, empty code, phone format, then the SecondClickUtils gate. The emptiness
            // checks use the untrimmed text, while login receives trimmed values.
            case R.id.btn_register:
                if (!isAgree) {
                    ToastUtils.showShort("同意用户注册协议，才可以登录注册哦");
                    return;
                }
                if (TextUtils.isEmpty(account.getText().toString())) {
                    ToastUtils.showShort("请输入您的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtils.showShort("请输入短信验证码");
                    return;
                }
                if (isValidPhone(account.getText().toString())) {
                    if (SecondClickUtils.isFastClick()) {//点击过快屏蔽
                        login(account.getText().toString().trim(), etPwd.getText().toString().trim());
                    }
                }
                break;
            case R.id.ll_check:
                // isAgree starts false, so both login paths refuse until this is tapped once. The
                // check icon's selected state mirrors the flag.
                isAgree = !isAgree;
                ivCheck.setSelected(isAgree);

                break;
            case R.id.ll_wechat_login:
                if (!isAgree) {
                    ToastUtils.showShort("同意用户注册协议，才可以登录注册哦");
                    return;
                }
                wechatLogin();
                break;
            case R.id.tv_to_protocol:
                // Both document links open the shared web view screen and differ only in the id
                // query parameter.
                IntentUtils.IntentToCommonWebView(this, true, false, R.color.CE8_3C_3C2, true, "/aboutDt?id=1");
                break;
            case R.id.title_ll_back:
                finish();
                break;
            case R.id.tv_privacy_policy:
                IntentUtils.IntentToCommonWebView(this, true, false, R.color.CE8_3C_3C2, true, "/aboutDt?id=2");
                break;
            case R.id.tv_send_code:
                if (TextUtils.isEmpty(account.getText().toString().trim())) {
                    ToastUtils.showShort("请输入您的手机号");
                    return;
                }
                // isValidPhone shows its own toast for a bad number, so this branch only has to
                // skip the send.
                if (isValidPhone(account.getText().toString())) {
                    doAsyncSendMS(account.getText().toString());
                }
                break;

        }

    }

    private boolean isAgree;

    private void wechatLogin() {
        // Without the WeChat client installed, no authorization is attempted.
        if (!MyApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        final Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {//回调信息，可以在这里获取基本的授权返回的信息，但是注意如果做提示和UI操作要传到主线程handler里去执行
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.i("我onError了" + throwable);
                throwable.printStackTrace();
                //错误监听
                Bundle bundle = new Bundle();
                bundle.putString("error", throwable + "");
                // The error is passed to mHandler as TAG_ERROR with the throwable's text under
                // "error", so the toast is shown by the handler.
                Message msg = mHandler.obtainMessage();
                msg.setData(bundle);
                msg.what = TAG_ERROR;
                mHandler.sendMessage(msg);

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message msg = mHandler.obtainMessage();
                msg.what = TAG_SMS_SUC;
                mHandler.sendMessage(msg);
                platform.getDb().exportData();//解析资料
                PlatformDb platDB = platform.getDb();//获取数据库相关信息
                //通过DB获取各种数据
                gender = platDB.getUserGender();
                icon = platDB.getUserIcon();
                String userId = platDB.getUserId();
                name = platDB.getUserName();
                // unionid is read from the raw response map, not from PlatformDb. When it is
                // absent it stays null and no server login starts.
                Object unionidValue = hashMap.get("unionid");
                unionid = unionidValue != null ? unionidValue.toString() : null;
                LogUtils.i("全部返回值" + hashMap);
                Log.e(TAG, "openId." + unionid + "..........");
                LogUtils.i(".....gender-----" + gender + ".....icon-----" + icon + ".....id-----" + userId + ".....name----" + name);
                LogUtils.i(".icon的值" + icon + "..........");
                LogUtils.i("weixin  UnionId>>>>> " + unionid);
                if (unionid != null) {
                    doRequestOpenId("weChat");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = mHandler.obtainMessage();
                msg.what = TAG_SMS_CANCEL;
                mHandler.sendMessage(msg);
            }

        });
        // Any stored authorization is removed first, so showUser authorizes again and onComplete
        // delivers fresh data.
        if (plat.isAuthValid()) {//已有授权时先移除，重新授权
            plat.removeAccount(true);
        }
        plat.showUser(null);//授权，获取用户信息
    }

    private void doRequestOpenId(String type) {
        Map<String, String> requestParams = new HashMap<>();
        // Only "QQ" and "weChat" add a key; any other type leaves the map empty.
        if (type.equals("QQ")) {
            requestParams.put("userQq", unionid);
        } else if (type.equals("weChat")) {
            requestParams.put("userWechat", unionid);
        }
        // The login step is posted to mHandler rather than called here, so wxLogin runs on the
        // handler's thread.
        mHandler.sendEmptyMessage(TAG_WX_LOGIN);

    }


    boolean isChanged = false;

    private String name;
    private String icon;
    private String gender;
    /**
     * These are filled by the WeChat onComplete. unionid is also passed by the phone login, where
     * it is null unless a WeChat authorization completed earlier in this activity.
     */
    private String unionid;

    private void wxLogin(String phone, String code) {
        // The loading dialog is dismissed in both callbacks. A "200" code with no data only
        // dismisses it; any other code shows the server's message.
        mLoading.show();
        HttpUtils.wxLogin(phone, code, unionid, new JsonCallback<BaseEntity<UserBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<UserBean>> response) {
                mLoading.dismiss();
                BaseEntity<UserBean> body = response.body();
                if (TextUtils.equals(body.getCode(), "200")) {
                    UserBean data = body.getData();
                    if (data != null) {
                        saveInfo(data);
                    }
                } else {
                    ToastUtils.showShort(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<UserBean>> response) {
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
            }
        });
    }

    /**
     * Same flow as wxLogin, but it goes through accountLogin with the phone number and SMS code.
     */
    private void login(String phone, String code) {
        mLoading.show();
        HttpUtils.accountLogin(phone, code, unionid, new JsonCallback<BaseEntity<UserBean>>() {
            @Override
            public void onSuccess(Response<BaseEntity<UserBean>> response) {
                mLoading.dismiss();
                BaseEntity<UserBean> body = response.body();
                if (TextUtils.equals(body.getCode(), "200")) {
                    UserBean data = body.getData();
                    if (data != null) {
                        saveInfo(data);
                    }
                } else {
                    ToastUtils.showShort(body.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<UserBean>> response) {
                super.onError(response);
                mLoading.dismiss();
                ToastUtils.showShort(response.message());
            }
        });
    }

    private void saveInfo(UserBean user) {
        // Any previous session is cleared before saving. The uid and phone are stored only when
        // the id is non-empty, but the screen switches to MainActivity in either case.
        mUtils.logOut();
        if (!TextUtils.isEmpty(user.id)) {
            mUtils.saveUid(user.id);
            mUtils.saveTel(user.userPhone);
        }
        // Posted on loginBtn with a 400 ms delay; after it, MainActivity starts and this screen
        // finishes.
        loginBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 400);
    }

    /**
     * 对手机号进行校验
     */
    private boolean isValidPhone(String phone) {
        // Shows its own toast on failure, so callers only need to stop.
        if (!MatchUtils.isValidPhoneNumber(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    private void doAsyncSendMS(String phone) {
        HttpUtils.sendMsg(phone, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onStart(Request<BaseEntity<String>, ? extends Request> request) {
                super.onStart(request);
                // onStart runs before the reply arrives, so the countdown begins at once. For
                // example, a resend after an earlier countdown resets countTime to 60, and the
                // running thread resumes ticking because isSend is true again.
                isSend = true;
                isNetError = false;
                countTime = 60;
                // No further send until the countdown ends or this one fails.
                sendCode.setEnabled(false);
                // The thread is started only on the first send; later sends reuse the running loop
                // by setting isSend again.
                if (!mThread.isAlive() && !mThread.isInterrupted()) {
                    mThread.start();
                }
            }

            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                if (response.isSuccessful()) {
                    BaseEntity<String> body = response.body();
                    // A reply with a code other than "200" counts as a failed send: isNetError is
                    // set and isSend cleared, which stops further ticks.
                    if ("200".equals(body.getCode())) {
                        ToastUtils.showShort("验证码已发送");
                        isNetError = false;
                    } else {
                        if (!TextUtils.isEmpty(body.getMsg()))
                            ToastUtils.showShort(body.getMsg());
                        isNetError = true;
                        isSend = false;
                    }
                }
            }

            @Override
            public void onError(Response<BaseEntity<String>> response) {
                super.onError(response);
                ToastUtils.showShort("网络故障,请稍后再试");
                isSend = false;
                isNetError = true;
                // The button is reset right here, because clearing isSend stops the ticks that
                // would otherwise restore it.
                sendCode.setEnabled(true);
                sendCode.setText("获取验证码");
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting ends SMSThread: either the loop condition sees the flag, or a sleep in
        // progress throws and run returns.
        mThread.interrupt();
    }

    /**
     * 短信倒计时线程
     */
    private class SMSThread extends Thread {
        @Override
        public void run() {
            // While isSend is true, each pass sleeps one second and then posts one TAG_SMS. The
            // handler's tick decides when the countdown ends by clearing isSend.
            while (!Thread.currentThread().isInterrupted()) {
                if (isSend) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = TAG_SMS;
                    msg.sendToTarget();
                }
            }
        }
    }


}
