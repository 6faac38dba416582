/*
 * Submits feedback with content, a phone and one picture. The picker's own screen can't run here,
 * so the test calls the picker's result listener with a real PNG file, which the app uploads.
 * Submitting then stores a Store.Feedback whose image is that upload's URL. Empty content is
 * refused before any request.
 */
package com.quaratra.easyquestion.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;

import apiserver.Store;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Feedback. */
public class FeedbackActivityTest extends AppTestBase {

    @Test
    public void contentPhoneAndPictureAreStoredOnTheServer() throws Exception {
        Store.User user = loggedIn("13800000016");
        FeedbackActivity screen = launch(FeedbackActivity.class, new Intent());
        // Puts the library's stored last-click time far in the past so the picture click is not
        // treated as a repeat. Using MIN_VALUE / 2 leaves room for a later subtraction without
        // overflow.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        screen.findViewById(R.id.iv_pic).performClick();
        // The picker's own screen can't be driven: its result goes to the listener the app gave it.
        File png = new File(app.getCacheDir(), "feedback.png");
        // An 8 by 8 PNG written to the cache directory gives the upload a real file.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(png.getAbsolutePath());
        // The config's onResultCallListener is the listener the app registered when the picker
        // opened, so calling it acts as a picked image.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(List.of(media)));
        // The loading dialog closing marks the upload as answered.
        waitFor("the upload's answer", () -> server.store.uploads.size() == 1 && !dialog().isShowing());

        screen.<android.widget.EditText>findViewById(R.id.et_content).setText("摇卦太灵了");
        screen.<android.widget.EditText>findViewById(R.id.et_phone).setText("13900000000");
        idleFor(10);
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor("the feedback", () -> screen.isFinishing());
        Store.Feedback sent = server.store.feedbacks.get(0);
        assertEquals(user.id, sent.userId);
        assertEquals("摇卦太灵了", sent.feedbackContent);
        assertEquals("13900000000", sent.userPhone);
        String name = server.store.uploads.keySet().iterator().next();
        // The image URL must end with the stored upload's name under /uploads/; the message shows
        // the actual value on failure.
        assertTrue(sent.feedbackImg, sent.feedbackImg.endsWith("/uploads/" + name));
        assertEquals("提交成功", toast());
    }

    @Test
    public void emptyContentIsRefused() {
        loggedIn("13800000016");
        FeedbackActivity screen = launch(FeedbackActivity.class, new Intent());
        screen.<android.widget.EditText>findViewById(R.id.et_phone).setText("13900000000");
        screen.findViewById(R.id.tv_submit).performClick();
        // Waits for any request to land before checking that none was stored.
        idleFor(500);
        assertEquals("请输入反馈内容", toast());
        assertTrue(server.store.feedbacks.isEmpty());
        assertTrue(!screen.isFinishing());
    }
}
