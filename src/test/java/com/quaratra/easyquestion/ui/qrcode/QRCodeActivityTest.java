/*
 * Tests write-off by scanning a QR code from a picked image. The helper renders a code to a PNG,
 * taps the title button that starts an ACTION_PICK for result, and feeds the file back as that
 * result. A known code must open the write-off dialog and, once confirmed, mark the exchange as
 * written off. An unknown code must show only the server's message. In both cases the screen stays
 * usable without stalling the main thread.
 */
package com.quaratra.easyquestion.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.dialog.WriteOffDialog;

import apiserver.Store;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** Write-off by scanning a picked picture. */
public class QRCodeActivityTest extends AppTestBase {

    /**
     * Draws the encoded matrix pixel by pixel into a 240 by 240 bitmap: set bits black, the rest
     * white. The file is named after the text, so each code gets its own PNG.
     */
    private void pick(QRCodeActivity screen, String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File png = new File(app.getCacheDir(), text + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.title_rl_next).performClick();
        // The title button must start a pick for result, and that is the request the result below
        // answers.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The picked image comes back as a file Uri in the result data.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void pickedCodeIsLookedUpAndWrittenOff() throws Exception {
        loggedIn("13800000021");
        QRCodeActivity screen = launch(QRCodeActivity.class, new Intent());
        pick(screen, "XLQB20261201001");
        waitFor("the write-off dialog", () -> dialog() instanceof WriteOffDialog && dialog().isShowing());
        assertEquals("核销码：XLQB20261201001",
                ((TextView) dialog().findViewById(R.id.tv_cancel_number)).getText().toString());
        // The dialog shows the number it read and the product name the server returned for it.
        assertEquals("商品名称：周易线装本", ((TextView) dialog().findViewById(R.id.tv_product_name)).getText().toString());

        dialog().findViewById(R.id.tv_ok).performClick();
        waitFor("the write-off", screen::isFinishing);
        Store.Exchange done = server.store.exchanges.get(0);
        assertEquals("XLQB20261201001", done.cancelNumber);
        // Confirming sets isCancel to "1" on the server's exchange, and the screen then finishes.
        assertEquals("1", done.isCancel);
        assertEquals("核销成功", toast());
    }

    @Test
    public void cameraErrorIsSurvivedAndUnknownNumberGetsTheServersMessage() throws Exception {
        loggedIn("13800000021");
        QRCodeActivity screen = launch(QRCodeActivity.class, new Intent());
        // Lets the screen run a while after launch; even if the camera fails meanwhile, it must
        // not finish.
        idleFor(100);
        assertFalse(screen.isFinishing());

        // Measures uptime across the pick and the server's refusal; it must stay under two
        // seconds.
        long before = SystemClock.uptimeMillis();
        pick(screen, "XLQB29991231999");
        waitFor("the server's answer", () -> "未找到该兑换记录".equals(toast()));
        assertFalse(dialog() instanceof WriteOffDialog);
        assertFalse(screen.isFinishing());
        // Scanning resumes later; the main thread was not held for it.
        assertTrue(SystemClock.uptimeMillis() - before < 2000);
    }
}
