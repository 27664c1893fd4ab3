package com.alterix.module_product;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alterix.ymlive.support.TestApp;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the order tests share: a user's orders at the server, the order screens and what they show. */
final class Orders {
    /**
     * Button ids of a list row in display order. press and buttons fall back to them when no ids
     * are given.
     */
    static final int[] BUTTONS = {R.id.tv_button_one, R.id.tv_button_two, R.id.tv_button_three};
    /**
     * Token of the latest user(); shared by every helper below, so there is one user at a time.
     */
    static String token;

    private Orders() {
    }

    /** A logged-in user with one default address (张三, 浙江省杭州市西湖区文三路1号). */
    static String user(String mobile) {
        return token = Mall.user(mobile, false);
    }

    /** A goods order the user placed at the server (count of the spu's first sku); its id. */
    static String goods(String spuId, int count) {
        // The sku is the spu id followed by "01", e.g. spu 1003 gives sku 100301, and the remark
        // is "r1003". The JSON is built by concatenation, so ids must not contain quotes.
        return Mall.call(token, "api/order/v1/orders", "{\"goodsList\":[{\"spuId\":\"" + spuId + "\",\"skuId\":\"" + spuId
                + "01\",\"count\":" + count + "}],\"remark\":\"r" + spuId + "\",\"address\":{\"receiverName\":\"张三\",\"tel\":\"1\","
                + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"address\":\"文三路1号\"}}")
                .getAsJsonObject("order").get("orderId").getAsString();
    }

    static JsonObject order(String id) {
        return Mall.call(token, "api/order/v1/orders/" + id, null).getAsJsonObject("order");
    }

    /** An order action sent straight to the server (PUT refund, DELETE, POST receipts). */
    static void send(String method, String path) {
        // Every action sends an empty JSON object as its body, DELETE included. Paths have no
        // leading slash, so the base url must end with one.
        Request r = new Request.Builder().url(System.getProperty("ymlive.api.url") + path).header("Authorization", token)
                .method(method, RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try (Response ignored = new OkHttpClient().newCall(r).execute()) {
            // Any status other than 200 fails the calling test.
            assertEquals(200, ignored.code());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The personal centre's order shortcut (or any view there) clicked; the screen it opens. */
    static <T extends Activity> T fromCentre(int shortcut) {
        Activity centre = TestApp.open("/app/home_page?tab=/user/center_page");
        centre.findViewById(shortcut).performClick();
        return TestApp.launch(TestApp.nextStarted());
    }

    @SuppressWarnings("unchecked")
    static ActivityController<Activity> controller(Intent intent) {
        try {
            // The activity class comes from the intent's component. setup runs it to resumed, then
            // idling lets its first loads finish.
            ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            TestApp.idle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user leaves the app (to WeChat) and comes back to the screen; the pay hand-off asks a second later. */
    static void backFromWeChat(ActivityController<?> screen) {
        screen.pause().stop().restart().start().resume();
        // 1100 ms covers the hand-off's one-second delay with a margin.
        TestApp.idleFor(1100);
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** The visible texts under a view, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is invisible or gone hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so placeholders left blank don't shift positions.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
                // Each row is scrolled into place and bound before reading, since an unbound
                // position has no view holder. This way rows past the screen are read too.
                r.scrollToPosition(i);
                TestApp.idle();
                collect(r.findViewHolderForAdapterPosition(i).itemView, out);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The buttons a row (or, given the detail's ids, its bottom bar) offers. */
    static List<String> buttons(View row, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids.length == 0 ? BUTTONS : ids) {
            TextView b = row.findViewById(id);
            // isShown also needs every ancestor visible, so buttons in a hidden bar don't count.
            if (b.isShown()) {
                out.add(b.getText().toString());
            }
        }
        return out;
    }

    /**
     * Wall-clock time of the latest press, kept across calls and tests.
     */
    private static long pressed;

    /** Clicks the row's (or bar's) button with that label; returns the toast it leads to, if any. */
    static String press(View row, String label, int... ids) {
        // Cleared so an older toast isn't mistaken for this press's; null is returned when none
        // appears.
        ShadowToast.reset();
        try {
            // Waits until 750 ms after the previous press, 50 ms above the drop window. On the
            // first press the wait is zero.
            Thread.sleep(Math.max(0, pressed + 750 - System.currentTimeMillis())); // taps on one button closer than 700 ms are dropped
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        pressed = System.currentTimeMillis();
        for (int id : ids.length == 0 ? BUTTONS : ids) {
            TextView b = row.findViewById(id);
            if (b.isShown() && b.getText().toString().equals(label)) {
                b.performClick();
                TestApp.idleFor(100);
                return ShadowToast.getTextOfLatestToast();
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Answers the open "是否取消订单" dialog with 确定取消. */
    static String confirmCancel() {
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("是否取消订单", Mall.text(d, R.id.message_dialog_content));
        assertEquals("暂不取消", Mall.text(d, R.id.message_color_button_left));
        d.findViewById(R.id.message_color_button_right).performClick();
        TestApp.idleFor(100);
        return ShadowToast.getTextOfLatestToast();
    }

    static String clipboard() {
        ClipboardManager c = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return c.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The id of the last order the app created (goods or card), from the route it handed to payment. */
    static String paying() {
        // Keeps the digits after orderId=. If the line has no order id, the whole line comes back
        // unchanged.
        return Mall.lastLog("RouteHandle").replaceAll(".*orderId=(\\d+).*", "$1");
    }
}
