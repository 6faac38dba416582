/*
 * Changes the account's phone number with SMS verification. The current number is shown read-only.
 * A code is requested for the new number, then the code and the new number are submitted, and on
 * success the number is saved through mUtils and the screen closes. The send-code button runs a
 * countdown: the request callback's onStart sets isSend, resets countTime and starts one
 * SMSThread. That thread posts TAG_SMS to mHandler about once a second while isSend is true.
 * mHandler updates the label and re-enables the button once countTime reaches zero or isNetError
 * is set.
 */
package com.quaratra.easyquestion.ui.my;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.net.URLBuilder;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.utils.MatchUtils;
import com.quaratra.easyquestion.utils.SecondClickUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ModifyPhoneActivity
 * @Description: 修改手机号
 */
public class ModifyPhoneActivity extends BaseActivity {

  private static final String TAG = "ModifyPhoneActivity";

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.et_account)
  EditText etAccount;
  @BindView(R.id.tv_send_code)
  TextView tvSendCode;
  @BindView(R.id.et_pwd)
  EditText etPwd;
  @BindView(R.id.view_pwd_line)
  View viewPwdLine;
  @BindView(R.id.et_new_phone)
  EditText etNewPhone;
  @BindView(R.id.btn_register)
  TextView btnRegister;

  /**
   * One countdown thread per activity, interrupted in onDestroy. A Thread can be started only
   * once, which is why onStart checks isAlive() before start().
   */
  private SMSThread mThread;
  /**
   * isSend is volatile because the SMSThread loop reads it off the main thread, while callbacks
   * and mHandler write it.
   */
  volatile boolean isSend = false;
  boolean isNetError = false;                                        //是否网络错误
  /**
   * Seconds left on the countdown. Each send request resets it to 60.
   */
  int countTime = 60;
  /**
   * mHandler handles TAG_SMS, NET_ERROR and TAG_ERROR. SMSThread posts only TAG_SMS.
   */
  final int TAG_SMS = 0x00000011;                                    //短信发送计时
  final int TAG_SMS_SUC = 0x00000012;                                //短信发送成功
  final int TAG_SMS_CANCEL = 0x00000013;                             //短信发送暂停
  final int NET_ERROR = 0x00000088;                                 //网络异常
  final int TAG_ERROR = 0x00000089;                                 //处理异常
  private String mLawyerId;


  @Override
  protected int getContentView() {
    return R.layout.activity_modify_phone;
  }

  @Override
  protected void initView() {
    ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
    tvTitle.setText("修改手机号");
    String userPhone = getIntent().getStringExtra("userPhone");
    if (!TextUtils.isEmpty(userPhone)){
     etAccount.setText(userPhone);
    }
    // The current number cannot be edited. The empty check on etAccount in onClick fails only when
    // no userPhone extra was supplied.
    etAccount.setEnabled(false);
  }

  @Override
  protected void initData() {
    // The thread is created here but not started. The send callback's onStart starts it.
    mThread = new SMSThread();
    if (!mThread.isInterrupted()) isSend = false;
  }

  @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.btn_register})
  public void onClick(View v){
    switch (v.getId()){
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_register:
        if (TextUtils.isEmpty(etAccount.getText().toString())){
          ToastUtils.showShort("请输入您的手机号");
          return;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString())){
          ToastUtils.showShort("请输入短信验证码");
          return;
        }
        // Checks run in order: current number present, code entered, new number valid, then the
        // click guard. The request goes out only when SecondClickUtils.isFastClick() returns true.
        if (!isValidPhone(etNewPhone.getText().toString())) return;
        if (!SecondClickUtils.isFastClick()) return;
        // The code and new number are trimmed before sending. The validity check above saw the
        // untrimmed new number.
        updateUserPhone(etPwd.getText().toString().trim(),etNewPhone.getText().toString().trim());
        break;
      case R.id.tv_send_code:
        if (TextUtils.isEmpty(etNewPhone.getText()) || etNewPhone.getText().toString().equals("")){
          ToastUtils.showShort("请输入您的手机号");
          return;
        }
        if (!isValidPhone(etNewPhone.getText().toString())) return;
        // The verification code is requested for the new number, not the current one.
        doAsyncSendMS(etNewPhone.getText().toString());
        break;

    }
  }

  /**
   * updateUserPhone  修改手机号
   */
  private void updateUserPhone(String code,String userPhone){
    mLoading.show();
    HttpUtils.updateUserPhone(code, userPhone, new JsonCallback<BaseEntity<String>>() {
      @Override
      public void onSuccess(Response<BaseEntity<String>> response) {
        mLoading.dismiss();
        BaseEntity<String> body = response.body();
        if (TextUtils.equals(body.getCode(), "200")) {
          // The new number is stored locally only after the server answers "200".
          mUtils.saveTel(userPhone);
          finish();
        } else {
          ToastUtils.showShort(body.getMsg());
        }
      }

      @Override
      public void onError(Response<BaseEntity<String>> response) {
        super.onError(response);
        mLoading.dismiss();
        ToastUtils.showShort(response.message());
      }
    });
  }

  /**
   * isValidPhone    数据验证
   */
  private boolean isValidPhone(String  mPhone) {
    // MatchUtils decides the accepted format. On failure the user sees a toast, and every caller
    // returns without sending.
    if (!MatchUtils.isValidPhoneNumber(mPhone)) {
      ToastUtils.showShort("请输入正确的手机号码");
      return false;
    }
    return true;
  }

  /**
   * doAsyncSendMS     异步发送短信
   */
  private void doAsyncSendMS(String mPhone) {
    Map<String, String> pairs = new HashMap<>();
    pairs.put("userPhone", mPhone);
    // Every send goes through the shared callback field below, so countdown state is driven from a
    // single place.
    HttpUtils.postRequest(URLBuilder.getUrl("/app/login/getSmsCode"),
      ModifyPhoneActivity.this, pairs, callback);
  }

  @SuppressWarnings("rawtypes")
  private JsonCallback<BaseEntity> callback  = new JsonCallback<BaseEntity>() {

    @Override
    public void onStart(Request<BaseEntity, ? extends Request> request) {
      super.onStart(request);
      isSend = true;
      isNetError = false;
      countTime = 60;
      // No further send until the countdown ends or this one fails.
      tvSendCode.setEnabled(false);
      // Later sends reuse the running thread. Resetting countTime and setting isSend is enough for
      // it to resume ticking from 60.
      if (!mThread.isAlive() && !mThread.isInterrupted())  mThread.start();
    }

    @Override
    public void onSuccess(Response<BaseEntity> response) {
      // A server rejection sets isNetError and clears isSend. Clearing isSend stops SMSThread from
      // posting further ticks. The toast appears only if the message is non-empty.
      if (response.isSuccessful()) {
        BaseEntity body = response.body();
        if ("200".equals(body.getCode())) {
          ToastUtils.showShort("验证码已发送");
          isNetError = false;
        } else {
          if (!TextUtils.isEmpty(body.getMsg()))ToastUtils.showShort(body.getMsg());
          isNetError = true;
          isSend = false;
        }
      }
    }

    @Override
    public void onError(Response<BaseEntity> response) {
      super.onError(response);
      ToastUtils.showShort("网络故障,请稍后再试");
      // A transport failure re-enables the button and restores its label at once, without waiting
      // for a handler tick.
      isSend = false;
      isNetError = true;
      tvSendCode.setEnabled(true);
      tvSendCode.setText("获取验证码");
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // If the thread is sleeping, the interrupt raises InterruptedException and run returns.
    // Otherwise the loop condition sees the flag.
    mThread.interrupt();
  }

  private class SMSThread extends Thread{
    @Override
    public void run() {
      // Roughly one tick per second, and only while isSend is true, until an interrupt ends it.
      while (!Thread.currentThread().isInterrupted()) {
        if (isSend) {
          try {
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            e.printStackTrace();
            return;
          }
          // The message comes from mHandler's pool and is handled on the thread whose Looper
          // mHandler was created with, so view updates happen there.
          Message msg = mHandler.obtainMessage();
          msg.what = TAG_SMS;
          msg.sendToTarget();
        }
      }
    }
  }

  /**
   * The no-argument Handler binds to the Looper of the thread that creates this activity.
   */
  private Handler mHandler = new Handler(){
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case NET_ERROR:
          ToastUtils.showShort("网络故障,请检查网络后再试");
          break;
        case TAG_ERROR:
          // A TAG_ERROR message is expected to carry an "error" string in its data bundle. With an
          // empty bundle, nothing is logged or shown.
          if (!msg.getData().isEmpty()) {
            Log.i(TAG, "handleMessage:++++ " + msg.getData().getString("error"));
            ToastUtils.showShort("授权失败");
          }
          break;
        case TAG_SMS:
          // An error takes priority over the countdown, ends it and re-enables the button.
          if (isNetError) {
            isSend = false;
            tvSendCode.setEnabled(true);
            tvSendCode.setText("获取验证码");
          } else {
            // Worked ticks: the first tick shows "60s" and sets 59. Ticks two to sixty show "59s"
            // down to "1s", and the last of them leaves 0. Tick 61 re-enables the button, so the
            // wait is about 61 seconds.
            if (countTime == 60) {
              tvSendCode.setText(countTime + "s");
              countTime--;
            } else {
              // The single & evaluates both comparisons. With int operands it gives the same
              // result as &&.
              if (countTime < 60 & countTime > 0) {
                tvSendCode.setText(countTime + "s");
                countTime--;
              } else if (countTime == 0) {
                // Clearing isSend stops further ticks. The thread keeps looping without posting
                // until onDestroy interrupts it.
                isSend = false;
                tvSendCode.setEnabled(true);
                tvSendCode.setText("获取验证码");
              }
            }
          }
          break;
      }
    }
  };

}
