/*
 * Runs account cancellation. A code is sent to the logged-in user's phone, typed in, and the
 * removal is confirmed in a CommonDialog. With the server's code, the account leaves the store,
 * the session is cleared and login opens. With a wrong code, the server's message is shown and the
 * account, session and screen stay.
 */
package com.quaratra.easyquestion.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.dialog.CommonDialog;
import com.quaratra.easyquestion.ui.login.LoginActivity;
import com.quaratra.easyquestion.utils.UserUtils;

import apiserver.Store;

import org.junit.Test;

/** Account cancellation. */
public class CancellationActivityTest extends AppTestBase {

    @Test
    public void codeToTheUsersPhoneRemovesTheAccountAndOpensLogin() {
        Store.User user = loggedIn("13800000017");
        CancellationActivity screen = launch(CancellationActivity.class, new Intent());
        // The phone is shown with its middle four digits masked.
        assertEquals("138****0017", screen.<TextView>findViewById(R.id.tv_phone).getText().toString());
        screen.findViewById(R.id.tv_send_code).performClick();
        waitFor("the SMS code", () -> "验证码已发送".equals(toast()));

        // The code the server issued for this phone is the only one it accepts.
        screen.<EditText>findViewById(R.id.et_code).setText(server.smsCode("13800000017"));
        idleFor(10);
        screen.findViewById(R.id.tv_confirm).performClick();
        assertTrue(dialog() instanceof CommonDialog);
        dialog().findViewById(R.id.tv_ok).performClick();
        // A one-slot array lets the polling lambda keep the started intent.
        Intent[] next = new Intent[1];
        waitFor("the login screen", () -> (next[0] = nextStarted(screen)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(server.store.users.containsKey(user.id));
        assertFalse(UserUtils.getInstance().isLogin());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndKeepsTheAccount() {
        Store.User user = loggedIn("13800000017");
        CancellationActivity screen = launch(CancellationActivity.class, new Intent());
        // No code was ever requested, so the server rejects any code.
        screen.<EditText>findViewById(R.id.et_code).setText("000000");
        screen.findViewById(R.id.tv_confirm).performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
        waitFor("the server's answer", () -> "验证码错误".equals(toast()));
        assertTrue(server.store.users.containsKey(user.id));
        assertTrue(UserUtils.getInstance().isLogin());
        assertFalse(screen.isFinishing());
    }
}
