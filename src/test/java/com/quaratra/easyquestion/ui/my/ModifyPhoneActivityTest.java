/*
 * Drives the change-phone screen against the test server. A shared helper opens the screen for the
 * logged-in number, requests an SMS code for a new number and returns the screen. Each test then
 * types a code and taps the confirm button. The right code must update both the server's user and
 * the locally held phone. A wrong one must leave both unchanged, keep the screen open, and still
 * let the countdown stop when the screen is destroyed.
 */
package com.quaratra.easyquestion.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.utils.UserUtils;

import apiserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Change phone. */
public class ModifyPhoneActivityTest extends AppTestBase {

    /**
     * Kept from the helper so a test can later drive the same activity through pause, stop and
     * destroy.
     */
    private ActivityController<ModifyPhoneActivity> controller;

    /**
     * The number passed as the userPhone extra must already fill the account field. The code is
     * requested for the number typed into et_new_phone, and the send button must be disabled once
     * the code-sent toast has shown.
     */
    private ModifyPhoneActivity sendCodeToTheNewNumber() {
        Intent intent = new Intent(app, ModifyPhoneActivity.class).putExtra("userPhone", "13800000018");
        controller = Robolectric.buildActivity(ModifyPhoneActivity.class, intent).setup();
        ModifyPhoneActivity screen = controller.get();
        assertEquals("13800000018", screen.<EditText>findViewById(R.id.et_account).getText().toString());
        screen.<EditText>findViewById(R.id.et_new_phone).setText("13900000018");
        screen.findViewById(R.id.tv_send_code).performClick();
        waitFor("the SMS code", () -> "验证码已发送".equals(toast()));
        // The server holds a code only for the new number, not for the current one.
        assertNotNull(server.smsCode("13900000018"));
        assertNull(server.smsCode("13800000018"));
        // No second send while the countdown runs.
        assertFalse(screen.findViewById(R.id.tv_send_code).isEnabled());
        return screen;
    }

    @Test
    public void codeToTheNewNumberChangesThePhone() {
        Store.User user = loggedIn("13800000018");
        ModifyPhoneActivity screen = sendCodeToTheNewNumber();
        // Types the very code the server generated for the new number.
        screen.<EditText>findViewById(R.id.et_pwd).setText(server.smsCode("13900000018"));
        idleFor(10);
        screen.findViewById(R.id.btn_register).performClick();
        waitFor("the change", screen::isFinishing);
        assertEquals("13900000018", user.userPhone);
        // The app-side copy read through UserUtils must change along with the server record.
        assertEquals("13900000018", UserUtils.getInstance().getTel());
    }

    @Test
    public void wrongCodeKeepsTheNumberAndTheCountdownEndsWithTheScreen() throws Exception {
        Store.User user = loggedIn("13800000018");
        ModifyPhoneActivity screen = sendCodeToTheNewNumber();
        screen.<EditText>findViewById(R.id.et_pwd).setText("000000");
        idleFor(10);
        screen.findViewById(R.id.btn_register).performClick();
        waitFor("the server's answer", () -> "验证码错误".equals(toast()));
        assertEquals("13800000018", user.userPhone);
        assertEquals("13800000018", UserUtils.getInstance().getTel());
        assertFalse(screen.isFinishing());

        // Reads the private mThread before tearing the screen down. After pause, stop and destroy,
        // a join of up to three seconds must find it stopped, so the countdown does not outlive
        // the activity.
        Field thread = ModifyPhoneActivity.class.getDeclaredField("mThread");
        thread.setAccessible(true);
        Thread countdown = (Thread) thread.get(screen);
        controller.pause().stop().destroy();
        countdown.join(3000);
        assertFalse(countdown.isAlive());
    }
}
