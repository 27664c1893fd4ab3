/*
 * Checks the order module's rules under Robolectric: which bottom buttons and which status text
 * each pair of order status and refund status yields, how the order list pages and stops, which
 * payment route and parameters 去付款 produces, how WeChat pay answers become toasts, and how the
 * logistics, detail and card-order screens cope with missing pictures, items or descriptions. The
 * first two tests feed hand-made JSON straight into the rule objects. The others each create a
 * user with Orders.user and place orders with Orders.goods at the server. They then open screens
 * by route and read what is rendered or which requests Mall recorded.
 */
package com.alterix.module_product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.common_res.utils.bean.CardVo;
import com.alterix.module_product.bean.OrderDetail;
import com.alterix.module_product.module.order_detail.OrderDetailActivity;
import com.alterix.module_product.module.order_detail.presenter.OrderDetailPresenter;
import com.alterix.module_product.module.order_list.utils.ButtonVo;
import com.alterix.module_product.module.order_list.utils.OptionButtonUtils;
import com.alterix.module_product.module.order_list.utils.OrderStatusUtils;
import com.alterix.ymlive.support.TestApp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellebex.common_module.wxapi.WXCallbackActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.api.ApiStandIn;

/** The rules the order jobs rest on: buttons and status text per status, paging end, the pay request, the result pages. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Before
    public void setUp() {
        TestApp.freshServer();
    }

    @Test
    public void buttonsOfferedPerStatus() {
        // A cardOrder alone leaves a paid order with no buttons at all (last case), while adding
        // isCardProduct makes it card goods, which offer 联系客服 where plain goods offer 申请退款 or
        // 申请售后.
        String card = ",\"cardOrder\":{\"orderId\":\"9\",\"cardId\":\"1\"}";
        String goodsOfCard = card + ",\"isCardProduct\":true";
        // Each row is status, refundStatus, extra JSON and the expected labels joined by spaces;
        // an empty expectation means no button is offered, since joining an empty list gives "".
        String[][] cases = {
                {"notPay", "0", "", "联系客服 取消订单 去付款"}, {"notPay", "3", "", "联系客服 取消订单 去付款"},
                {"paid", "0", "", "联系客服 申请退款"}, {"paid", "3", "", "联系客服"}, {"paid", "0", goodsOfCard, "联系客服"},
                {"delivered", "0", "", "查看物流 申请售后 确认收货"}, {"delivered", "0", goodsOfCard, "查看物流 联系客服 确认收货"},
                {"received", "0", "", "查看物流 申请售后"}, {"received", "3", goodsOfCard, "查看物流 联系客服"},
                {"paid", "1", "", "联系客服"}, {"delivered", "1", "", "联系客服"}, {"received", "2", "", ""},
                {"cancel", "0", "", ""}, {"completed", "0", "", ""}, {"closed", "0", "", ""}, {"paid", "0", card, ""}};
        for (String[] c : cases) {
            // The extra JSON is spliced in after refundStatus, which is why the card fragments
            // begin with a comma: the paid card case parses
            // {"status":"paid","refundStatus":"0","cardOrder":{...}}.
            OrderDetail d = new Gson().fromJson("{\"status\":\"" + c[0] + "\",\"refundStatus\":\"" + c[1] + "\"" + c[2] + "}", OrderDetail.class);
            List<String> offered = new ArrayList<>();
            for (ButtonVo b : OptionButtonUtils.INSTANCE.getBottomButton(d)) {
                offered.add(b.getText());
            }
            // Arrays.toString(c) as the message names the failing row, because all cases share one
            // test.
            assertEquals(Arrays.toString(c), c[3], String.join(" ", offered));
        }
    }

    @Test
    public void statusTextPerStatus() {
        // Rows are refundStatus, status, expected text, in the order getOrderStatus takes them;
        // refund status 1 or 2 replaces the status text, 3 does not, and closed or a null refund
        // status give an empty text.
        String[][] cases = {{"0", "notPay", "待付款"}, {"0", "paid", "待发货"}, {"3", "delivered", "已发货"}, {"0", "received", "已收货"},
                {"0", "completed", "已完成"}, {"0", "cancel", "已取消"}, {"0", "closed", ""}, {"1", "paid", "退款中"},
                {"2", "received", "退款成功"}, {null, "paid", ""}};
        for (String[] c : cases) {
            // The result is a CharSequence (a Spanned below), so only its plain characters are
            // compared here.
            assertEquals(c[2], OrderStatusUtils.INSTANCE.getOrderStatus(c[0], c[1]).toString());
        }
        // Only the colour of the first ForegroundColorSpan over the whole text is checked, as a
        // signed ARGB int parsed from the string.
        for (String[] c : new String[][]{{"notPay", "-1310720"}, {"cancel", "-6710887"}}) {
            Spanned s = (Spanned) OrderStatusUtils.INSTANCE.getOrderStatus("0", c[0]);
            assertEquals(Integer.parseInt(c[1]), s.getSpans(0, s.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        }
    }

    /** A page continues from the last id the server gave; "0" ends the list, so nothing more is asked. */
    @Test
    public void pagingEndsWhereTheServerSaysSo() {
        Orders.user("13800400001");
        // i % 18 cycles spu ids 1001 to 1018, so orders 19 and 20 reuse 1001 and 1002; twenty
        // orders fill exactly one page of twenty.
        for (int i = 0; i < 20; i++) {
            Orders.goods(String.valueOf(1001 + i % 18), 1);
        }
        Activity a = TestApp.open("/order/index");
        RecyclerView list = Orders.list(a);
        View refresh = a.findViewById(R.id.smartRefreshLayout);
        Mall.loadMore(list, refresh);
        // With exactly twenty orders the first load is the only GET: scrolling to the end asks for
        // nothing more.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(1, Mall.count("GET", "/api/order/v1/orders"));

        // A 21st order makes a second page exist; the server is then asked directly for the
        // lastOrderId its first page of twenty now returns, the value the app must send next.
        Orders.goods("1001", 1);
        String next = Mall.call(Orders.token, "api/order/v1/orders?pageSize=20", null).get("lastOrderId").getAsString();
        Mall.cell(list, 0);
        // Dragging down on the refresh layout reloads page one, from which the app takes that new
        // lastOrderId.
        Mall.drag(refresh, 20, 400);
        Mall.loadMore(list, refresh);
        // The page-two request must carry exactly the id the first page returned.
        assertEquals(next, Mall.last("GET", "/api/order/v1/orders").query.get("lastOrderId"));
        assertEquals(21, list.getAdapter().getItemCount());
        int asked = Mall.count("GET", "/api/order/v1/orders");
        // After the last page a further scroll to the end must add no GET.
        Mall.loadMore(list, refresh);
        assertEquals(asked, Mall.count("GET", "/api/order/v1/orders"));
    }

    /** 去付款 hands WeChat's SDK the server's own payment parameters, intact: their sign still checks. */
    @Test
    public void payRequestIsBuiltFromTheServersParameters() throws Exception {
        Orders.user("13800400002");
        String id = Orders.goods("1003", 1);
        Activity a = TestApp.open("/order/index");
        // Clearing the log first makes lastLog read only entries caused by this press.
        ShadowLog.reset();
        Orders.press(Mall.cell(Orders.list(a), 0), "去付款");
        // The test expects the WeChat SDK to have logged a failed sendReq, showing the request
        // reached it.
        assertTrue(Mall.lastLog("MicroMsg.SDK.WXApiImplV10").startsWith("sendReq failed"));
        // The RouteHandle entry is "path=" followed by the route URI, so removing that prefix
        // leaves something like /event_pay/jump?payType=wxpay&orderId=….
        Uri route = Uri.parse(Mall.lastLog("RouteHandle").substring("path=".length()));
        assertEquals("/event_pay/jump", route.getPath());
        // One item of spu 1003 must come to 159.00; a goods order sets both cardFlag and jumpFlag
        // to false.
        assertEquals(Arrays.asList("wxpay", id, "159.00", "false", "false"), Arrays.asList(route.getQueryParameter("payType"),
                route.getQueryParameter("orderId"), route.getQueryParameter("price"), route.getQueryParameter("cardFlag"),
                route.getQueryParameter("jumpFlag")));
        // getQueryParameter already decodes once, so the further URLDecoder pass means payParams
        // was encoded twice in the route.
        JsonObject p = JsonParser.parseString(URLDecoder.decode(route.getQueryParameter("payParams"), "UTF-8")).getAsJsonObject();
        JsonObject server = Mall.call(Orders.token, "api/order/v1/orders/" + id + "/pays", null).getAsJsonObject("paymentGatewayParameters");
        assertEquals(server.get("prepayid"), p.get("prepayid"));
        assertEquals(server.get("partnerid"), p.get("partnerid"));
        // The sign is rebuilt as WeChat's app-pay scheme has it: fields in ascending key order,
        // package fixed to Sign=WXPay, the merchant key appended as key=, then MD5 in upper-case
        // hex.
        String signed = "appid=YOUR_WX_APP_ID&noncestr=" + p.get("noncestr").getAsString() + "&package=Sign=WXPay&partnerid="
                + p.get("partnerid").getAsString() + "&prepayid=" + p.get("prepayid").getAsString() + "&timestamp="
                + p.get("timestamp").getAsString() + "&key=standin-merchant-key-0123456789ab";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"));
        // BigInteger(1, …) reads the digest as positive, and %032X pads to 32 upper-case digits,
        // so a digest with leading zero bytes still matches.
        assertEquals(String.format("%032X", new BigInteger(1, md5)), p.get("sign").getAsString());
    }

    /** WeChat's answer to a pay request reaches the callback screen; without a result page, a cancel or a failure is told. */
    @Test
    public void weChatAnswerWithoutResultPageIsToldInAToast() {
        Orders.user("13800400003");
        Orders.goods("1004", 1);
        ARouter.getInstance().build("/order/index").navigation();
        // Navigating and wrapping the next started intent in a controller lets the test pause,
        // stop and resume the list itself.
        ActivityController<Activity> a = Orders.controller(TestApp.nextStarted());
        // Each answer is errCode, errStr and the expected toast: -2 gives 取消支付 with no detail, -1
        // gives 支付失败 followed by errStr in brackets.
        Object[][] answers = {{-2, null, "取消支付"}, {-1, "签名错误", "支付失败 [签名错误]"}};
        for (Object[] answer : answers) {
            Orders.press(Mall.cell(Orders.list(a.get()), 0), "去付款");
            // Pausing and stopping the list stands for leaving the app to pay.
            a.pause().stop();
            // Built with an empty Intent the callback screen finishes during setup, yet onResp can
            // still be called on it directly.
            WXCallbackActivity callback = Robolectric.buildActivity(WXCallbackActivity.class, new Intent()).setup().get();
            assertTrue(callback.isFinishing());
            PayResp resp = new PayResp();
            resp.errCode = (int) answer[0];
            resp.errStr = (String) answer[1];
            callback.onResp(resp);
            TestApp.idleFor(100);
            assertEquals(answer[2], ShadowToast.getTextOfLatestToast());
            // The list comes back and runs its resume work before the next round presses 去付款 on
            // the same first row.
            a.restart().start().resume();
            TestApp.idleFor(800);
        }
    }

    @Test
    public void logisticsWithoutParcelShowsTheEmptyView() {
        Orders.user("13800400005");
        String id = Orders.goods("1005", 1);
        // Marking the order paid gives the 待发货 state, as statusTextPerStatus expects for paid with
        // refund status 0.
        ApiStandIn.markPaid(id);
        ARouter.getInstance().build("/product/logistics")
                .withSerializable("orderDetail", new Gson().fromJson(Orders.order(id), OrderDetail.class)).navigation();
        Activity l = TestApp.launch(TestApp.nextStarted());
        assertEquals("待发货", Mall.text(l, R.id.logistics_status));
        assertEquals(View.GONE, l.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.VISIBLE, l.findViewById(R.id.status_empty_view).getVisibility());
        assertEquals("无商品信息", Mall.text(l, R.id.empty_text));
        // Nothing has shipped, so the screen must not ask the server for a parcel trace.
        assertEquals(0, Mall.count("POST", "/api/order/v1/express/trace"));
    }

    /** Goods without pictures, a card without items and a card without description still show their order screens. */
    @Test
    public void ordersWithoutPicturesItemsOrDescriptionStillShow() {
        Orders.user("13800400006");
        // A card order for card 2, item 21 is created at the server; its orderId comes from the
        // response.
        String id = Mall.call(Orders.token, "api/card/v1/cards", "{\"cardId\":\"2\",\"itemId\":\"21\",\"address\":{\"receiverName\":\"张三\","
                + "\"tel\":\"1\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"address\":\"文三路1号\"}}").get("orderId").getAsString();
        JsonObject order = Orders.order(id);
        // The edits below change only this local JSON, which reaches the screen through
        // updateOrderDetail, not through the server.
        JsonObject info = order.getAsJsonObject("cardOrder").getAsJsonObject("cardInfo");
        JsonObject item = info.getAsJsonArray("itemList").get(0).getAsJsonObject();
        item.getAsJsonArray("goodsList").get(0).getAsJsonObject().add("image", new JsonArray());
        OrderDetailActivity d = TestApp.open("/product/order_detail?orderId=" + id);
        // A new presenter on the open screen replaces what the screen loaded with the edited
        // order.
        new OrderDetailPresenter(d).updateOrderDetail(new Gson().fromJson(order, OrderDetail.class));
        // The goods row, name followed by x and count, still renders without any image.
        assertTrue(Orders.texts(d.findViewById(R.id.recycler_view)).contains("坚果大礼包x1"));
        info.remove("description");
        info.add("itemList", new JsonArray());
        new OrderDetailPresenter(d).updateOrderDetail(new Gson().fromJson(order, OrderDetail.class));
        // With no description and an empty itemList the detail screen still renders its
        // order-number row.
        assertTrue(Orders.texts(d.findViewById(R.id.recycler_view)).contains("订单编号：  " + id + "0"));

        // item already carries the empty image list from above; without a description it opens the
        // card order form, which must hide its third detail row.
        item.remove("description");
        ARouter.getInstance().build("/product/card_order_sure").withSerializable("card", new Gson().fromJson(item, CardVo.class)).navigation();
        Activity create = TestApp.launch(TestApp.nextStarted());
        assertEquals(View.GONE, create.findViewById(R.id.order_card_detail_item3).getVisibility());

        JsonObject goods = Orders.order(Orders.goods("1005", 1));
        // Goods with no banner images still give one child in the logistics goods container.
        goods.getAsJsonArray("goodsList").get(0).getAsJsonObject().add("bannerImages", new JsonArray());
        ARouter.getInstance().build("/product/logistics").withSerializable("orderDetail", new Gson().fromJson(goods, OrderDetail.class)).navigation();
        Activity l = TestApp.launch(TestApp.nextStarted());
        assertEquals(1, ((ViewGroup) l.findViewById(R.id.goods_container)).getChildCount());
    }
}
