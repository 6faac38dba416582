/*
 * Shares a web page to WeChat through one shared instance: callers chain setContext, setContent,
 * then getSherDialog, and a choice in the sheet calls shareWeb with the matching scene. The
 * context and content live in the singleton between calls, so each share overwrites the last one's
 * values and they remain held afterwards. Sending needs MyApplication.mWxApi to have been created.
 */
package com.quaratra.easyquestion.shre;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信分享：底部弹框选择微信好友或朋友圈，以网页消息分享。The result comes back through
 * WXEntryActivity as LiveDataBus "wx_share_result".
 */
public class ShareUtils {
    /**
     * The only instance, created when the class loads; its fields are shared by every caller.
     */
    private static final ShareUtils INSTANCE = new ShareUtils();

    /**
     * Stays held after the dialog closes, until the next setContext; it must be able to host a
     * dialog window, such as an activity.
     */
    private Context mContext;
    private String mTitle;
    private String mContent;
    private String mUrl;

    private ShareUtils() {
    }

    public static ShareUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Returns this so the calls can be chained.
     */
    public ShareUtils setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * 分享内容。img is not used: no thumbnail is downloaded.
     */
    public ShareUtils setContent(String img, String title, String content, String url) {
        // These fields are read only when a share option is tapped, so content set now is what
        // gets sent.
        mTitle = title;
        mContent = content;
        mUrl = url;
        return this;
    }

    /**
     * 显示分享弹框
     */
    public void getSherDialog() {
        // A new dialog is built on every call; nothing keeps a reference to it once it closes.
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share);
        dialog.findViewById(R.id.tv_wechat).setOnClickListener(v -> {
            dialog.dismiss();
            // Dismissing first closes the sheet before control passes to WeChat.
            shareWeb(SendMessageToWX.Req.WXSceneSession);
        });
        dialog.findViewById(R.id.tv_moments).setOnClickListener(v -> {
            dialog.dismiss();
            shareWeb(SendMessageToWX.Req.WXSceneTimeline);
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * 以网页消息分享到微信会话或朋友圈
     */
    private void shareWeb(int scene) {
        // mWxApi stays null until MyApplication.initIWXAPI runs, which onCreate skips on the first
        // launch before consent; a null API and a missing WeChat both show this toast and send
        // nothing.
        if (MyApplication.mWxApi == null || !MyApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mContent;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag carries the current time in milliseconds so each request's reply can
        // be told apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // sendReq hands the request to WeChat and returns before the user finishes there.
        MyApplication.mWxApi.sendReq(req);
    }
}
