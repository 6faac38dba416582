/*
 * Checks the withdrawal-account screen. The "withdrawalAccount" extra prefills the field. Saving a
 * new account stores it on the server's shop record for the logged-in user, toasts success and
 * finishes the screen. Saving an empty field only toasts a prompt.
 */
package com.quaratra.easyquestion.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;

import apiserver.Store;

import org.junit.Test;

/** Withdrawal account. */
public class BindAlipayActivityTest extends AppTestBase {

    @Test
    public void prefilledAccountIsReplacedOnTheServersShop() {
        Store.User user = loggedIn("13800000022");
        Intent intent = new Intent(app, BindAlipayActivity.class).putExtra("withdrawalAccount", "old@example.com");
        BindAlipayActivity screen = launch(BindAlipayActivity.class, intent);
        EditText account = screen.findViewById(R.id.et_account);
        assertEquals("old@example.com", account.getText().toString());

        // Replaces the prefilled text; a phone number is accepted as an account here.
        account.setText("13800000022");
        screen.findViewById(R.id.tv_save).performClick();
        waitFor("the save", screen::isFinishing);
        assertEquals("13800000022", server.store.shops.get(user.id).withdrawalAccount);
        assertEquals("设置成功", toast());
    }

    @Test
    public void emptyAccountIsRefused() {
        Store.User user = loggedIn("13800000022");
        BindAlipayActivity screen = launch(BindAlipayActivity.class, new Intent());
        screen.findViewById(R.id.tv_save).performClick();
        // Half a second of looper time lets any posted work and the toast run. The server must
        // still have no shop record for the user, and the screen stays open.
        idleFor(500);
        assertEquals("请输入支付宝账号", toast());
        assertTrue(server.store.shops.get(user.id) == null);
        assertFalse(screen.isFinishing());
    }
}
