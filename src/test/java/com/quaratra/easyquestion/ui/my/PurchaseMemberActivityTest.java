/*
 * Checks the VIP purchase screen from its first load through payment and the return from the
 * payment app. Each test opens the screen for a fresh logged-in user, picks a price, and confirms
 * an order through the payment dialog. The helpers assert that exactly one order reaches the
 * server and return it. Alipay is checked through the view intent the screen starts, and its
 * outcome is read back when the activity resumes. WeChat Pay is checked through the PayReq sent to
 * the WeChat package and the results delivered to WXPayEntryActivity.
 */
package com.quaratra.easyquestion.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.base.webview.CommonWebViewActivity;
import com.quaratra.easyquestion.dialog.PaymentDialog;
import com.quaratra.easyquestion.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import apiserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The VIP purchase. */
public class PurchaseMemberActivityTest extends AppTestBase {

    /**
     * Set by open(), so a test can flip the server-side VIP flag of the same user the screen
     * shows.
     */
    private Store.User user;
    /**
     * Held so a test can pause and resume the screen to stand for coming back from a payment app.
     */
    private ActivityController<PurchaseMemberActivity> screen;

    /**
     * The price list must hold three entries before any test touches it; the later checks pick
     * among these three.
     */
    private PurchaseMemberActivity open() {
        user = loggedIn("13800000014");
        screen = Robolectric.buildActivity(PurchaseMemberActivity.class).setup();
        PurchaseMemberActivity vip = screen.get();
        waitFor("the VIP center", () -> vip.rvPrice.getAdapter().getItemCount() == 3);
        idleFor(100);
        return vip;
    }

    /**
     * Taps the activate button, then the payment way given by its view id in the PaymentDialog. It
     * then waits until the server has exactly one order, which it returns; a second order would
     * leave the wait unmet.
     */
    private Store.Order pay(PurchaseMemberActivity vip, int way) {
        idleFor(10);
        vip.tvActivateNow.performClick();
        ((PaymentDialog) dialog()).findViewById(way).performClick();
        waitFor("the order", () -> server.store.orders.size() == 1);
        return server.store.orders.get(0);
    }

    /**
     * Alipay is reached only through an ACTION_VIEW intent whose data uses the alipays scheme; no
     * Alipay activity is run.
     */
    private void alipay(PurchaseMemberActivity vip) {
        waitFor("Alipay", () -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent intent = nextStarted(vip);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("alipays://platformapi/startapp?"));
    }

    @Test
    public void alipayOrderForTheChosenPriceAnswersUnpaidOnReturn() {
        PurchaseMemberActivity vip = open();
        assertEquals("易问用户0014", vip.tvName.getText().toString());
        assertEquals("会员未开通", vip.tvVipStatus.getText().toString());
        assertEquals(View.GONE, vip.llVip.getVisibility());
        assertEquals(5, vip.rvEquity.getAdapter().getItemCount());
        assertTrue(texts(vip.rvEquity).startsWith("无限解卦\n所有卦象详解免费查看\n"));
        assertTrue(texts(vip.rvPrice).startsWith("月卡\n"));

        vip.tvAgreement.performClick();
        Intent page = nextStarted(vip);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("/aboutDt?id=1d568f6bb0fc05ec45670c3cbae4f180", page.getStringExtra("URL"));

        // With no row tapped, the order uses the first price (priceId "1"); Alipay shows up as
        // payType "0".
        Store.Order order = pay(vip, R.id.tv_alipay);
        assertEquals("1", order.priceId);
        assertEquals("0", order.payType);
        assertEquals("1", order.payProductType);
        alipay(vip);
        // Resuming makes the screen ask about the order; the server still has it unpaid, so the
        // failure toast shows and the status stays unopened.
        screen.pause().resume();
        waitFor("支付失败", () -> "支付失败".equals(toast()));
        assertEquals("会员未开通", vip.tvVipStatus.getText().toString());
    }

    @Test
    public void anotherPricePaidMakesTheUserVip() {
        PurchaseMemberActivity vip = open();
        // The third row, index 2, gives priceId "3" at 128.00.
        vip.rvPrice.getChildAt(2).performClick();
        Store.Order order = pay(vip, R.id.tv_alipay);
        assertEquals("3", order.priceId);
        assertEquals("128.00", order.amount);
        alipay(vip);

        // Marks the order paid on the server only, so any change on screen must come from the
        // reload on resume.
        server.store.orders.get(0).status = "1";
        screen.pause().resume();
        waitFor("会员", () -> "会员".equals(vip.tvVipStatus.getText().toString()));
        assertEquals("1", user.isVip);
        assertEquals(View.VISIBLE, vip.llVip.getVisibility());
        assertEquals(user.vipEndTime + "到期", vip.tvVipExpire.getText().toString());
    }

    @Test
    public void wechatPayRequestAndItsResultsThroughWXPayEntryActivity() {
        // Registers a package named as WeChat, with the pay entry class in its metadata, before
        // initIWXAPI runs, so the SDK treats WeChat as installed and able to pay.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(app.getPackageManager()).installPackage(wechat);
        MyApplication.initIWXAPI(app);
        PurchaseMemberActivity vip = open();
        Store.Order order = pay(vip, R.id.tv_wechat);
        assertEquals("1", order.payType);
        waitFor("the PayReq", () -> shadowOf(MyApplication.getInstance()).peekNextStartedActivity() != null);
        Intent req = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        // The test server's prepay id is "wx" plus the order number, and extData names the screen
        // so the result can be routed back to it.
        assertEquals("wx" + order.orderNum, req.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("PurchaseMemberActivity", req.getStringExtra("_wxapi_payreq_extdata"));

        // The server already says VIP before the cancelled result arrives. The screen must still
        // show unopened with no dialog up, which shows that a cancel (-2) does not reload. Only
        // the success result (0) brings in the VIP state.
        user.isVip = "1";
        payResult(-2);
        assertEquals("微信支付被取消", toast());
        assertFalse("no reload", dialog().isShowing());
        assertEquals("会员未开通", vip.tvVipStatus.getText().toString());
        payResult(0);
        waitFor("会员", () -> "会员".equals(vip.tvVipStatus.getText().toString()));
    }

    /** WeChat answers the PayReq by starting the app's WXPayEntryActivity. */
    private void payResult(int errCode) {
        // Builds a PayResp with the given errCode and the same extData as the request, then
        // delivers it with the message extras the SDK reads. The entry activity must finish right
        // away.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = "PurchaseMemberActivity";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class)
                .putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm")));
        assertTrue(entry.isFinishing());
        idleFor(100);
    }
}
