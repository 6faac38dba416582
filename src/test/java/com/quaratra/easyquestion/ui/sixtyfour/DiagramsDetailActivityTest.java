/*
 * Tests the record detail screen and the ways its cover can be lifted. A record is seeded on the
 * server and opened by id. The cover (llOver) must hide once the server marks the record unlocked:
 * by a rewarded video, by VIP status, or by a WeChat share started from the unlock dialog. A share
 * started from the plain share button must not unlock. WeChat's replies are delivered by launching
 * WXEntryActivity with a response bundle.
 */
package com.quaratra.easyquestion.ui.sixtyfour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.dialog.UnlockDialog;
import com.quaratra.easyquestion.ui.my.PurchaseMemberActivity;
import com.quaratra.easyquestion.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import apiserver.Store;

import org.junit.Test;

/** The record detail and its unlocks. */
public class DiagramsDetailActivityTest extends AppTestBase {

    private Store.User user;
    private Store.Record record;

    /**
     * Seeds record id "3" with fixed lines and time for the owner and opens the detail with its
     * id. The name text filling in marks the load as done.
     */
    private DiagramsDetailActivity open(Store.User owner) {
        user = owner;
        record = new Store.Record();
        record.id = server.store.nextId("record");
        record.userId = user.id;
        record.divinatorySymbolsId = "3";
        record.heavenEarth = "1,0,0,0,1,0";
        record.insertTime = "2024-05-01 08:00:00";
        server.store.records.add(record);
        DiagramsDetailActivity detail = launch(DiagramsDetailActivity.class,
                new Intent(app, DiagramsDetailActivity.class).putExtra("id", record.id));
        waitFor("the record", () -> detail.tvName.getText().length() > 0);
        return detail;
    }

    private static UnlockDialog lookAll(DiagramsDetailActivity detail) {
        idleFor(10);
        detail.llLookAll.performClick();
        waitFor("the unlock dialog", () -> dialog() instanceof UnlockDialog && dialog().isShowing());
        return (UnlockDialog) dialog();
    }

    /**
     * The share dialog is told apart from others by its tv_moments view.
     */
    private static Dialog shareDialog() {
        waitFor("the share dialog", () -> dialog().findViewById(R.id.tv_moments) != null && dialog().isShowing());
        return dialog();
    }

    /** Picks 微信好友 in the share dialog, then WeChat answers through WXEntryActivity. */
    private void shareToWeChat() {
        // Taps the WeChat friends entry and takes the intent sent to the WeChat package. The reply
        // carries that request's transaction, so the app can match the answer to the share that
        // asked for it.
        shareDialog().findViewById(R.id.tv_wechat).performClick();
        Intent sent = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        resp.transaction = sent.getStringExtra("_wxapi_basereq_transaction");
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        launch(WXEntryActivity.class, new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm")));
        idleFor(10);
    }

    @Test
    public void detailShowsTheRecordAndTheRewardedVideoUnlocksIt() {
        DiagramsDetailActivity detail = open(loggedIn("13800000009"));
        assertEquals("水雷屯", detail.tvName.getText().toString());
        assertEquals("元亨利贞，勿用有攸往，利建侯", detail.tvDivinationWords.getText().toString());
        assertEquals("上坎下震", detail.tvDivinationType.getText().toString());
        assertEquals("䷂", detail.tvDesc.getText().toString());
        assertEquals("起卦时间：2024-05-01 08:00:00", detail.tvTime.getText().toString());
        // The explanation page is loaded from the server's /symbols page for id 3.
        assertEquals(server.baseUrl() + "/symbols/3.html", shadowOf(detail.webview).getLastLoadedUrl());
        // A non-VIP user's record starts covered.
        assertEquals(View.VISIBLE, detail.llOver.getVisibility());

        lookAll(detail).findViewById(R.id.tv_video).performClick();
        waitFor("the unlock on the server", () -> "1".equals(record.unlocked));
        assertEquals(View.GONE, detail.llOver.getVisibility());
    }

    @Test
    public void aVipUsersRecordOpensUncovered() {
        Store.User vip = loggedIn("13800000019");
        vip.isVip = "1";
        assertEquals(View.GONE, open(vip).llOver.getVisibility());
    }

    @Test
    public void withAdsOffTheDialogHasNoVideoAndVipOpensThePurchase() {
        // With ads off on the server, the unlock dialog hides the video option but keeps share.
        server.store.adOpen = "0";
        DiagramsDetailActivity detail = open(loggedIn("13800000029"));
        UnlockDialog unlock = lookAll(detail);
        assertEquals(View.GONE, unlock.findViewById(R.id.tv_video).getVisibility());
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.tv_share).getVisibility());

        unlock.findViewById(R.id.tv_vip).performClick();
        assertEquals(PurchaseMemberActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // Choosing VIP opens the purchase screen and closes the detail.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void onlyAShareFromTheUnlockDialogUnlocks() {
        // A package named as WeChat is enough for sharing; no pay metadata is needed here.
        shadowOf(app.getPackageManager()).installPackage(wechat());
        MyApplication.initIWXAPI(app);
        DiagramsDetailActivity detail = open(loggedIn("13800000039"));
        lookAll(detail).findViewById(R.id.tv_share).performClick();
        // Opening the share dialog from the unlock dialog and cancelling it must leave the record
        // locked.
        shareDialog().findViewById(R.id.tv_cancel).performClick();

        idleFor(10);
        // A successful share started from the plain share button leaves unlocked at "0" and the
        // cover shown.
        detail.llShare.performClick();
        shareToWeChat();
        assertEquals("0", record.unlocked);
        assertEquals(View.VISIBLE, detail.llOver.getVisibility());

        // Only a share started from the unlock dialog unlocks the record and adds one to the
        // user's share count.
        lookAll(detail).findViewById(R.id.tv_share).performClick();
        shareToWeChat();
        waitFor("the unlock on the server", () -> "1".equals(record.unlocked));
        assertEquals(1, user.alreadyShareNum);
        assertEquals(View.GONE, detail.llOver.getVisibility());
    }

    /**
     * Only the package name is set, unlike the pay test's package, which also carries metadata.
     */
    private static PackageInfo wechat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        return info;
    }
}
