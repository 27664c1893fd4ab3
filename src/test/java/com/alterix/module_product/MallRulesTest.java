/*
 * Drives the product module's mall screens in Robolectric and checks what they show and what the
 * app sends, with a server reset before each test. Each test sets a user or opens the mall tab
 * through the Mall helpers, then clicks views. It then reads view text, visibility or drawable
 * resource ids, and the server's recorded requests (a count per method and path, and the body or
 * query of the last one). The order screen is always reached through a started intent that TestApp
 * then launches.
 */
package com.alterix.module_product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alterix.ymlive.support.TestApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the mall jobs rest on: price by membership, the count's bounds, the order body, paging. */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {

    @Before
    public void setUp() {
        // A fresh server per test keeps request counts and "last request" lookups limited to the
        // calls this test makes.
        TestApp.freshServer();
    }

    /** A member (an unexpired card) gets no open-card offer and pays the vip price; others pay the price. */
    @Test
    public void priceShownByMembership() {
        // Each case holds the phone, the membership flag, the expected goods price text and the
        // expected pay price. A member sees the vip label with ¥129.00 and pays ¥129.00; a
        // non-member sees and pays ¥159.00.
        String[][] cases = {{"13800138010", "false", "¥159.00", "¥159.00"}, {"13800138011", "true", "会员价 ¥129.00", "¥129.00"}};
        for (String[] c : cases) {
            boolean member = Boolean.parseBoolean(c[1]);
            Mall.user(c[0], member);
            Activity detail = Mall.detail("1003");
            assertEquals(member ? View.GONE : View.VISIBLE, detail.findViewById(R.id.iv_open_card).getVisibility());
            detail.findViewById(R.id.tv_buy).performClick();
            // The buy click only starts an intent, so the order screen must be launched from the
            // next started intent before it can be read.
            Activity order = TestApp.launch(TestApp.nextStarted());
            assertEquals(c[2], Mall.text(order, R.id.goods_price));
            // The origin price appears only for members, where it holds the non-member price that
            // is checked just below.
            assertEquals(member ? View.VISIBLE : View.GONE, order.findViewById(R.id.goods_origin_price).getVisibility());
            assertEquals(c[3], Mall.text(order, R.id.order_pay_price));
            if (member) {
                assertEquals("¥159.00", Mall.text(order, R.id.goods_origin_price));
            }
        }
    }

    /** The count runs from 1 to 10000; the icons show which way it can still move; the total follows. */
    @Test
    public void countStaysWithinItsBounds() {
        Mall.user("13800138012", false);
        Activity order = Mall.orderScreen("1004").get();
        ImageView reduce = order.findViewById(R.id.reduce_icon);
        ImageView add = order.findViewById(R.id.add_icon);
        // Reducing at a count of 1 leaves it at 1, the lower bound, so the total stays one unit at
        // ¥68.00.
        reduce.performClick();
        assertEquals("1", Mall.text(order, R.id.count));
        assertEquals("¥68.00", Mall.text(order, R.id.order_pay_price));
        add.performClick();
        assertEquals("2", Mall.text(order, R.id.count));
        assertEquals("¥136.00", Mall.text(order, R.id.order_pay_price));
        // At a count of 2 the reduce icon uses the enabled drawable; dropping back to 1 restores
        // the plain one.
        assertEquals(R.drawable.module_product_ic_count_reduce_icon_enable, shadowOf(reduce.getDrawable()).getCreatedFromResId());
        reduce.performClick();
        assertEquals(R.drawable.module_product_ic_count_reduce_icon, shadowOf(reduce.getDrawable()).getCreatedFromResId());

        ((TextView) order.findViewById(R.id.count)).setText("9999");
        // The count is set straight to 9999 without a click, so the first add reaches 10000 and
        // the second is held at the bound; 10000 × 68 = ¥680000.00.
        add.performClick();
        add.performClick();
        assertEquals("10000", Mall.text(order, R.id.count));
        assertEquals("¥680000.00", Mall.text(order, R.id.order_pay_price));
        // At the upper bound the add icon is back to its plain drawable.
        assertEquals(R.drawable.module_product_ic_count_add_icon, shadowOf(add.getDrawable()).getCreatedFromResId());
    }

    /** The order body: goods with the first sku, the picked address, no remark key when none is written. */
    @Test
    public void orderBodyTheAppPosts() {
        Mall.user("13800138013", false);
        Activity order = Mall.orderScreen("1001").get();
        // One add click takes the count from 1 to 2, which must appear as "count":2 in goodsList.
        order.findViewById(R.id.add_icon).performClick();
        order.findViewById(R.id.buy_btn).performClick();
        // Idling lets the POST run before the recorded request is read.
        TestApp.idle();
        JsonObject body = Mall.last("POST", "/api/order/v1/orders").bodyJson();
        JsonObject expected = JsonParser.parseString("{\"buyType\":\"immediacy\",\"discounts\":[],"
                + "\"address\":{\"address\":\"文三路1号\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"street\":\"文三路1号\","
                + "\"province\":\"浙江省\",\"receiverName\":\"张三\",\"tel\":\"13800138013\"},"
                + "\"goodsList\":[{\"count\":2,\"spuId\":\"1001\",\"skuId\":\"100101\"}],\"appClient\":\"android\",\"channel\":\"zk\"}").getAsJsonObject();
        // Gson JsonObject equality compares members regardless of key order, so only keys and
        // values matter.
        assertEquals(expected, body);
        assertFalse(body.has("remark"));
    }

    /** Paging ends on an empty page; a refresh starts it over from the first cursor. */
    @Test
    public void refreshStartsPagingOver() {
        Activity home = Mall.mallTab();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        View refresh = home.findViewById(R.id.smartRefreshLayout);
        // The first page was fetched on opening; these two load-mores make requests 2 and 3, and
        // the second of them is expected to end paging.
        Mall.loadMore(list, refresh);
        Mall.loadMore(list, refresh);
        Mall.cell(list, 0);
        // The pull-down refresh is request 4; the load-more after it is request 5, which gives the
        // count of 5 below.
        Mall.drag(refresh, 20, 400);
        Mall.loadMore(list, refresh);
        assertEquals(5, Mall.count("GET", "/api/goods/v1/spus"));
        // The last cursor comes from the refreshed first page, so paging restarted rather than
        // continuing from the old pages; the list then holds 18 rows.
        assertEquals("1015", Mall.last("GET", "/api/goods/v1/spus").query.get("lastSpuId"));
        assertEquals(18, list.getAdapter().getItemCount());
    }
}
