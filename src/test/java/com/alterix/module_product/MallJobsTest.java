/*
 * Runs the mall jobs through the app's real screens in Robolectric: the paged goods list, a
 * product's detail and where its buttons lead, sharing and the poster, and confirming a goods
 * order through to the payment result. Each test starts from an empty server; most seed a user
 * with Mall.user, open screens by route, and check both the views and the requests the server
 * recorded. share is the common path into the share popup for the detail tests, and Mall.until
 * waits wherever an image, log, dialog or toast arrives from background work.
 */
package com.alterix.module_product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alterix.module_product.module.product_detail.util.MImageGetter;
import com.alterix.module_product.adapter.ProductListAdapter;
import com.alterix.module_product.bean.ProductCenterBean;
import com.alterix.module_product.module.product_detail.ProductDetailActivity;
import com.alterix.module_product.module.product_detail.bean.ProductDetailBean;
import com.alterix.ymlive.support.TestApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import standin.api.ApiStandIn;

/** J16–J19 through the app as joined, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {
    /**
     * The goods list endpoint, counted and inspected to follow paging.
     */
    private static final String SPUS = "/api/goods/v1/spus";

    @Before
    public void setUp() {
        TestApp.freshServer();
    }

    /** J16: the mall tab lists the server's goods; load-more appends the next page and stops at the end; refresh reloads. */
    @Test
    public void mallListsPagesAndRefreshes() {
        Activity home = Mall.mallTab();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = home.findViewById(R.id.smartRefreshLayout);
        // The first page holds 15 goods.
        assertEquals(15, list.getAdapter().getItemCount());
        View cell = Mall.cell(list, 1);
        assertEquals("云南小粒咖啡豆", Mall.text(cell, R.id.tv_product_name));
        // Prices show in yuan with two decimals; in the list the original price is prefixed 原价 and
        // the rebate 预估收益.
        assertEquals("原价¥89.00", Mall.text(cell, R.id.tv_price));
        assertEquals("¥69.00", Mall.text(cell, R.id.tv_vip_price));
        assertEquals("预估收益¥2.00", Mall.text(cell, R.id.tv_totalRebate));
        // Row 3 keeps its rebate view but hides it with INVISIBLE, which keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, Mall.cell(list, 3).findViewById(R.id.tv_totalRebate).getVisibility());

        Mall.loadMore(list, refresh);
        // The second page adds three, 18 in all, and the last row is checked by name.
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals("山核桃仁", Mall.text(Mall.cell(list, 17), R.id.tv_product_name));
        Mall.loadMore(list, refresh);
        Mall.loadMore(list, refresh);
        // The two extra pulls send one request between them, asking after lastSpuId 1018, and add
        // nothing, so the list stops at 18.
        assertEquals(3, Mall.count("GET", SPUS));
        assertEquals("1018", Mall.last("GET", SPUS).query.get("lastSpuId"));
        assertEquals(18, list.getAdapter().getItemCount());

        // Back at the top, the pull-down reloads from the start: the request has no lastSpuId and
        // the list is back to 15.
        Mall.cell(list, 0);
        Mall.drag(refresh, 20, 400);
        assertEquals(4, Mall.count("GET", SPUS));
        assertFalse(Mall.last("GET", SPUS).query.containsKey("lastSpuId"));
        assertEquals(15, list.getAdapter().getItemCount());
    }

    /** J17: a product's detail from the mall; open-card, go-home and buy lead where the code says. */
    @Test
    public void detailShowsTheProductAndLeadsOn() {
        Mall.user("13800138002", false);
        RecyclerView list = Mall.mallTab().findViewById(R.id.recyclerView);
        Mall.cell(list, 0).performClick();
        Activity tea = TestApp.launch(TestApp.nextStarted());
        UltraViewPager banner = tea.findViewById(R.id.ultra_viewpager);
        // The detail banner shows two images for this product.
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("有机绿茶礼盒", Mall.text(tea, R.id.tv_product_name));
        // On the detail page the member price is a bare number without ¥.
        assertEquals("99.00", Mall.text(tea, R.id.tv_vip_price));
        assertEquals("原价¥128.00", Mall.text(tea, R.id.tv_price));
        assertEquals("预估收益¥3.50", Mall.text(tea, R.id.tv_totalRebate));
        assertTrue(Mall.text(tea, R.id.tv_detail_image).startsWith("高山有机绿茶，250g 礼盒装。"));
        // The detail text shows first; its image span gets nonzero bounds only once the image has
        // downloaded, so the test waits for that.
        Mall.until(() -> ((Spanned) ((TextView) tea.findViewById(R.id.tv_detail_image)).getText())
                .getSpans(0, 99, ImageSpan.class)[0].getDrawable().getBounds().width() > 0);
        // For this user, who holds no card, the open-card icon shows; it leads to the home page's
        // vip tab and closes the detail.
        assertEquals(View.VISIBLE, tea.findViewById(R.id.iv_open_card).getVisibility());
        tea.findViewById(R.id.iv_open_card).performClick();
        assertEquals("/square/vip_index_fragment", TestApp.nextStarted().getStringExtra("tab"));
        assertTrue(tea.isFinishing());

        // The mall list is still usable after the first detail closed.
        Mall.cell(list, 1).performClick();
        Activity coffee = TestApp.launch(TestApp.nextStarted());
        assertEquals("云南小粒咖啡豆", Mall.text(coffee, R.id.tv_product_name));
        assertEquals("69.00", Mall.text(coffee, R.id.tv_vip_price));
        // Buy starts the goods order screen for this product.
        coffee.findViewById(R.id.tv_buy).performClick();
        Intent order = TestApp.nextStarted();
        assertEquals("GoodsOrderCreateActivity", Mall.started(order));
        assertEquals("云南小粒咖啡豆", Mall.text(TestApp.launch(order), R.id.goods_name));
        // Go-home opens the square tab and closes the detail.
        coffee.findViewById(R.id.tv_to_home).performClick();
        assertEquals("/square/index_fragment", TestApp.nextStarted().getStringExtra("tab"));
        assertTrue(coffee.isFinishing());
    }

    /** J18: share as a mini-program card (refused by the SDK: no WeChat here) or save the poster with the server's QR code. */
    @Test
    public void shareCardAndSavePoster() {
        Mall.user("13800138003", false);
        // Granted up front so saving the poster can write to storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each row: spu id, name, member price and original price as the poster shows them.
        String[][] items = {{"1001", "有机绿茶礼盒", "99.00", "128.00"}, {"1005", "五常大米", "79.00", "99.00"}};
        for (String[] item : items) {
            Activity detail = Mall.detail(item[0]);
            share(detail, R.id.lin_share_weixin);
            // The share builds a URL-encoded mini-program path carrying the spu id and an invite
            // code beginning 1-5-, logged under RouteHandle.
            assertTrue(Mall.lastLog("RouteHandle").contains("pages%2Fgoods%2Fdetail%3Fid%3D" + item[0] + "%26inviteCode%3D1-5-"));
            // With no WeChat app the SDK refuses the request and logs sendReq failed.
            Mall.until(() -> Mall.lastLog("MicroMsg.SDK.WXApiImplV10").startsWith("sendReq failed"));
            // Clearing the log and dialogs keeps each item's checks from seeing the previous
            // item's entries.
            ShadowLog.reset();

            ShadowDialog.reset();
            share(detail, R.id.lin_save_image);
            // The poster appears asynchronously, so the dialog is awaited; the invite request
            // carries this goods id.
            Mall.until(() -> ShadowDialog.getLatestDialog() != null);
            Dialog poster = ShadowDialog.getLatestDialog();
            View v = poster.getWindow().getDecorView();
            assertEquals(item[0], Mall.last("GET", "/api/user/v1/invite").query.get("goodsId"));
            // The server's QR code arrives as a 360-pixel-wide bitmap.
            assertEquals(360, ((BitmapDrawable) ((ImageView) v.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap().getWidth());
            assertEquals(item[1], Mall.text(v, R.id.tv_product_name));
            assertEquals(item[2], Mall.text(v, R.id.tv_price));
            assertEquals(item[3], Mall.text(v, R.id.tv_origin_price));
            // The display name matches the last four digits of the login mobile.
            assertEquals("用户8003", Mall.text(v, R.id.tv_user_name));
            // Reset so the wait below sees this save's toast, not an earlier one.
            ShadowToast.reset();
            v.findViewById(R.id.lin_save_image).performClick();
            Mall.until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
            // Saving also closes the poster.
            assertFalse(poster.isShowing());
        }
    }

    /** J17: a detail text's image still arrives when memory is collected while it loads. */
    @Test
    public void detailImageArrivesAfterACollectionMidLoad() {
        // getDrawable returns a drawable at once and fills its bounds when the download completes;
        // forcing a collection right after checks the load still reaches it.
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        Drawable image = new MImageGetter(text).getDrawable(ApiStandIn.baseUrl() + "img/detail_gc.png");
        System.gc();
        Mall.until(() -> image.getBounds().width() > 0);
    }

    /** A product without pictures: its mall row, its WeChat share and order screen; its poster is drawn on the main thread. */
    @Test
    public void productWithoutPicturesListsSharesAndSaves() {
        Mall.user("13800138006", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A product with an empty detail text and no images, parsed into both the list and the
        // detail beans.
        String json = "{\"spuId\":\"1002\",\"name\":\"无图商品\",\"price\":\"9900\",\"vipPrice\":\"8800\",\"detailText\":\"\",\"images\":[]}";
        RecyclerView list = Mall.mallTab().findViewById(R.id.recyclerView);
        ((ProductListAdapter) list.getAdapter()).setCollection(Collections.singletonList(new Gson().fromJson(json, ProductCenterBean.class)));
        assertEquals("无图商品", Mall.text(Mall.cell(list, 0), R.id.tv_product_name));

        ProductDetailActivity detail = Mall.detail("1002");
        // The detail page opens for 1002 and is then given this product, replacing what it loaded.
        detail.setProductdetail(new Gson().fromJson(json, ProductDetailBean.class));
        ShadowToast.reset();
        share(detail, R.id.lin_share_weixin);
        // Sharing a product with no cover image ends in a failure toast rather than a WeChat
        // request.
        Mall.until(() -> "封面图片下载失败".equals(ShadowToast.getTextOfLatestToast()));
        ShadowDialog.reset();
        share(detail, R.id.lin_save_image);
        Mall.until(() -> ShadowDialog.getLatestDialog() != null);
        View poster = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each draw of the poster content records whether it ran on the main looper; the singleton
        // of true below means it was drawn, and never off the main thread.
        Set<Boolean> onMain = new HashSet<>();
        poster.findViewById(R.id.lin_share_content).setForeground(new ColorDrawable() {
            @Override
            public void draw(Canvas canvas) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        ShadowToast.reset();
        poster.findViewById(R.id.lin_save_image).performClick();
        Mall.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singleton(true), onMain);

        // Buy still opens the order screen for a product without pictures.
        detail.findViewById(R.id.tv_buy).performClick();
        assertEquals("无图商品", Mall.text(TestApp.launch(TestApp.nextStarted()), R.id.goods_name));
    }

    /**
     * Opens the share popup from the detail, taps one option, idles 500 ms and checks the popup
     * has closed.
     */
    private static void share(Activity detail, int option) {
        detail.findViewById(R.id.tv_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(option).performClick();
        TestApp.idleFor(500);
        assertFalse(popup.isShowing());
    }

    /** J19: confirm goods orders (address, count, remark), created on the server and handed to payment; refused without an address. */
    @Test
    public void goodsOrderIsCreatedAndHandedToPayment() {
        // Logged in with no address: buying shows a toast and sends no order.
        TestApp.login("13800138005");
        Activity noAddress = Mall.orderScreen("1001").get();
        noAddress.findViewById(R.id.buy_btn).performClick();
        TestApp.idleFor(100);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Mall.count("POST", "/api/order/v1/orders"));

        // A second user with one default address, which the order screen preselects.
        String token = Mall.user("13800138004", false);
        // Each row: spu id, count, remark and expected total; 384.00 is 3 × 128.00, the original
        // price the detail shows for 1001, for this cardless user.
        Object[][] orders = {{"1001", 3, "请尽快发货", "384.00"}, {"1004", 1, "", "68.00"}};
        for (Object[] o : orders) {
            ActivityController<Activity> screen = Mall.orderScreen((String) o[0]);
            Activity a = screen.get();
            assertEquals("张三", Mall.text(a, R.id.order_user_name));
            // The count starts at 1, so plus is tapped count − 1 times.
            for (int i = 1; i < (int) o[1]; i++) {
                a.findViewById(R.id.add_icon).performClick();
            }
            assertEquals("¥" + o[3], Mall.text(a, R.id.order_pay_price));
            ((EditText) a.findViewById(R.id.order_remarks)).setText((String) o[2]);
            a.findViewById(R.id.buy_btn).performClick();
            TestApp.idle();
            // The created order's id is taken from the pay request that followed it and read back
            // from the server.
            String id = Mall.payRequestedFor();
            JsonObject order = Mall.call(token, "api/order/v1/orders/" + id, null).getAsJsonObject("order");
            assertEquals(o[0], order.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("spuId").getAsString());
            assertEquals((int) o[1], order.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("count").getAsInt());
            // goodsTotalAmount is in cents: 38400 becomes 384.00.
            assertEquals(o[3], String.format("%.2f", order.get("goodsTotalAmount").getAsInt() / 100f));
            assertEquals(o[2], order.get("remark").getAsString());
            assertEquals("notPay", order.get("status").getAsString());

            // Back from the (absent) WeChat app after paying, the payment hand-off finds the order paid.
            ApiStandIn.markPaid(id);
            // Stopping and restarting the screen plays the return from WeChat; the 1100 ms idle
            // gives the hand-off time to check the order.
            screen.pause().stop().restart().start().resume();
            TestApp.idleFor(1100);
            Intent result = TestApp.nextStarted();
            assertEquals("PayResultActivity", Mall.started(result));
            // The result page gets status 1, the paid price and the order id, and the order screen
            // finishes.
            assertEquals(1, result.getIntExtra("status", 0));
            assertEquals(o[3], result.getStringExtra("price"));
            assertEquals(id, result.getStringExtra("orderId"));
            TestApp.launch(result);
            assertTrue(a.isFinishing());
        }
    }
}
