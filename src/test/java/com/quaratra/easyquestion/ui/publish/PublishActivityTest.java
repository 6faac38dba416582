/*
 * Tests the product publish screen in both of its modes. In edit mode it receives an existing
 * product as the "ser" extra and sends a rename to the server. In new mode each tap of publish
 * reports the first missing or invalid input as a toast, in a fixed order: pictures first, then
 * name, price, stock and rules. Pictures are fed through the screen's private upload method and
 * through the picture library's result listener, since the picker itself is not driven. Uploads
 * land on the test server as numbered files that the new product must reference.
 */
package com.quaratra.easyquestion.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.entity.ProductBean;
import com.quaratra.easyquestion.utils.LiveDataBus;

import apiserver.Store;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Publish or edit a product. */
public class PublishActivityTest extends AppTestBase {

    /**
     * Returns whatever toast is current after the tap, which is the validation message when the
     * input is refused.
     */
    private static String publish(PublishActivity screen) {
        idleFor(10);
        screen.findViewById(R.id.tv_publish).performClick();
        return toast();
    }

    private static void type(PublishActivity screen, int field, String text) {
        screen.<EditText>findViewById(field).setText(text);
    }

    @Test
    public void editRenamesTheProductOnTheServer() {
        Store.User user = loggedIn("13800000020");
        Store.Product p = new Store.Product();
        p.id = server.store.nextId("product");
        p.shopId = user.id;
        p.product_name = "周易线装本";
        p.product_img = server.baseUrl() + "/uploads/main.png";
        p.product_list_img = server.baseUrl() + "/uploads/b1.png," + server.baseUrl() + "/uploads/b2.png";
        p.product_desc = server.baseUrl() + "/uploads/d1.png";
        p.integral = "100";
        p.product_stock = "5";
        p.service_regulations = "到店出示核销码";
        server.store.products.add(p);
        // As the product list hands it over: the server's JSON read into the app's bean.
        ProductBean bean = new Gson().fromJson(new Gson().toJson(p), ProductBean.class);

        // The bean goes in as the "ser" extra, which puts the screen in edit mode with its fields
        // filled.
        PublishActivity screen = launch(PublishActivity.class,
                new Intent(app, PublishActivity.class).putExtra("ser", bean));
        assertEquals("周易线装本", screen.<EditText>findViewById(R.id.et_name).getText().toString());
        type(screen, R.id.et_name, "周易线装本·典藏版");
        publish(screen);
        waitFor("the edit", screen::isFinishing);
        assertEquals("周易线装本·典藏版", p.product_name);
        // Editing only the name sends the existing picture URLs back unchanged, and no second
        // product is created.
        assertEquals(bean.product_list_img, p.product_list_img);
        assertEquals(bean.product_desc, p.product_desc);
        assertEquals(1, server.store.products.size());
        // A "1" posted on the "refresh" bus key is how other screens learn the list changed.
        assertEquals("1", LiveDataBus.get().with("refresh", String.class).getValue());
        assertEquals("修改成功", toast());
    }

    @Test
    public void newProductIsCheckedInOrderThenPublished() throws Exception {
        Store.User user = loggedIn("13800000020");
        PublishActivity screen = launch(PublishActivity.class, new Intent());
        // A tiny 8x8 PNG in the cache directory serves as every picture the test uploads.
        File png = new File(app.getCacheDir(), "product.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker can't be driven: the main and banner pictures go through the screen's own upload path.
        Method upload = PublishActivity.class.getDeclaredMethod("uploadImage", int.class, File.class);
        upload.setAccessible(true);

        // Each publish tap stops at the first gap; the asserts below walk that order, filling one
        // gap at a time.
        assertEquals("请添加商品主图", publish(screen));
        // The main picture is uploaded with -1 and the banner with -11; success shows up as the
        // matching close icon turning visible.
        upload.invoke(screen, -1, png);
        waitFor("the main picture", () -> screen.findViewById(R.id.iv_home_close).getVisibility() == View.VISIBLE);
        assertEquals("请添加商品轮播图", publish(screen));
        upload.invoke(screen, -11, png);
        waitFor("the banner", () -> screen.findViewById(R.id.iv_close_1).getVisibility() == View.VISIBLE);
        assertEquals("请添加商品详情图", publish(screen));
        // Detail pictures: the gallery opened by the adapter's add cell, answered as the library answers it.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Moves the library's last click time far into the past, so the next doPhoto is not
        // dropped as a repeated tap. Half of Long.MIN_VALUE keeps a current time minus it inside a
        // long.
        last.setLong(null, Long.MIN_VALUE / 2);
        PhotosAdapter details = (PhotosAdapter) screen.<RecyclerView>findViewById(R.id.recycler_view_photo).getAdapter();
        details.doPhoto(0);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(png.getAbsolutePath());
        // Answers as the library would, with one compressed picture; the grid then counts 2 items.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        waitFor("the detail picture", () -> details.getItemCount() == 2);
        // A batch with a picture that can't be sent adds nothing, to the grid or to the preview.
        last.setLong(null, Long.MIN_VALUE / 2);
        details.doPhoto(1);
        LocalMedia gone = new LocalMedia();
        gone.setCompressPath(new File(app.getCacheDir(), "gone.png").getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media, gone)));
        // The batch brings the server to four uploads (main, banner, first detail, the readable
        // file in this batch). The missing file fails, so the whole batch is dropped, and
        // resultList keeps only the first picture.
        waitFor("the batch's answers", () -> server.store.uploads.size() == 4 && details.resultList.size() == 1);
        idleFor(10);
        assertEquals(2, details.getItemCount());
        assertSame(media, details.resultList.get(0));

        assertEquals("请输入商品名称", publish(screen));
        type(screen, R.id.et_name, "桃木书签");
        assertEquals("请输入商品价格", publish(screen));
        type(screen, R.id.et_price, "30");
        assertEquals("请输入商品库存", publish(screen));
        // A fractional stock of 0.5 passes the empty check but is refused as below 1.
        type(screen, R.id.et_num, "0.5");
        assertEquals("商品库存不能小于1", publish(screen));
        type(screen, R.id.et_num, "3");
        assertEquals("请对商品的使用规则进行说明", publish(screen));
        // None of the refused taps created a product on the server.
        assertTrue(server.store.products.isEmpty());
        type(screen, R.id.et_desc, "到店出示核销码");
        publish(screen);
        waitFor("the new product", screen::isFinishing);

        Store.Product p = server.store.products.get(0);
        assertEquals(user.id, p.shopId);
        assertEquals("桃木书签", p.product_name);
        assertEquals("30", p.integral);
        assertEquals("3", p.product_stock);
        assertEquals("到店出示核销码", p.service_regulations);
        String base = server.baseUrl() + "/uploads/";
        // Uploads are numbered in the order they arrived. The fourth upload from the dropped batch
        // is referenced nowhere, so the details keep img3.
        assertEquals(base + "img1.png", p.product_img);
        assertEquals(base + "img2.png", p.product_list_img);
        assertEquals(base + "img3.png", p.product_desc);
    }
}
