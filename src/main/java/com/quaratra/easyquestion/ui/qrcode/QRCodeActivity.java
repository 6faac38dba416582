/*
 * Scans codes with the camera and handles order write-off. The scan view reports results to this
 * activity as its delegate. A result starting with "XLQB" is looked up on the server, and the
 * first record found is shown in a write-off dialog. Confirming sends the write-off. On success
 * the screen signals three LiveDataBus keys and finishes. Rejection, an empty result or a failed
 * request restarts spotting two seconds later through a main-thread handler. The screen can also
 * toggle the flashlight, decode an image picked from the gallery, or switch to manual entry.
 */
package com.quaratra.easyquestion.ui.qrcode;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.dialog.WriteOffDialog;
import com.quaratra.easyquestion.entity.RecordBean;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.http.HttpUtils;
import com.quaratra.easyquestion.ui.writeoff.InputWriteOffActivity;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.quaratra.easyquestion.utils.StatusBarUtil;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 二维码，条形码扫码
 */
public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Request code for the gallery pick. onActivityResult matches it before decoding the image.
     */
    public static final int REQUEST_IMAGE = 112;
    public String TAG = "storeFrags";
    private InactivityTimer inactivityTimer;

    @BindView(R.id.btn_flash)
    ImageButton Ivflash;
    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    /**
     * Tracks the flashlight so one button can both open and close it and show the matching icon.
     * onDestroy resets it to off.
     */
    private boolean isFlashOn = false;
    /**
     * Bound to the main looper so delayed scan retries run on the UI thread. onDestroy removes
     * them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getContentView() {
        return R.layout.activity_qrcode_;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, ColorUtils.getColor(R.color.c_4169ef), 0);
        mZXingView.setDelegate(this);
    }

    @Override
    protected void initData() {
        mZXingView.setDelegate(this);
        // The camera is started before spotting begins, and the scan box is shown along with it.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A scan retry still waiting is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
        mZXingView.onDestroy();
        isFlashOn = false;
        // Turns the flashlight off and sets the icon to off, so the flag, the light and the icon
        // agree on teardown.
        mZXingView.closeFlashlight();
        Ivflash.setImageResource(R.mipmap.flash_off);
    }

    @OnClick({R.id.title_ll_back, R.id.title_rl_next, R.id.btn_flash, R.id.tv_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_flash:
                // The icon, the flag and the light change together, so each press flips all three.
                if (isFlashOn) {
                    Ivflash.setImageResource(R.mipmap.flash_off);
                    isFlashOn = false;
                    mZXingView.closeFlashlight();
                } else {
                    Ivflash.setImageResource(R.mipmap.flash_on);
                    isFlashOn = true;
                    mZXingView.openFlashlight();
                }
                break;
            case R.id.title_ll_back:
                finish();
                overridePendingTransition(0, R.anim.bottom_out);
                break;
            case R.id.title_rl_next:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The picked image comes back in onActivityResult under REQUEST_IMAGE.
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case R.id.tv_input:
                startActivity(new Intent(mCtx, InputWriteOffActivity.class));
                // The scanner closes once manual entry opens, so going back from there skips it.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every way out through finish, including after a successful write-off, exits with the
        // bottom_out animation and no enter animation.
        overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan box is shown again for any result, including a cancelled pick.
        mZXingView.showScanRect();
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                // The returned image uri is turned into a file path and decoded by the scan view.
                // The decoded text then reaches onScanQRCodeSuccess like a camera scan.
                String picturePath = ImageUtil.getImageAbsolutePath(this, data.getData());
                mZXingView.decodeQRCode(picturePath);
            }
        }

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "onScanQRCodeSuccess:" + result);
        vibrate();
        if (mZXingView != null) {
            // Spotting stops so a second result does not arrive while this one is handled. The
            // failure paths turn it back on through scanRetry.
            mZXingView.stopSpot();
        }
        if (!TextUtils.isEmpty(result)) {
            // Only results starting with "XLQB" are looked up as orders. Any other result, and an
            // empty one, resumes scanning.
            if (result.startsWith("XLQB")) {
                queryOrder(result);
            } else {
                scanRetry();
            }
        } else {
            scanRetry();
        }
    }

    /**
     * With code "200" and a non-empty list, only the first record is offered for write-off, and an
     * empty list resumes scanning. Any other code resumes scanning and shows the server message.
     */
    private void queryOrder(String orderCode) {
        // The loading dialog is shown here, and both callbacks dismiss it before acting.
        mLoading.show();
        HttpUtils.getShopOrderProductCancelTwo(orderCode, new JsonCallback<BaseEntity<List<RecordBean>>>() {
            @Override
            public void onSuccess(Response<BaseEntity<List<RecordBean>>> response) {
                mLoading.dismiss();
                BaseEntity<List<RecordBean>> entity = response.body();
                // The server code is compared as the string "200". A numeric code or a missing
                // code counts as failure.
                if (TextUtils.equals(entity.getCode(), "200")) {
                    List<RecordBean> orders = entity.getData();
                    if (orders != null && orders.size() > 0) {
                        RecordBean orderBean = orders.get(0);
                        if (orderBean != null) {
                            showWriteOffDialog(orderBean);
                        }
                    } else {
                        scanRetry();
                    }
                } else {
                    scanRetry();
                    // Shows the server's message for a rejected lookup, while scanning restarts in
                    // the background.
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseEntity<List<RecordBean>>> response) {
                super.onError(response);
                mLoading.dismiss();
                // On a transport failure the toast shows the response's message, not a server
                // message.
                ToastUtils.showShort(response.message());
                scanRetry();
            }
        });
    }

    private void showWriteOffDialog(RecordBean orderBean) {
        // Confirming writes off the record's cancelNumber, not the scanned text. Declining
        // restarts scanning.
        WriteOffDialog dialog = new WriteOffDialog(mCtx, orderBean);
        dialog.setOnOkClickListener(new WriteOffDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                writeOffOrder(orderBean.cancelNumber);
            }

            @Override
            public void onNoClick() {
                scanRetry();
            }
        });
        dialog.show();
    }

    private void writeOffOrder(String cancelNumber) {
        mLoading.show();
        HttpUtils.getShopOrderProductCancel(cancelNumber, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                mLoading.dismiss();
                BaseEntity<String> entity = response.body();
                if (TextUtils.equals(entity.getCode(), "200")) {
                    // Each of the keys "hexiao", "order" and "refresh" receives the value "1", for
                    // anything observing them.
                    LiveDataBus.get().with("hexiao", String.class).postValue("1");
                    LiveDataBus.get().with("order", String.class).postValue("1");
                    LiveDataBus.get().with("refresh", String.class).postValue("1");
                    // The screen closes only after a successful write-off. Otherwise scanning
                    // restarts.
                    finish();
                } else {
                    scanRetry();
                }
                // The server message is shown on both success and rejection.
                ToastUtils.showShort(entity.getMsg());
            }

            @Override
            public void onError(Response<BaseEntity<String>> response) {
                super.onError(response);
                mLoading.dismiss();
                scanRetry();
                ToastUtils.showShort(response.message());
            }
        });
    }

    /**
     * Resumes spotting after 2000 ms, without blocking the main thread. The null check covers
     * calls made after unbind cleared the view.
     */
    private void scanRetry() {
        // postDelayed returns at once, so the UI stays responsive during the 2000 ms wait.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mZXingView != null) {
                    mZXingView.startSpotAndShowRect();
                }
            }
        }, 2000);
    }

    /**
     * Example: with the tip "A", a dark frame gives "A\n环境过暗，请打开闪光灯". The contains check stops a
     * second copy from being added. A later bright frame cuts the tip back to "A".
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // The cut is made at the first copy of the warning, so any text after it is
                // dropped too.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged. The user sees no message, and nothing is retried.
        Log.e(TAG, "打开相机出错");
    }
}
