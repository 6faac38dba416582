/*
 * Drives the product-manager screen against the test server's in-memory store. Each test logs a
 * shop in, seeds rows with product(), opens the screen with open(), then acts on tabs or row
 * buttons and checks both the list and the store. As the tab titles and state assertions show,
 * product state "0" is the on-sale tab and "1" the off-shelf tab. Each test sets shopId before its
 * first product() call, because product() stamps it on every row.
 */
package com.quaratra.easyquestion.ui.itemmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.entity.ProductBean;
import com.quaratra.easyquestion.ui.publish.PublishActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import apiserver.Store;

import org.junit.Test;

/** Products. */
public class ItemManagerActivityTest extends AppTestBase {

    /**
     * The shop that owns the seeded products; each test assigns it from loggedIn before seeding.
     */
    private String shopId;

    /**
     * Adds a product straight to the server store under a fresh id from nextId("product"), so the
     * screen sees it on its next load. The object returned is the one held in the store, so tests
     * can read later state changes from it.
     */
    private Store.Product product(String name, String state) {
        Store.Product p = new Store.Product();
        p.id = server.store.nextId("product");
        p.shopId = shopId;
        p.product_name = name;
        p.product_state = state;
        server.store.products.add(p);
        return p;
    }

    /**
     * Launches the screen and waits until tab 0's title carries its count prefix and the adapter
     * holds exactly rows items; the pauses before and after let pending loads settle. With rows 0
     * it passes once the title shows and the on-sale list is empty.
     */
    private ItemManagerActivity open(int rows) {
        ItemManagerActivity screen = launch(ItemManagerActivity.class, new Intent());
        idleFor(500);
        waitFor(rows + " rows", () -> title(screen, 0).startsWith("在卖·") && list(screen).getAdapter().getItemCount() == rows);
        idleFor(400);
        return screen;
    }

    private static RecyclerView list(ItemManagerActivity screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    /**
     * Reads the text of the title view at index tab; tab 0 is on-sale and tab 1 is off-shelf.
     */
    private static String title(ItemManagerActivity screen, int tab) {
        return ((CommonTabLayout) screen.findViewById(R.id.tablayout_main)).getTitleView(tab).getText().toString();
    }

    /**
     * The list is measured and laid out into a 1080 by 5000 box first, so that its rows are bound;
     * otherwise findViewHolderForAdapterPosition can return null and itemView would fail.
     */
    private static View row(ItemManagerActivity screen, int position) {
        RecyclerView list = list(screen);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the given button on a row, checks that the confirm dialog asks exactly question, then
     * confirms with its OK button.
     */
    private void confirm(ItemManagerActivity screen, int position, int button, String question) {
        row(screen, position).findViewById(button).performClick();
        assertEquals(question, ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        dialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void onSaleTabListsProductsAndTakesOneDown() {
        shopId = loggedIn("13800000019").id;
        // Kept so its state can be checked after it is taken down.
        Store.Product first = product("周易线装本", "0");
        product("桃木书签", "0");
        product("八卦挂件", "1");
        ItemManagerActivity screen = open(2);
        assertEquals("在卖·2", title(screen, 0));
        assertEquals("已下架·1", title(screen, 1));
        assertTrue(texts(row(screen, 0)).contains("周易线装本"));

        // Taking down row 0 sets its state to "1" and drops it from the on-sale list, which leaves
        // the second product at position 0.
        confirm(screen, 0, R.id.tv_off_shelf, "确定要下架这个商品吗？");
        waitFor("the row removed", () -> list(screen).getAdapter().getItemCount() == 1);
        assertEquals("1", first.product_state);
        assertTrue(texts(row(screen, 0)).contains("桃木书签"));
    }

    @Test
    public void offShelfTabPutsBackAndDeletes() {
        shopId = loggedIn("13800000019").id;
        Store.Product back = product("周易线装本", "1");
        Store.Product gone = product("桃木书签", "1");
        // Both products are off-shelf, so open waits for an empty on-sale list.
        ItemManagerActivity screen = open(0);
        // The second child of the tab strip's first child is the off-shelf tab's view, and
        // clicking it switches tabs as a user tap would.
        CommonTabLayout tabs = screen.findViewById(R.id.tablayout_main);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        idleFor(10);
        waitFor("the off-shelf rows", () -> list(screen).getAdapter().getItemCount() == 2);
        View firstRow = row(screen, 0);
        // Off-shelf rows hide the take-down action and show delete instead.
        assertEquals(View.GONE, firstRow.findViewById(R.id.tv_off_shelf).getVisibility());
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.tv_delete).getVisibility());

        // Putting row 0 back restores its state to "0"; gone then becomes row 0 for the delete.
        confirm(screen, 0, R.id.tv_put_shelf, "确定要重新上架这个商品吗？");
        waitFor("put back", () -> list(screen).getAdapter().getItemCount() == 1);
        assertEquals("0", back.product_state);
        idleFor(10);
        confirm(screen, 0, R.id.tv_delete, "确定要删除这个商品吗？");
        waitFor("deleted", () -> list(screen).getAdapter().getItemCount() == 0);
        // Deleting removes the product from the store itself, not only from the list.
        assertFalse(server.store.products.contains(gone));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void pagesOfTenAndNameSearch() {
        shopId = loggedIn("13800000019").id;
        // Twelve numbered products plus the bookmark make 13 on-sale rows: a first page of ten,
        // then a second page of three.
        for (int i = 1; i <= 12; i++) product("商品" + i, "0");
        product("桃木书签", "0");
        ItemManagerActivity screen = open(10);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        // With the shop user removed, the next page request is refused and the list must stay at
        // ten. Putting the user back lets the retry load the last three rows.
        Store.User shop = server.store.users.remove(shopId);
        refresh.autoLoadMore();
        waitFor("the refusal", () -> "用户不存在".equals(toast()));
        idleFor(500);
        assertEquals(10, list(screen).getAdapter().getItemCount());
        server.store.users.put(shopId, shop);
        refresh.autoLoadMore();
        idleFor(500);
        waitFor("the second page", () -> list(screen).getAdapter().getItemCount() == 13);

        EditText search = screen.findViewById(R.id.et_content);
        // The search term matches only the thirteenth product, so the list shrinks to one row.
        search.setText("书签");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> list(screen).getAdapter().getItemCount() == 1);
        assertTrue(texts(row(screen, 0)).contains("桃木书签"));
    }

    @Test
    public void editAndAddOpenPublish() {
        shopId = loggedIn("13800000019").id;
        Store.Product p = product("周易线装本", "0");
        ItemManagerActivity screen = open(1);
        row(screen, 0).findViewById(R.id.tv_edit).performClick();
        // Edit starts PublishActivity with the product as the serializable "ser" extra, carrying
        // the same id. Add starts it with no such extra.
        Intent edit = nextStarted(screen);
        assertEquals(PublishActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(p.id, ((ProductBean) edit.getSerializableExtra("ser")).id);

        idleFor(10);
        screen.findViewById(R.id.iv_add).performClick();
        Intent add = nextStarted(screen);
        assertEquals(PublishActivity.class.getName(), add.getComponent().getClassName());
        assertFalse(add.hasExtra("ser"));
    }
}
