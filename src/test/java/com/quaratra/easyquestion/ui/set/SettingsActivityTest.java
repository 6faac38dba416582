/*
 * Tests that the settings rows start their screens with the right extras. It also checks that the
 * about screen shows the version and opens the user agreement in the shared web view.
 */
package com.quaratra.easyquestion.ui.set;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.webview.CommonWebViewActivity;
import com.quaratra.easyquestion.ui.my.AboutUsActivity;
import com.quaratra.easyquestion.ui.my.ModifyPhoneActivity;

import org.junit.Test;

/** Settings and about. */
public class SettingsActivityTest extends AppTestBase {

    /**
     * Idles briefly, taps the row, and returns the intent it started.
     */
    private static Intent click(SettingsActivity screen, int row) {
        idleFor(10);
        screen.findViewById(row).performClick();
        return nextStarted(screen);
    }

    @Test
    public void rowsOpenTheirScreensAndAboutShowsVersionAndAgreement() {
        loggedIn("13800000023");
        SettingsActivity screen = launch(SettingsActivity.class, new Intent());
        Intent phone = click(screen, R.id.tv_modify_phone);
        assertEquals(ModifyPhoneActivity.class.getName(), phone.getComponent().getClassName());
        // The change-phone screen gets the logged-in user's number as userPhone.
        assertEquals("13800000023", phone.getStringExtra("userPhone"));

        Intent about = click(screen, R.id.tv_about_us);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // Launches the about screen from the very intent the settings row built.
        AboutUsActivity aboutUs = launch(AboutUsActivity.class, about);
        assertEquals("版本 v1.0.0", aboutUs.<TextView>findViewById(R.id.tv_version).getText().toString());
        idleFor(10);
        aboutUs.findViewById(R.id.tv_user_agreement).performClick();
        Intent page = nextStarted(aboutUs);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("/aboutDt?id=1", page.getStringExtra("URL"));
    }
}
