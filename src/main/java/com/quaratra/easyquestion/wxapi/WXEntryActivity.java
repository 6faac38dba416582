/*
 * Receives WeChat SDK callbacks: each intent that starts or re-enters the activity is handed to
 * the IWXAPI, which calls back onReq or onResp on this same object. onResp sorts the response by
 * type: a mini-program launch result is logged and closes the activity, a login result is ignored,
 * and a response of type 2 posts "1" to LiveDataBus observers of "wx_share_result".
 */
package com.quaratra.easyquestion.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.quaratra.easyquestion.utils.LiveDataBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
	private static final String TAG="debug";


	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG,  "WXEntryActivity --- onCreate");
		// The API object must exist before onNewIntent runs, because that method uses it without a
		// null check.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d(TAG,  "WXEntryActivity --- onNewIntent");
		// Replacing the stored intent makes getIntent() on the next line return the new intent
		// rather than the launching one.
		setIntent(intent);
		api.handleIntent(getIntent(), this);
	}

	// 请求回调
	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG,  "WXEntryActivity --- onReq");
	}

	// 响应结果回调
	@Override
	public void onResp(BaseResp resp) {
		int type = resp.getType();
		Log.d(TAG,  "WXEntryActivity --- onResp");
		// 小程序启动回调
		if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
			WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
			Log.d(TAG, "onResp   ---   " +launchMiniProResp.extMsg);
			// Only this branch finishes the activity; the other branches leave it open.
			finish();
		} else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {// 登录回调
		}else {

			// Any type other than 2 falls to default and does nothing.
			switch (type) {
				case 2:{
					LiveDataBus.get().with("wx_share_result", String.class).postValue("1");
				}
				default:{
					break;
				}
			}
		}
	}
}
