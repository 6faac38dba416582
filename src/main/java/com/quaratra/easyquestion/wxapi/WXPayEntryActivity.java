/*
 * Receives WeChat payment results through the SDK callback interface and hands them on to the app.
 * Each intent, at start or on re-entry, goes to IWXAPI.handleIntent, which calls onResp. For a
 * pay-type response, errCode -1 and -2 each show a short toast and errCode 0 posts the PayResp to
 * LiveDataBus observers of "WX_Pay_result". Other errCodes and non-pay responses post nothing.
 * Every response that reaches onResp then finishes the activity.
 */
package com.quaratra.easyquestion.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.quaratra.easyquestion.utils.UserUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    private UserUtils mUtils;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        setIntent(intent);
        // The incoming intent is passed directly, and it is also stored so a later getIntent()
        // returns it.
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

    Intent intent=null;
	@Override
	public void onResp(BaseResp resp) {


		 LogUtils.i("type的值"+resp.getType());
        LogUtils.i("PAYBYWX的值"+ConstantsAPI.COMMAND_PAY_BY_WX);
        LogUtils.i("resp的errCode的值"+resp.errCode);
		// Responses of any other type skip the switch but still reach finish() below.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            mUtils=UserUtils.getInstance();
            switch (resp.errCode) {
                case -1:
                    ToastUtils.showShort("微信支付失败");
                    break;
                case -2:
                    ToastUtils.showShort("微信支付被取消");
                    try {
                        // The cast fails with ClassCastException if the response is not a PayResp;
                        // the catch only prints the stack trace.
                        if (TextUtils.equals(((PayResp) resp).extData, "3")) {

                        }
                    }catch (Exception e){
                        e.printStackTrace();

                    }
                    break;
                case 0:
                    LogUtils.i("我进入errCode == 0 了"+resp.errCode);
                    try {
                        // Observers get the whole PayResp, extData included, not just the errCode,
                        // so they can tell which order finished.
                        PayResp response = (PayResp) resp;
                        // If the cast above fails, nothing is posted, and observers of this
                        // channel hear nothing about the payment.
                        LiveDataBus.get().with("WX_Pay_result",PayResp.class).postValue(response);
                    }catch (Exception e){
                        e.printStackTrace();

                    }
                    break;
                default:
                    break;
            }
        }
        LogUtils.i("我finish了");
        // Runs after every response, whatever its type or errCode, so the activity never stays
        // open after a result arrives.
        finish();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("w onDestory了");
    }
}
