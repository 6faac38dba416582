/*
 * Drives SplashActivity through its start paths against the loopback server. On first start, the
 * consent dialog is accepted or declined. On later starts, the server's appVersion decides between
 * going straight on, an optional update or a forced one. The apk download goes through
 * UpdateActivity to an install intent. MyApplication's start-up work and the crash log file are
 * checked too. Consent lives in UserUtils, so a test either saves saveIsFirstProtocol(false) or
 * keeps the default true to pick its path.
 */
package com.quaratra.easyquestion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.amap.api.services.core.ServiceSettings;
import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.base.CrashExceptionHandler;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.dialog.PromptDocDialog;
import com.quaratra.easyquestion.dialog.UpdateDialog;
import com.quaratra.easyquestion.ui.login.LoginActivity;
import com.quaratra.easyquestion.ui.record.MainActivity;
import com.quaratra.easyquestion.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Objects;

/** The first start, later starts with the update check, and the background parts. */
public class SplashActivityTest extends AppTestBase {

    @Test
    public void consentStartsTheAppAndOpensLogin() {
        // Cleared first, so the later assertion shows that accepting consent set this privacy
        // flag.
        ServiceSettings.privacyAgree = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PromptDocDialog consent = (PromptDocDialog) dialog();
        assertEquals("温馨提示", consent.getTitle().getText().toString());
        assertTrue(consent.getDesc().getText().toString().contains("《隐私政策》"));

        // After accepting, the first-start flag reads false and the WeChat API object exists. The
        // splash then goes to login, since no uid was saved.
        consent.getForce().performClick();
        assertFalse(UserUtils.getInstance().getIsFirstShowProtocol());
        assertNotNull(MyApplication.mWxApi);
        assertTrue(ServiceSettings.privacyAgree);
        assertEquals(LoginActivity.class.getName(), screenAfter(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineClosesEveryActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((PromptDocDialog) dialog()).getQuit().performClick();
        // Declining finishes the splash and leaves the flag true, so the next start asks again.
        assertTrue(splash.isFinishing());
        assertTrue(UserUtils.getInstance().getIsFirstShowProtocol());
    }

    @Test
    public void laterStartGoesPastTheAdToMainOnceWhenLoggedIn() throws Exception {
        loggedIn("13800000001");
        // Older than "1.0.0", which a later test treats as the installed version, so no update
        // dialog appears.
        server.store.appVersion = "0.9.8";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), screenAfter(splash));
        // One real second plus three seconds of looper time lets any further timer fire. Nothing
        // more may be started, so MainActivity opens only once.
        Thread.sleep(1000);
        idleFor(3000);
        assertNull(nextStarted(splash));
    }

    @Test
    public void optionalUpdateClosesToTheAdAndForcedUpdateCannotBeClosed() {
        UserUtils.getInstance().saveIsFirstProtocol(false);
        // Treated as the same version as the installed one: the splash goes on to login with no
        // update dialog.
        server.store.appVersion = "1.0.0";
        SplashActivity same = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), screenAfter(same));
        assertTrue(dialog() == null || !(dialog() instanceof UpdateDialog));

        server.store.appVersion = "1.2.0";
        // In these tests, appForce "1" gives a dialog with a close control and "0" gives one
        // without.
        server.store.appForce = "1";
        SplashActivity optional = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UpdateDialog update = waitForUpdateDialog();
        assertEquals("v1.2.0", update.getVersion().getText().toString());
        assertEquals(View.VISIBLE, update.getClose().getVisibility());
        update.getClose().performClick();
        assertEquals(LoginActivity.class.getName(), screenAfter(optional));

        server.store.appForce = "0";
        Robolectric.buildActivity(SplashActivity.class).setup();
        update = waitForUpdateDialog();
        assertEquals(View.GONE, update.getClose().getVisibility());
        // With no close control, back is ignored and the dialog stays showing.
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    @Test
    public void updateDownloadsTheApkAndHandsItToTheInstaller() {
        UserUtils.getInstance().saveIsFirstProtocol(false);
        server.store.appVersion = "2.0";
        // Granted up front, as for a user who already allowed storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForUpdateDialog().getForce().performClick();
        Intent download = nextStarted(splash);
        assertEquals(UpdateActivity.class.getName(), download.getComponent().getClassName());
        // The apk address is the server base plus /download/app.apk, so the download comes from
        // the loopback server.
        assertEquals(server.baseUrl() + "/download/app.apk", download.getStringExtra("url"));

        UpdateActivity updater = launch(UpdateActivity.class, download);
        waitFor("the installer", () -> shadowOf(updater).peekNextStartedActivity() != null);
        Intent install = nextStarted(updater);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must exist, with content, under the fixed name easyquestion.apk in
        // the app's external downloads directory.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "easyquestion.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void laterLaunchStartsTheSdksAndInstallsTheCrashHandler() throws Exception {
        UserUtils.getInstance().saveIsFirstProtocol(false);
        UserUtils.getInstance().saveUid("7");
        // Both are reset so that the assertions below show onCreate set them again.
        MyApplication.mWxApi = null;
        ServiceSettings.privacyShow = false;
        // An anonymous MyApplication is attached to the test context, so onCreate runs as on a
        // later start, with consent and a uid already saved.
        new MyApplication() {{ attachBaseContext(app); }}.onCreate();
        assertNotNull(MyApplication.mWxApi);
        assertTrue(ServiceSettings.privacyShow);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashExceptionHandler);

        // Marks external storage mounted before the log is written. handleException is private and
        // is reached by reflection.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Method handle = CrashExceptionHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        handle.invoke(Thread.getDefaultUncaughtExceptionHandler(), new IllegalStateException("boom"));
        File[] logs = new File(app.getExternalFilesDir(null), "crash_logInfo").listFiles();
        // A log name must be "crash-", then digits, then ".log".
        assertTrue(Arrays.stream(logs).anyMatch(log -> log.getName().matches("crash-\\d+\\.log")));
    }

    /**
     * Each round moves the looper's clock on 200 ms, so delayed steps before the dialog can run.
     */
    private UpdateDialog waitForUpdateDialog() {
        waitFor("the update dialog", () -> {
            idleFor(200);
            return dialog() instanceof UpdateDialog && dialog().isShowing();
        });
        return (UpdateDialog) dialog();
    }

    /** Lets the fade, the version check and the splash ad run, and names the screen opened next. */
    private String screenAfter(Activity splash) {
        // A one-element array, because the lambda can only capture an effectively final local yet
        // has to hand back the intent.
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> {
            idleFor(200);
            next[0] = nextStarted(splash);
            return next[0] != null;
        });
        // The started intent is expected to name an explicit component.
        return Objects.requireNonNull(next[0].getComponent()).getClassName();
    }
}
