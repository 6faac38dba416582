/*
 * Checks the hexagram grid against the test server's store. After logging in and calling
 * selected(1), it waits for 64 items and compares each name, in order, with the server's
 * hexagrams. It then renames the first hexagram on the server, pull-refreshes, and expects the
 * grid to follow while keeping 64 items. Finally it empties the server's list, refreshes again,
 * and expects an empty grid with no row text.
 */
package com.quaratra.easyquestion.ui.sixtyfour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.entity.SixtyFourBean;
import com.quaratra.easyquestion.ui.record.MainActivity;

import org.junit.Test;

import java.util.List;

/** The 64 hexagrams grid. */
public class SixtyFourFragmentTest extends AppTestBase {

    @Test
    public void gridShowsTheServerHexagramsInOrderAndAPullReloads() {
        loggedIn("13800000007");
        MainActivity main = launch(MainActivity.class, new Intent());
        main.selected(1);
        SixtyFourFragment grid = (SixtyFourFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SixtyFourFragment).findFirst().get();
        idleFor(500);
        waitFor("the 64 hexagrams", () -> grid.recyclerView.getAdapter().getItemCount() == 64);
        // This is the adapter's own list, captured once. The later waits read this same object, so
        // they pass only if each reload refills it in place rather than handing the adapter a new
        // list.
        List<SixtyFourBean> shown = ((SixtyFourAdapter) grid.recyclerView.getAdapter()).getData();
        for (int i = 0; i < 64; i++) {
            assertEquals(server.store.hexagrams.get(i).name, shown.get(i).divinationName);
        }
        idleFor(100);
        assertTrue(texts(grid.recyclerView).startsWith("乾为天\n坤为地\n水雷屯\n"));

        server.store.hexagrams.get(0).name = "乾卦";
        idleFor(500);
        grid.refreshLayout.autoRefresh();
        waitFor("the reload", () -> "乾卦".equals(shown.get(0).divinationName));
        assertEquals(64, grid.recyclerView.getAdapter().getItemCount());

        synchronized (server.store) {
            server.store.hexagrams.clear();
        }
        idleFor(500);
        grid.refreshLayout.autoRefresh();
        waitFor("the empty reload", () -> shown.isEmpty());
        idleFor(100);
        assertEquals("", texts(grid.recyclerView));
    }
}
