/*
 * Opens MainActivity, switches to the invite tab through the "pageN" LiveDataBus channel, and
 * checks the invite fragment against the server's texts and users. Server texts separate lines
 * with ';', which the fragment shows as line breaks. A newline appearing in tvRule is therefore
 * the sign that the texts arrived. Sharing is tried twice: with no WeChat package installed, which
 * toasts, and after installing one, which sends a request as a started activity.
 */
package com.quaratra.easyquestion.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.ui.record.MainActivity;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import apiserver.Store;

import org.junit.Test;

/** The invite page. */
public class InviteFragmentTest extends AppTestBase {
    private MainActivity main;

    private InviteFragment openInvite() {
        main = launch(MainActivity.class, new Intent());
        // Index 3 selects the invite tab. setValue is made on the test thread, which acts as the
        // main thread here.
        LiveDataBus.get().with("pageN", Integer.class).setValue(3);
        // Finds the fragment among those MainActivity added; get() throws if the tab was never
        // created.
        InviteFragment invite = (InviteFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InviteFragment).findFirst().get();
        waitFor("the invite texts", () -> invite.tvRule.getText().toString().contains("\n"));
        return invite;
    }

    private static void clickWechatInTheShareDialog(InviteFragment invite) {
        invite.tvInviteFriend.performClick();
        // Also requires tv_wechat, so that some other showing dialog is not taken for the share
        // dialog.
        waitFor("the share dialog", () -> dialog() != null && dialog().isShowing()
                && dialog().findViewById(R.id.tv_wechat) != null);
        dialog().findViewById(R.id.tv_wechat).performClick();
    }

    @Test
    public void showsTextsAndTheInvitedUsersOnceThereAreAny() {
        Store.User me = loggedIn("13800000001");
        InviteFragment invite = openInvite();
        assertEquals(server.store.texts.get("inviteIntroduction").replace(";", "\n"),
                invite.tvInviteIntroduction.getText().toString());
        assertEquals(server.store.texts.get("inviteRule").replace(";", "\n"), invite.tvRule.getText().toString());
        // With no invited users yet, the record section is hidden.
        assertEquals(View.GONE, invite.llInviteRecord.getVisibility());

        Store.User friend = new Store.User();
        friend.id = server.store.nextId("user");
        friend.userPhone = "13900000002";
        // inviterId ties the friend to the logged-in user, and autoRefresh reloads the list to
        // show it.
        friend.inviterId = me.id;
        server.store.users.put(friend.id, friend);
        invite.refreshLayout.autoRefresh();
        waitFor("the invited user", () -> {
            idleFor(100);
            return invite.rvInvite.getChildCount() == 1;
        });
        assertEquals(View.VISIBLE, invite.llInviteRecord.getVisibility());
        TextView phone = invite.rvInvite.getChildAt(0).findViewById(R.id.tv_phone);
        // The friend's phone is masked in the middle, as hidePhone does.
        assertEquals("139****0002", phone.getText().toString());
    }

    @Test
    public void inviteFriendsOpensTheShareDialogThatSendsToWechat() {
        // Registers the WeChat API with the test context before anything is shared.
        MyApplication.initIWXAPI(app);
        Store.User me = loggedIn("13800000001");
        InviteFragment invite = openInvite();
        clickWechatInTheShareDialog(invite);
        assertEquals("您还未安装微信客户端", toast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // After a package with this name is installed, the second attempt sends instead of
        // toasting. The short idle lets that change settle.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        idleFor(10);
        clickWechatInTheShareDialog(invite);
        Intent sent = shadowOf((Application) app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // Rebuilds the request from the intent's extras to read its scene, title and page.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("易问·在线摇卦", req.message.title);
        // The shared link is the server base plus invite.html, carrying the inviting user's id.
        assertEquals(server.baseUrl() + "/invite.html?invitationUserIdQRCode=" + me.id,
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
