/*
 * Runs the order jobs end to end in Robolectric: buying a card, the pay result after WeChat, the
 * order list with tabs and paging, row and detail buttons, the refund list, order detail with
 * copying, and the parcel trace. Each test starts from a reset server and creates a user and
 * orders through the Orders and Mall helpers. It moves orders on with ApiStandIn.markPaid and
 * markDelivered or direct API calls, then opens screens. It compares shown text, button labels,
 * toasts, started intents and recorded requests, and reads order state back with Orders.order. The
 * button-label lists and BAR ids below are shared by the list-row and detail-bar checks.
 */
package com.alterix.module_product;

import static com.alterix.module_product.Orders.buttons;
import static com.alterix.module_product.Orders.press;
import static com.alterix.module_product.Orders.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alterix.module_product.bean.OrderDetail;
import com.alterix.ymlive.support.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.api.ApiStandIn;

/** J14, J20–J25 through the app as joined, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * The expected button labels for each order status, in display order; the same lists serve
     * list rows and the detail bottom bar.
     */
    private static final List<String> NOT_PAID = Arrays.asList("联系客服", "取消订单", "去付款");
    private static final List<String> PAID = Arrays.asList("联系客服", "申请退款");
    private static final List<String> DELIVERED = Arrays.asList("查看物流", "申请售后", "确认收货");
    private static final List<String> RECEIVED = Arrays.asList("查看物流", "申请售后");
    /**
     * The three bottom-bar buttons of an order's detail screen; buttons and press read these ids
     * instead of a list row's buttons when given this array.
     */
    private static final int[] BAR = {R.id.goods_bottom_btn1, R.id.goods_bottom_btn2, R.id.goods_bottom_btn3};

    @Before
    public void setUp() {
        // Reset before each test so order lists, request counts and last requests only reflect
        // this test.
        TestApp.freshServer();
    }

    /** The confirm screen of a card, reached from its detail page's 立即购买. */
    private static ActivityController<Activity> cardScreen(String cardId, String itemId) {
        // The card detail opens by route with the card and item ids, and its buy click starts the
        // confirm screen. A controller is returned so the caller can drive its lifecycle, for
        // example through Orders.backFromWeChat.
        TestApp.open("/square/card_detail?cardId=" + cardId + "&itemId=" + itemId).findViewById(R.id.card_buy).performClick();
        return Orders.controller(TestApp.nextStarted());
    }

    /** J14: card orders are created at the server, with the address only when the card holds goods, and handed to payment. */
    @Test
    public void cardOrderIsCreatedAndHandedToPayment() {
        TestApp.login("13800300001");
        // This login-only user shows the empty-address block. The test checks that buying then
        // gives a toast and sends no card POST.
        Activity noAddress = cardScreen("1", "12").get();
        assertEquals(View.VISIBLE, noAddress.findViewById(R.id.layout_order_address_empty).getVisibility());
        noAddress.findViewById(R.id.buy_btn).performClick();
        // Idling for 100 ms lets the toast post before it is read.
        TestApp.idleFor(100);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Mall.count("POST", "/api/card/v1/cards"));

        // A second user whose address the card screen below shows.
        Orders.user("13800300002");
        // Each row holds cardId, itemId, name, period, price, coupon lines and goods lines. An
        // empty goods text means the card holds no goods, so the address block is hidden and no
        // address is sent.
        String[][] cards = {{"1", "12", "黄金会员卡年卡", "有效期365天", "¥99.00", "满100减10优惠券x12张\n免运费券x6张\n", "有机绿茶礼盒x1\n"},
                {"1", "11", "黄金会员卡月卡", "有效期30天", "¥9.90", "满100减10优惠券x2张\n", ""}};
        for (String[] c : cards) {
            // Resetting the log lets lastLog see only this iteration's entries.
            ShadowLog.reset();
            Activity a = cardScreen(c[0], c[1]).get();
            assertEquals(Arrays.asList(c[2], c[3], c[4], c[5], c[6]), Arrays.asList(Mall.text(a, R.id.goods_card_name),
                    Mall.text(a, R.id.goods_card_period), Mall.text(a, R.id.goods_card_price),
                    Mall.text(a, R.id.order_card_detail_msg1), Mall.text(a, R.id.order_card_detail_msg2)));
            boolean goods = !c[6].isEmpty();
            assertEquals(goods ? View.VISIBLE : View.GONE, a.findViewById(R.id.layout_order_address).getVisibility());
            if (goods) {
                assertEquals("浙江省杭州市西湖区文三路1号", Mall.text(a, R.id.order_user_address));
            }
            a.findViewById(R.id.buy_btn).performClick();
            TestApp.idle();
            // The id of the order handed to payment, used below to read the order back from the
            // server.
            String id = Orders.paying();
            JsonObject sent = Mall.last("POST", "/api/card/v1/cards").bodyJson();
            assertEquals(c[1], sent.get("itemId").getAsString());
            assertEquals(goods, sent.has("address"));
            JsonObject order = Orders.order(id);
            assertEquals("notPay", order.get("status").getAsString());
            assertEquals(c[1], order.getAsJsonObject("cardOrder").get("itemId").getAsString());
            // For a card without goods both sides are null, so only the goods card actually
            // compares the receiver name.
            assertEquals(goods ? "张三" : null, goods ? order.getAsJsonObject("address").get("receiverName").getAsString() : null);
            // The pay route carries the price without its currency sign: substring(1) turns
            // "¥99.00" into "99.00", with cardFlag=true.
            assertTrue(Mall.lastLog("RouteHandle").contains("/event_pay/jump?payType=wxpay&orderId=" + id + "&price=" + c[4].substring(1) + "&cardFlag=true"));
            // The test expects the WeChat SDK's log to report that its send request failed.
            assertTrue(Mall.lastLog("MicroMsg.SDK.WXApiImplV10").startsWith("sendReq failed"));
        }
    }

    /** The result page the pay hand-off opened (its start may come some frames later). */
    private static Intent result(int status, String orderId) {
        // The result page may start some frames after the status check, so wait until an activity
        // has been started.
        Mall.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = TestApp.nextStarted();
        // Status 0 is the failure page and 1 the success page; the orderId extra is "" for card
        // orders and the order id for goods.
        assertEquals("PayResultActivity", Mall.started(i));
        assertEquals(status, i.getIntExtra("status", -1));
        assertEquals(orderId, i.getStringExtra("orderId"));
        return i;
    }

    /**
     * J20: back from WeChat the app asks the order's status; unpaid shows the failure page, an order the billing
     * stand-in marked paid the success page (card or goods), and the open order screens reload.
     */
    @Test
    public void payResultFollowsTheStatusTheServerReports() {
        Orders.user("13800300003");
        ActivityController<Activity> month = cardScreen("1", "11");
        month.get().findViewById(R.id.buy_btn).performClick();
        TestApp.idle();
        String unpaid = Orders.paying();
        // Returning from WeChat makes exactly one status request for the pending order.
        Orders.backFromWeChat(month);
        assertEquals(1, Mall.count("GET", "/api/order/v1/orders/" + unpaid + "/status"));
        Activity cardFail = TestApp.launch(result(0, ""));
        assertTrue(texts(cardFail.getWindow().getDecorView()).contains("支付失败"));
        // The card failure page offers no button to view the order.
        assertNull(cardFail.findViewById(R.id.result_go_order));

        ActivityController<Activity> season = cardScreen("2", "21");
        season.get().findViewById(R.id.buy_btn).performClick();
        TestApp.idle();
        // Marking the order paid before the return makes the status check report paid.
        ApiStandIn.markPaid(Orders.paying());
        Orders.backFromWeChat(season);
        Intent paid = result(1, "");
        assertEquals("29.90", paid.getStringExtra("price"));
        Activity cardOk = TestApp.launch(paid);
        assertEquals("¥29.90", Mall.text(cardOk, R.id.result_pay_price));
        // The success page finishes both card confirm screens and the earlier failure page.
        assertTrue(season.get().isFinishing() && month.get().isFinishing() && cardFail.isFinishing());
        cardOk.findViewById(R.id.result_go_market).performClick();
        // 去逛逛 opens the main screen on the product tab, read from the started intent's tab extra.
        assertEquals("/product/index_fragment", TestApp.nextStarted().getStringExtra("tab"));

        // Goods: unpaid → the goods failure page; its 查看订单 opens the order, whose 去付款 pays it again.
        ActivityController<Activity> honey = Mall.orderScreen("1004");
        honey.get().findViewById(R.id.buy_btn).performClick();
        TestApp.idle();
        // The goods order id that the pay request was made for.
        String id = Mall.payRequestedFor();
        Orders.backFromWeChat(honey);
        Activity goodsFail = TestApp.launch(result(0, id));
        // The not-paid list opened from the user centre holds this one order; it is checked again
        // after payment to see it reload.
        Activity list = Orders.fromCentre(R.id.lin_order_notPay);
        assertEquals(1, Orders.list(list).getAdapter().getItemCount());
        goodsFail.findViewById(R.id.result_go_order).performClick();
        ActivityController<Activity> detail = Orders.controller(TestApp.nextStarted());
        View bar = detail.get().getWindow().getDecorView();
        assertEquals(NOT_PAID, buttons(bar, BAR));
        // A null from press means no toast appeared; the pay route must carry jumpFlag=false.
        assertNull(press(bar, "去付款", BAR));
        assertEquals("false", Mall.lastLog("RouteHandle").replaceAll(".*jumpFlag=(\\w+).*", "$1"));
        // Returning while still unpaid starts no activity and shows no toast.
        Orders.backFromWeChat(detail);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        press(bar, "去付款", BAR);
        // Three pay requests in all: one from the confirm screen and one for each 去付款 press on the
        // detail.
        assertEquals(3, Mall.count("GET", "/api/order/v1/orders/" + id + "/pays"));
        ApiStandIn.markPaid(id);
        Orders.backFromWeChat(detail);
        Intent ok = result(1, id);
        assertEquals("58.00", ok.getStringExtra("price"));
        Activity goodsOk = TestApp.launch(ok);
        assertEquals("¥58.00", Mall.text(goodsOk, R.id.result_pay_price));
        // The success page finishes the goods failure page.
        assertTrue(goodsFail.isFinishing());
        // The open detail bar and the not-paid list both reload: the bar now shows the paid
        // buttons and the list is empty.
        assertEquals(PAID, buttons(bar, BAR));
        assertEquals(0, Orders.list(list).getAdapter().getItemCount());
        goodsOk.findViewById(R.id.result_go_order).performClick();
        // The order-number text holds two spaces after its colon.
        assertTrue(texts(TestApp.launch(TestApp.nextStarted()).getWindow().getDecorView()).contains("订单编号：  " + id));
    }

    /** A user with 23 goods orders (5 of them paid, shipped or received) and a paid card order holding goods. */
    private static String[] manyOrders() {
        // Builds a card order with an address through the API, and 23 goods orders cycling over
        // spu 1001 to 1018 (i % 18, so i = 20 gives 1003). Orders 18 to 22 are paid, 18 to 20
        // delivered, and 18 received; the card is paid last. Only the goods ids are returned.
        Orders.user("13800300004");
        String card = Mall.call(Orders.token, "api/card/v1/cards", "{\"cardId\":\"1\",\"itemId\":\"12\",\"address\":{\"receiverName\":\"张三\","
                + "\"tel\":\"1\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"address\":\"文三路1号\"}}").get("orderId").getAsString();
        String[] g = new String[23];
        for (int i = 0; i < g.length; i++) {
            g[i] = Orders.goods(String.valueOf(1001 + i % 18), 1);
        }
        for (int i = 18; i < 23; i++) {
            ApiStandIn.markPaid(g[i]);
        }
        for (int i = 18; i < 21; i++) {
            ApiStandIn.markDelivered(g[i]);
        }
        // Posting a receipt confirms receipt of order 18, so it shows as received.
        Orders.send("POST", "api/order/v1/orders/" + g[18] + "/receipts");
        ApiStandIn.markPaid(card);
        return g;
    }

    /**
     * Reads each row's status text in adapter order; Mall.cell supplies the row view at each
     * position.
     */
    private static List<String> statuses(RecyclerView list) {
        String[] out = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = Mall.text(Mall.cell(list, i), R.id.tv_order_status);
        }
        return Arrays.asList(out);
    }

    /** J21: the order list by status tab, newest first, 20 a page; load-more to the end; refresh starts over. */
    @Test
    public void orderListFiltersByTabAndPages() {
        manyOrders();
        Activity a = Orders.fromCentre(R.id.tv_order_all);
        RecyclerView list = Orders.list(a);
        View refresh = a.findViewById(R.id.smartRefreshLayout);
        // Newest first: orders 22 and 21 are paid, 20 and 19 delivered, 18 received and 17 unpaid.
        // A page holds 20 rows.
        List<String> first = statuses(list);
        assertEquals(Arrays.asList("待发货", "待发货", "已发货", "已发货", "已收货", "待付款"), first.subList(0, 6));
        assertEquals(20, first.size());
        // Row 0 is order 22 (spu 1001 + 22 % 18 = 1005) with count 1, so its unit price and total
        // are both 99.00.
        assertEquals(Arrays.asList("5kg", "￥99.00", "99.00"), Arrays.asList(Mall.text(Mall.cell(list, 0), R.id.tv_product_name),
                Mall.text(Mall.cell(list, 0), R.id.tv_product_amount), Mall.text(Mall.cell(list, 0), R.id.tv_goodsTotal)));
        Mall.loadMore(list, refresh);
        List<String> all = statuses(list);
        assertEquals(Arrays.asList("待付款", "待付款", "待付款", "已完成", "待发货"), all.subList(20, 25));
        // 25 rows are the 23 goods orders plus two for the card: a card row (已完成, no buttons) and
        // a row for its goods (待发货, 联系客服).
        assertEquals(25, all.size());
        assertEquals(Arrays.asList("￥99.00", "黄金会员卡年卡 365天"), texts(Mall.cell(list, 23)).subList(2, 4));
        assertEquals(Collections.emptyList(), buttons(Mall.cell(list, 23)));
        assertEquals(Arrays.asList("x1", "有机绿茶礼盒", "联系客服"), texts(Mall.cell(list, 24)).subList(2, 5));
        Mall.loadMore(list, refresh);
        // A load-more past the end sends no request, so only two list requests were made.
        assertEquals(2, Mall.count("GET", "/api/order/v1/orders"));
        Mall.cell(list, 0);
        // The refresh sends no cursor and brings the list back to one page of 20.
        Mall.drag(refresh, 20, 400);
        assertFalse(Mall.last("GET", "/api/order/v1/orders").query.containsKey("lastOrderId"));
        assertEquals(20, list.getAdapter().getItemCount());

        int[] tabs = {R.id.tv_order_notPay, R.id.tv_order_paid, R.id.tv_order_delivered, R.id.tv_order_received};
        String[] status = {"notPay", "paid", "delivered", "received"};
        String[] text = {"待付款", "待发货", "已发货", "已收货"};
        // 18 unpaid goods orders; paid holds orders 21 and 22 plus the card's goods row; delivered
        // holds 19 and 20; received holds 18.
        int[] count = {18, 3, 2, 1};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            TestApp.idle();
            assertTrue(a.findViewById(tabs[i]).isSelected());
            assertEquals(status[i], Mall.last("GET", "/api/order/v1/orders").query.get("status"));
            assertEquals(Collections.nCopies(count[i], text[i]), statuses(list));
        }
        // Entering from the centre's not-paid entry preselects that tab.
        Activity notPay = Orders.fromCentre(R.id.lin_order_notPay);
        assertTrue(notPay.findViewById(R.id.tv_order_notPay).isSelected());
        assertEquals(Collections.nCopies(18, "待付款"), statuses(Orders.list(notPay)));
    }

    private static View row(RecyclerView list, int position) {
        return Mall.cell(list, position);
    }

    /** J22: each row's buttons by status, and what they do at the server: cancel, refund, confirm receipt; logistics, service. */
    @Test
    public void orderButtonsActOnTheServer() {
        // Orders 0 and 1 stay unpaid, 2 and 3 are paid, and 4 and 5 are delivered. Newest first,
        // list row i shows o[5 - i].
        Orders.user("13800300005");
        String[] o = new String[6];
        for (int i = 0; i < 6; i++) {
            o[i] = Orders.goods(String.valueOf(1001 + i), 1);
            if (i >= 2) {
                ApiStandIn.markPaid(o[i]);
            }
            if (i >= 4) {
                ApiStandIn.markDelivered(o[i]);
            }
        }
        Activity a = Orders.fromCentre(R.id.tv_order_all);
        RecyclerView list = Orders.list(a);
        List<List<String>> offered = Arrays.asList(DELIVERED, DELIVERED, PAID, PAID, NOT_PAID, NOT_PAID);
        for (int i = 0; i < 6; i++) {
            assertEquals(offered.get(i), buttons(row(list, i)));
        }
        for (int i = 4; i < 6; i++) {
            // The cancel press shows no toast of its own; the toast comes from confirming the
            // dialog. Rows 4 and 5 are o[1] and o[0].
            assertNull(press(row(list, i), "取消订单"));
            assertEquals("取消成功", Orders.confirmCancel());
            assertEquals("cancel", Orders.order(o[5 - i]).get("status").getAsString());
            assertEquals("已取消", Mall.text(row(list, i), R.id.tv_order_status));
            assertEquals(Collections.emptyList(), buttons(row(list, i)));
        }
        // Row 3 is o[2]; a refund request sets refundStatus to "1" and leaves only 联系客服.
        assertEquals("已提交退款申请，请耐心等待", press(row(list, 3), "申请退款"));
        assertEquals("1", Orders.order(o[2]).get("refundStatus").getAsString());
        assertEquals("退款中", Mall.text(row(list, 3), R.id.tv_order_status));
        assertEquals(Collections.singletonList("联系客服"), buttons(row(list, 3)));
        // Row 1 is o[4]; confirming receipt moves it to received.
        assertEquals("确认收货成功", press(row(list, 1), "确认收货"));
        assertEquals("received", Orders.order(o[4]).get("status").getAsString());
        assertEquals(RECEIVED, buttons(row(list, 1)));

        // Row 0 is o[5]; the logistics intent carries the order as a serializable OrderDetail.
        press(row(list, 0), "查看物流");
        Intent logistics = TestApp.nextStarted();
        assertEquals("LogisticsDetailActivity", Mall.started(logistics));
        assertEquals(o[5], ((OrderDetail) logistics.getSerializableExtra("orderDetail")).getOrderId());
        // After the earlier presses, row 3 (refunding) offers 联系客服 and row 1 (received) offers
        // 申请售后; both open the customer-service screen.
        for (Object[] b : new Object[][]{{3, "联系客服"}, {1, "申请售后"}}) {
            press(row(list, (int) b[0]), (String) b[1]);
            assertEquals("KefuActivity", Mall.started(TestApp.nextStarted()));
        }

        // The same buttons at the bottom of an order's detail.
        String[][] onDetail = {{"2", "申请退款", "已提交退款申请，请耐心等待"}, {"0", "确认收货", "确认收货成功"}};
        // Each entry holds a list row, the bar button to press and the expected toast. Row 2 is
        // paid o[3] and row 0 is delivered o[5].
        for (String[] d : onDetail) {
            row(list, Integer.parseInt(d[0])).performClick();
            View bar = TestApp.launch(TestApp.nextStarted()).getWindow().getDecorView();
            assertEquals(d[2], press(bar, d[1], BAR));
            assertEquals(d[1].equals("申请退款") ? Collections.singletonList("联系客服") : RECEIVED, buttons(bar, BAR));
        }
        assertEquals("1", Orders.order(o[3]).get("refundStatus").getAsString());
        assertEquals("received", Orders.order(o[5]).get("status").getAsString());
    }

    /** J23: the refund / after-sales list holds the goods orders under refund, and only those. */
    @Test
    public void refundListShowsOrdersUnderRefund() {
        // A user with no orders gets the empty view on the refund list.
        TestApp.login("13800300006");
        Activity none = Orders.fromCentre(R.id.lin_order_refund);
        assertEquals(View.VISIBLE, none.findViewById(R.id.status_empty_view).getVisibility());
        assertEquals("暂无订单~", Mall.text(none, R.id.empty_text));

        // Four orders on spu 1005 to 1008: o[0] stays unpaid, the rest are paid, and refunds are
        // requested for o[1] and o[3]. Only those two should be listed.
        Orders.user("13800300007");
        String[] o = new String[4];
        for (int i = 0; i < 4; i++) {
            o[i] = Orders.goods(String.valueOf(1005 + i), 1);
            if (i > 0) {
                ApiStandIn.markPaid(o[i]);
            }
            if (i % 2 == 1) {
                Orders.send("PUT", "api/order/v1/orders/" + o[i] + "/refund");
            }
        }
        Activity a = Orders.fromCentre(R.id.lin_order_refund);
        assertEquals("退款/售后", Mall.text(a, R.id.action_title));
        RecyclerView list = Orders.list(a);
        assertEquals(2, list.getAdapter().getItemCount());
        String[] names = {"200g", "一壶四杯"};
        for (int i = 0; i < 2; i++) {
            assertEquals("退款中", Mall.text(row(list, i), R.id.tv_order_status));
            assertEquals(names[i], Mall.text(row(list, i), R.id.tv_product_name));
            assertEquals(Collections.singletonList("联系客服"), buttons(row(list, i)));
        }
    }

    /** J24: an order's detail from the list: address, goods, numbers with copy, times and parcel; a card order's own block. */
    @Test
    public void orderDetailShowsTheOrderAndCopiesItsNumbers() {
        // markDelivered returns the express number that the detail and the copy are checked
        // against.
        Orders.user("13800300008");
        String open = Orders.goods("1006", 1);
        String shipped = Orders.goods("1001", 2);
        ApiStandIn.markPaid(shipped);
        String express = ApiStandIn.markDelivered(shipped);
        Activity a = Orders.fromCentre(R.id.tv_order_all);
        RecyclerView list = Orders.list(a);

        // Each row holds the list position, order id, name, quantity, unit price, total (2 × 128 =
        // 256), and logistics line. The shipped order is newer, so it is row 0.
        Object[][] orders = {{0, shipped, "有机绿茶礼盒", "x 2", "¥128.00", "¥256.00", "物流进度：  已发货"}, {1, open, "陶瓷茶具套装", "x 1", "¥259.00", "¥259.00", "物流进度：  无"}};
        for (Object[] o : orders) {
            row(list, (int) o[0]).performClick();
            Activity d = TestApp.launch(TestApp.nextStarted());
            List<String> shown = texts(d.findViewById(R.id.recycler_view));
            // The test expects each order's remark to be "r" followed by its spu id.
            for (Object s : Arrays.asList("张三", "浙江省杭州市西湖区文三路1号", o[2], o[3], o[4], o[5], "订单编号：  " + o[1], "订单备注：  r" + (o[0].equals(0) ? "1001" : "1006"), o[6])) {
                assertTrue(s + " in " + shown, shown.contains(s));
            }
            // Carrier and express-number lines appear only for the shipped order.
            assertEquals(o[0].equals(0), shown.contains("物流公司：  顺丰速运") && shown.contains("快递单号：  " + express));
            // The shipped order shows order, pay and ship times (3 lines); the open order shows
            // only the order time.
            assertEquals(o[0].equals(0) ? 3 : 1, shown.stream().filter(s -> s.matches("(下单|付款|发货)时间：\\d{4}-.*")).count());
            RecyclerView detail = d.findViewById(R.id.recycler_view);
            ShadowToast.reset();
            // Detail cell 2 holds the order-number copy button; cell 3 holds the express-number
            // copy button for the shipped order.
            Mall.cell(detail, 2).findViewById(R.id.order_msg_order_no_copy).performClick();
            TestApp.idleFor(100);
            assertEquals("订单编号已复制", ShadowToast.getTextOfLatestToast());
            assertEquals(o[1], Orders.clipboard());
            if (o[0].equals(0)) {
                Mall.cell(detail, 3).findViewById(R.id.logistics_msg_order_no_copy).performClick();
                TestApp.idleFor(100);
                assertEquals("快递单号已复制", ShadowToast.getTextOfLatestToast());
                assertEquals(express, Orders.clipboard());
            }
        }

        // A paid card order holding goods: the card row shows the card, the goods row the goods to ship.
        String card = Mall.call(Orders.token, "api/card/v1/cards", "{\"cardId\":\"2\",\"itemId\":\"21\",\"address\":{\"receiverName\":\"张三\","
                + "\"tel\":\"1\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"address\":\"文三路1号\"}}").get("orderId").getAsString();
        ApiStandIn.markPaid(card);
        // Refreshing brings the new card order to the top: row 0 is its card row and row 1 is its
        // goods row.
        Mall.drag(a.findViewById(R.id.smartRefreshLayout), 20, 400);
        row(list, 0).performClick();
        Activity cardDetail = TestApp.launch(TestApp.nextStarted());
        List<String> shown = texts(cardDetail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张三", "钻石会员卡季卡", "有效期90天", "¥29.90", "满200减30优惠券x3张\n")));
        // A card order's detail has no bottom button bar.
        assertEquals(View.GONE, cardDetail.findViewById(R.id.goods_bottom_layout).getVisibility());
        row(list, 1).performClick();
        View goods = TestApp.launch(TestApp.nextStarted()).getWindow().getDecorView();
        assertTrue(texts(goods).containsAll(Arrays.asList("坚果大礼包", "x 1", "物流进度：  无")));
        assertEquals(Collections.singletonList("联系客服"), buttons(goods, BAR));
    }

    /** J25: the parcel trace of delivered orders, newest step first; a number the carrier has no trace for shows no steps. */
    @Test
    public void logisticsShowsTheParcelTrace() {
        Orders.user("13800300009");
        // The parcels are created in this order, so with newest first list row i shows parcels[2 -
        // i].
        String[][] parcels = {{"ZT0000000001", "中通快递"}, {"YT9876543210", "圆通速递"}, {"SF1234567890", "顺丰速运"}};
        for (String[] p : parcels) {
            String id = Orders.goods("1002", 1);
            ApiStandIn.markPaid(id);
            ApiStandIn.markDelivered(id, p[0], p[1]);
        }
        Activity a = Orders.fromCentre(R.id.tv_order_all);
        // Each row holds the carrier, the number of trace steps and the newest step's text; the ZT
        // number has no trace and shows no steps.
        String[][] shown = {{"顺丰速运", "4", "【上海市】快件交给派送员，正在派送途中"}, {"圆通速递", "3", "【北京市】到达 北京转运中心"}, {"中通快递", "0", ""}};
        for (int i = 0; i < 3; i++) {
            press(row(Orders.list(a), i), "查看物流");
            Activity l = TestApp.launch(TestApp.nextStarted());
            assertEquals(parcels[2 - i][0], Mall.last("POST", "/api/order/v1/express/trace").bodyJson().get("expressNumber").getAsString());
            assertEquals("已发货", Mall.text(l, R.id.logistics_status));
            assertEquals("500g", Mall.text(l.findViewById(R.id.goods_container), R.id.goods_name));
            assertEquals("承运快递：" + shown[i][0], Mall.text(l, R.id.logistics_company_name));
            assertEquals("快递单号：" + parcels[2 - i][0], Mall.text(l, R.id.logistics_order_no));
            ViewGroup trace = l.findViewById(R.id.logistics_container);
            assertEquals(Integer.parseInt(shown[i][1]), trace.getChildCount());
            if (trace.getChildCount() > 0) {
                View top = trace.getChildAt(0);
                assertEquals(shown[i][2], Mall.text(top, R.id.logistics_desc));
                assertTrue(Mall.text(top, R.id.logistics_HH_mm).matches("\\d\\d:\\d\\d:\\d\\d"));
                // The newest step is enabled and the next one is not; the step counts here are 3
                // or more, so child 1 exists. The last step hides its bottom line.
                assertTrue(top.isEnabled() && !trace.getChildAt(1).isEnabled());
                assertEquals(View.GONE, trace.getChildAt(trace.getChildCount() - 1).findViewById(R.id.line_bottom).getVisibility());
            }
            ShadowToast.reset();
            // Clicking the express number copies it and shows a toast.
            l.findViewById(R.id.logistics_order_no).performClick();
            TestApp.idleFor(100);
            assertEquals("快递单号已复制", ShadowToast.getTextOfLatestToast());
            assertEquals(parcels[2 - i][0], Orders.clipboard());
        }
    }
}
