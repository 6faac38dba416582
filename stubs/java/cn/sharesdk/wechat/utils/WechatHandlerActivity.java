// Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils): the plain Activity that the
// app's wxapi.WXEntryActivity extends.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
