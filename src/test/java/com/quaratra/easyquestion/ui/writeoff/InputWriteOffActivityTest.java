/*
 * Tests write-off by a typed code. The query helper launches the screen, types a code and taps
 * query. The test checks the product name in the write-off dialog and confirms it, then expects
 * the screen to finish and the server's exchange to be marked cancelled. It then queries the same
 * code again and expects the server's refusal as a toast, with the screen left open.
 */
package com.quaratra.easyquestion.ui.writeoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.dialog.WriteOffDialog;

import org.junit.Test;

/** Write-off by a typed number. */
public class InputWriteOffActivityTest extends AppTestBase {

    private static InputWriteOffActivity query(String number) {
        InputWriteOffActivity screen = launch(InputWriteOffActivity.class, new Intent());
        screen.<EditText>findViewById(R.id.et_code).setText(number);
        screen.findViewById(R.id.tv_query).performClick();
        return screen;
    }

    @Test
    public void typedNumberIsWrittenOffAndThenRefused() {
        loggedIn("13800000021");
        InputWriteOffActivity screen = query("XLQB20261202001");
        waitFor("the write-off dialog", () -> dialog() instanceof WriteOffDialog && dialog().isShowing());
        assertEquals("商品名称：八卦挂件", ((TextView) dialog().findViewById(R.id.tv_product_name)).getText().toString());
        dialog().findViewById(R.id.tv_ok).performClick();
        waitFor("the write-off", screen::isFinishing);
        // The test expects the store's exchange at index 2 to be the one this code matches; "1" in
        // isCancel marks it written off.
        assertEquals("1", server.store.exchanges.get(2).isCancel);

        idleFor(10);
        InputWriteOffActivity again = query("XLQB20261202001");
        waitFor("the server's answer", () -> "该兑换码已核销".equals(toast()));
        assertFalse(again.isFinishing());
    }
}
