/*
 * Covers the mine tab inside MainActivity. openMine switches to the tab through the "pageN" bus
 * and waits until the store's nickname shows. Tests change the stored user and post on the
 * "refresh" bus, tap the customer-service and log-out rows, and try WeChat binding with and
 * without the client. Because the picker's result can't be produced here, the private uploadImage
 * is called by reflection. Assertions read MineFragment's view fields directly.
 */
package com.quaratra.easyquestion.ui.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.View;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.ui.login.LoginActivity;
import com.quaratra.easyquestion.ui.record.MainActivity;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.quaratra.easyquestion.utils.UserUtils;

import apiserver.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

/** The mine page, the avatar and WeChat binding. */
public class MineFragmentTest extends AppTestBase {
    /**
     * Host activity, kept so tests can read the intents it started.
     */
    private MainActivity main;

    private MineFragment openMine(Store.User user) {
        main = launch(MainActivity.class, new Intent());
        // setValue rather than postValue applies the tab switch at once on the main thread.
        LiveDataBus.get().with("pageN", Integer.class).setValue(4);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        // The nickname appearing marks the profile load as done.
        waitFor("the profile", () -> user.userNickname.equals(mine.tvName.getText().toString()));
        return mine;
    }

    @Test
    public void showsProfileAndVipStateAndReloadsOnTheRefreshBus() {
        Store.User user = loggedIn("13800000001");
        // A VIP user with a far expiry gets the VIP row, the expiry date and the renew label.
        user.isVip = "1";
        user.vipEndTime = "2099-12-31";
        MineFragment mine = openMine(user);
        assertEquals("138****0001", mine.tvPhone.getText().toString());
        assertEquals(View.VISIBLE, mine.llVip.getVisibility());
        assertEquals("2099-12-31到期", mine.tvVipExpire.getText().toString());
        assertEquals("立即续费", mine.tvVipDesc.getText().toString());

        // After the stored user changes, the "refresh" bus makes the page reload. The non-VIP
        // state then hides the VIP row, and UserUtils follows the server's value.
        user.isVip = "0";
        user.userNickname = "新名字";
        LiveDataBus.get().with("refresh", String.class).postValue("1");
        waitFor("the reload", () -> {
            idleFor(100);
            return "新名字".equals(mine.tvName.getText().toString());
        });
        assertEquals(View.GONE, mine.llVip.getVisibility());
        assertEquals("立即升级", mine.tvVipDesc.getText().toString());
        assertEquals("0", UserUtils.getInstance().getIsVip());
    }

    @Test
    public void customerServiceDialsAndLogOutOpensLogin() {
        MineFragment mine = openMine(loggedIn("13800000001"));
        mine.llCustomerService.performClick();
        // The dialog's text starts with its title and the hotline number. OK then starts
        // ACTION_DIAL with a tel: URI of that same number.
        assertTrue(texts(dialog().getWindow().getDecorView()).startsWith("拨打客服热线\n400-800-1234\n"));
        dialog().findViewById(R.id.tv_ok).performClick();
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        idleFor(10);
        // Confirming log-out clears the session and replaces the main screen with login.
        mine.llLogOut.performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(UserUtils.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void wechatBindingNeedsTheClientAndStopsAtTheFailedAuthorisation() {
        MyApplication.initIWXAPI(app);
        Store.User user = loggedIn("13800000001");
        MineFragment mine = openMine(user);
        mine.llAssociatedWechat.performClick();
        assertEquals("您还未安装微信客户端", toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // The reset means the next check sees only toasts from the second click; none appears, and
        // the union id stays empty.
        ShadowToast.reset();
        idleFor(10);
        mine.llAssociatedWechat.performClick();
        idleFor(500);
        assertNull(toast());
        assertEquals("", user.wechatUnionid);
    }

    @Test
    public void avatarOpensThePickerAndAnUploadBecomesTheServerAvatar() throws Exception {
        Store.User user = loggedIn("13800000001");
        // Granted up front so the avatar tap goes straight to the picker screen.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MineFragment mine = openMine(user);
        mine.ivAvatar.performClick();
        Intent[] picker = new Intent[1];
        waitFor("the picker", () -> (picker[0] = nextStarted(main)) != null);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker[0].getComponent().getClassName());

        // The picker can't be driven here: its result listener's call, uploadImage(cut file), is made directly.
        File png = new File(app.getCacheDir(), "cut.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Method upload = MineFragment.class.getDeclaredMethod("uploadImage", File.class);
        upload.setAccessible(true);
        upload.invoke(mine, png);
        waitFor("the new avatar", () -> !user.userHeadImg.isEmpty());
        // The first upload is stored as img1.png. The avatar URL points at it on the server, and
        // the stored bytes equal the file.
        assertEquals(server.baseUrl() + "/uploads/img1.png", user.userHeadImg);
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.store.uploads.get("img1.png").bytes);
    }
}
