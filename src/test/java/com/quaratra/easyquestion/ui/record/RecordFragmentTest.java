/*
 * Tests the cast records list inside the main activity. Records are seeded straight into the
 * server store for the logged-in user, and the list is read back through its recycler view. The
 * tests cover ordering, the detail opened by a tap, paging by ten with an empty page ending the
 * load-more, and a refused page being asked for again. An empty view must show until a new cast is
 * loaded once the records tab is chosen.
 */
package com.quaratra.easyquestion.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.ui.sixtyfour.DiagramsDetailActivity;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import apiserver.Store;

import org.junit.Test;

/** The records list. */
public class RecordFragmentTest extends AppTestBase {

    private Store.User user;

    /**
     * Adds a record for the current user whose hexagram id is the given order. The add holds the
     * store's monitor, since the running app may be querying the server at the same time.
     */
    private void cast(int order, String time) {
        Store.Record r = new Store.Record();
        r.id = server.store.nextId("record");
        r.userId = user.id;
        r.divinatorySymbolsId = String.valueOf(order);
        r.heavenEarth = "1,1,1,1,1,1";
        r.insertTime = time;
        synchronized (server.store) {
            server.store.records.add(r);
        }
    }

    /**
     * Finds the first RecordFragment after the host has settled; get() throws if none has been
     * added.
     */
    private static RecordFragment records(MainActivity main) {
        idleFor(500);
        return (RecordFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecordFragment).findFirst().get();
    }

    @Test
    public void listShowsTheCastsNewestFirstAndATapOpensTheDetail() {
        user = loggedIn("13800000008");
        cast(1, "2024-05-01 08:00:00");
        cast(2, "2024-05-02 09:00:00");
        MainActivity main = launch(MainActivity.class, new Intent());
        main.selected(2);
        RecordFragment records = records(main);
        waitFor("the records", () -> records.recyclerView.getChildCount() == 2);
        // Casts 1 and 2 come back newest first: order 2 (坤为地) above order 1 (乾为天), each with its
        // time.
        assertEquals("坤为地\n䷁\n起卦时间:2024-05-02 09:00:00\n乾为天\n䷀\n起卦时间:2024-05-01 08:00:00\n",
                texts(records.recyclerView));

        // Row 1 is the older cast, the first one stored, so the detail must receive
        // records.get(0).id.
        records.recyclerView.getChildAt(1).performClick();
        Intent detail = nextStarted(main);
        assertEquals(DiagramsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.store.records.get(0).id, detail.getStringExtra("id"));
    }

    @Test
    public void loadMoreAppendsPagesUntilAnEmptyOneStopsIt() {
        user = loggedIn("13800000018");
        // Twelve records: the first page shows 10, the second 2, and a third page is empty.
        for (int i = 1; i <= 12; i++) cast(i, "2024-05-01 08:00:" + (10 + i));
        MainActivity main = launch(MainActivity.class, new Intent());
        RecordFragment records = records(main);
        waitFor("page 1", () -> records.recyclerView.getAdapter().getItemCount() == 10);
        idleFor(500);

        records.refreshLayout.autoLoadMore();
        waitFor("page 2", () -> records.recyclerView.getAdapter().getItemCount() == 12);
        idleFor(500);
        records.refreshLayout.autoLoadMore();
        // The footer's no-more-data text appears only after the empty third page. Each check idles
        // briefly so the footer can update.
        waitFor("no more data", () -> {
            idleFor(50);
            return texts(records.refreshLayout).contains("没有更多数据了");
        });
        idleFor(500);
        assertEquals(RefreshState.None, records.refreshLayout.getState());
        // Once no more data is set, autoLoadMore declines and the list keeps its 12 items.
        assertFalse(records.refreshLayout.autoLoadMore());
        assertEquals(12, records.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, records.recyclerView.getVisibility());
    }

    @Test
    public void refusedLoadMoreAsksForTheSamePageAgain() {
        user = loggedIn("13800000038");
        for (int i = 1; i <= 12; i++) cast(i, "2024-05-01 08:00:" + (10 + i));
        MainActivity main = launch(MainActivity.class, new Intent());
        RecordFragment records = records(main);
        waitFor("page 1", () -> records.recyclerView.getAdapter().getItemCount() == 10);
        idleFor(500);

        // Removing the user makes the server refuse page 2. The list keeps its 10 items and the
        // refresh state returns to None.
        server.store.users.remove(user.id);
        records.refreshLayout.autoLoadMore();
        waitFor("the refusal", () -> "用户不存在".equals(toast()));
        idleFor(500);
        assertEquals(RefreshState.None, records.refreshLayout.getState());
        assertEquals(10, records.recyclerView.getAdapter().getItemCount());
        server.store.users.put(user.id, user);
        // With the user restored, the next load-more must fetch page 2 again rather than skip past
        // it.
        records.refreshLayout.autoLoadMore();
        waitFor("page 2", () -> records.recyclerView.getAdapter().getItemCount() == 12);
    }

    @Test
    public void emptyViewUntilTheRecordTabIsChosenAfterACast() {
        user = loggedIn("13800000028");
        MainActivity main = launch(MainActivity.class, new Intent());
        RecordFragment records = records(main);
        waitFor("the empty view", () -> records.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, records.recyclerView.getVisibility());
        assertTrue(texts(records.emptyView).startsWith("暂无问卦记录\n"));

        cast(5, "2024-05-03 10:00:00");
        // Choosing the records tab reloads the list, which now holds the new cast and hides the
        // empty view.
        main.selected(2);
        waitFor("the new record", () -> records.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, records.emptyView.getVisibility());
        assertEquals(View.VISIBLE, records.recyclerView.getVisibility());
    }
}
