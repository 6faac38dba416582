/*
 * Checks which page CommonWebViewActivity loads for its "URL" extra. A path starting with "/" is
 * prefixed with URLBuilder.URLBaseHeader, which must be the loopback server's address. A full
 * address loads unchanged.
 */
package com.quaratra.easyquestion.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.net.URLBuilder;

import org.junit.Test;

/** Web pages. */
public class CommonWebViewActivityTest extends AppTestBase {

    /**
     * Reads the last URL handed to the web view through Robolectric's shadow, so only the address
     * is checked and no page is fetched.
     */
    private static String loaded(CommonWebViewActivity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void relativePathLoadsTheServersPage() {
        Intent intent = new Intent(app, CommonWebViewActivity.class)
                .putExtra("URL", "/aboutDt?id=2");
        CommonWebViewActivity screen = launch(CommonWebViewActivity.class, intent);
        assertEquals(URLBuilder.URLBaseHeader + "/aboutDt?id=2", loaded(screen));
        // Ties the base header to the server AppTestBase started, so relative pages reach the test
        // server.
        assertTrue(loaded(screen).startsWith(server.baseUrl()));
    }

    @Test
    public void fullUrlPassesAsItIsWithoutClose() {
        String url = server.baseUrl() + "/about.jsp";
        CommonWebViewActivity screen = launch(CommonWebViewActivity.class,
                new Intent(app, CommonWebViewActivity.class).putExtra("URL", url));
        assertEquals(url, loaded(screen));
        // With a full address, the tv_right control stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_right).getVisibility());
    }
}
