/*
 * Exercises the login screen's SMS and WeChat paths against the test server. Tests type into
 * fields and tap views by id through type and click, read the toast after each step, and check the
 * server store and the UserUtils session afterwards. The countdown test reads the activity's
 * private mHandler and mThread by reflection. It uses them to step the resend timer and to check
 * that the thread ends with the screen.
 */
package com.quaratra.easyquestion.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.ui.record.MainActivity;
import com.quaratra.easyquestion.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** SMS login and WeChat login. */
public class LoginActivityTest extends AppTestBase {
    /**
     * A well-formed phone, used for every request that should pass validation.
     */
    private static final String PHONE = "13800000001";
    /**
     * The screen under test; each test assigns it before calling type, click or sendCode.
     */
    private LoginActivity login;

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Idles briefly after the click so its posted work and toast are done before the next
     * assertion.
     */
    private void click(int id) {
        login.findViewById(id).performClick();
        idleFor(10);
    }

    private TextView sendCode() {
        return login.findViewById(R.id.tv_send_code);
    }

    @Test
    public void smsLoginSavesTheSessionAndOpensMain() {
        login = launch(LoginActivity.class, new Intent());
        type(R.id.et_account, PHONE);
        click(R.id.tv_send_code);
        // The label changing to "60s" shows that the code request was accepted and the countdown
        // began.
        waitFor("the countdown", () -> "60s".equals(sendCode().getText().toString()));
        // ll_check is the agreement toggle; both login buttons refuse until it is on.
        click(R.id.ll_check);
        // server.smsCode gives the code the server issued for PHONE, which is the only code it
        // accepts.
        type(R.id.et_pwd, server.smsCode(PHONE));
        click(R.id.btn_register);
        waitFor("the session", () -> UserUtils.getInstance().isLogin());
        // The store held no users before, so its only key is the user this login created, and that
        // id must be the session uid.
        assertEquals(server.store.users.keySet().iterator().next(), UserUtils.getInstance().getUid());
        assertEquals(PHONE, server.store.users.get(UserUtils.getInstance().getUid()).userPhone);
        idleFor(400);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksRunInOrderAndWrongCodeShowsTheServerMessage() {
        login = launch(LoginActivity.class, new Intent());
        click(R.id.btn_register);
        assertEquals("同意用户注册协议，才可以登录注册哦", toast());
        click(R.id.ll_check);
        click(R.id.btn_register);
        assertEquals("请输入您的手机号", toast());
        // With a phone present but no code, the empty-code check fires before the format check.
        // Only once both fields are filled is "12345" rejected for its format.
        type(R.id.et_account, "12345");
        click(R.id.btn_register);
        assertEquals("请输入短信验证码", toast());
        type(R.id.et_pwd, "123456");
        click(R.id.btn_register);
        assertEquals("请输入正确的手机号码", toast());
        type(R.id.et_account, PHONE);
        click(R.id.btn_register);
        // A well-formed phone with a code the server never issued reaches the server, whose error
        // text is shown; no user is created and no session saved.
        waitFor("the server's answer", () -> "验证码错误".equals(toast()));
        assertTrue(server.store.users.isEmpty());
        assertFalse(UserUtils.getInstance().isLogin());
    }

    @Test
    public void sendCodeRefusesEmptyOrMalformedPhone() {
        login = launch(LoginActivity.class, new Intent());
        click(R.id.tv_send_code);
        assertEquals("请输入您的手机号", toast());
        // An eleven-digit number that does not start with 1 fails the format check before any
        // request, so no code is stored.
        type(R.id.et_account, "23800000001");
        click(R.id.tv_send_code);
        assertEquals("请输入正确的手机号码", toast());
        // Waits long enough that a started countdown would already have changed the label.
        idleFor(1500);
        assertTrue(server.store.codes.isEmpty());
        assertEquals("获取验证码", sendCode().getText().toString());
    }

    @Test
    public void countdownBlocksResendingAndEndsWithTheLabelRestoredOrWithTheScreen() throws Exception {
        // Built through ActivityController rather than launch, so the test can later pause, stop
        // and destroy it.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
        type(R.id.et_account, PHONE);
        click(R.id.tv_send_code);
        waitFor("the countdown", () -> "60s".equals(sendCode().getText().toString()));
        assertFalse(sendCode().isEnabled());
        // As the assertions show, each message with what 17 is one tick: 59 of them take "60s"
        // down to "1s", and the 60th restores the label and re-enables the button.
        Field field = LoginActivity.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(login);
        for (int tick = 0; tick < 59; tick++) handler.sendEmptyMessage(17);
        idleFor(10);
        assertEquals("1s", sendCode().getText().toString());
        handler.sendEmptyMessage(17);
        idleFor(10);
        assertEquals("获取验证码", sendCode().getText().toString());
        assertTrue(sendCode().isEnabled());

        // The countdown thread is read before the screen is destroyed so the test can check that
        // it ends afterwards; join waits at most three seconds.
        Field thread = LoginActivity.class.getDeclaredField("mThread");
        thread.setAccessible(true);
        Thread countdown = (Thread) thread.get(login);
        controller.pause().stop().destroy();
        countdown.join(3000);
        assertFalse(countdown.isAlive());
    }

    @Test
    public void wechatLoginNeedsAgreementAndClientThenAuthorisationFails() {
        // Registers the WeChat API with the test application so the button reaches its client
        // check.
        MyApplication.initIWXAPI(app);
        login = launch(LoginActivity.class, new Intent());
        click(R.id.ll_wechat_login);
        assertEquals("同意用户注册协议，才可以登录注册哦", toast());
        click(R.id.ll_check);
        click(R.id.ll_wechat_login);
        assertEquals("您还未安装微信客户端", toast());
        // Installing a package under WeChat's package name through the shadow package manager
        // makes the client look installed. The authorisation then fails here and leaves no
        // session.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        click(R.id.ll_wechat_login);
        waitFor("the authorisation's answer", () -> "授权失败".equals(toast()));
        assertFalse(UserUtils.getInstance().isLogin());
    }
}
