/*
 * Picks the second tip amount, pays through the Alipay option of PaymentDialog, and checks the
 * order stored on the server and the Alipay link the app opened. Pausing and resuming the screen
 * without a payment made makes it report failure.
 */
package com.quaratra.easyquestion.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.dialog.PaymentDialog;

import apiserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Appreciate us. */
public class AppreciateUsActivityTest extends AppTestBase {

    @Test
    public void chosenAmountIsOrderedThroughAlipayAndAnswersUnpaid() {
        loggedIn("13800000015");
        // Built through a controller so the test can pause and resume it later.
        ActivityController<AppreciateUsActivity> screen = Robolectric.buildActivity(AppreciateUsActivity.class).setup();
        AppreciateUsActivity appreciate = screen.get();
        RecyclerView amounts = appreciate.findViewById(R.id.rv_price);
        waitFor("the amounts", () -> amounts.getAdapter().getItemCount() == 3);
        idleFor(100);
        assertEquals("6.00元\n18.00元\n66.00元\n", texts(amounts));

        // Child 1 is the middle amount, 18.00.
        amounts.getChildAt(1).performClick();
        idleFor(10);
        appreciate.findViewById(R.id.tv_appreciate).performClick();
        ((PaymentDialog) dialog()).findViewById(R.id.tv_alipay).performClick();
        waitFor("the order", () -> server.store.orders.size() == 1);
        Store.Order order = server.store.orders.get(0);
        assertEquals("5", order.priceId);
        assertEquals("18.00", order.amount);
        assertEquals("2", order.payProductType);

        waitFor("Alipay", () -> shadowOf(appreciate).peekNextStartedActivity() != null);
        Intent alipay = nextStarted(appreciate);
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertTrue(alipay.getDataString().startsWith("alipays://platformapi/startapp?"));
        // Pausing and resuming stands for coming back from Alipay; since nothing was paid, the
        // screen shows the failure toast.
        screen.pause().resume();
        waitFor("支付失败", () -> "支付失败".equals(toast()));
    }
}
