/*
 * Collects helpers the mall and address tests share. call talks to the server's HTTP API directly
 * with a user's token, and user builds on it to seed a logged-in user; mallTab, detail and
 * orderScreen open screens through ARouter and then launch the intent the app started. drag,
 * loadMore and until drive gestures and time, while payRequestedFor, count and last scan the
 * recorded requests, taking the last match as the latest.
 */
package com.alterix.module_product;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.ymlive.support.TestApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.api.ApiStandIn;

/** What the mall tests share: opening the mall tab, gestures, and the user's data at the server. */
final class Mall {
    private Mall() {
    }

    /** Logs a user in (a member when asked: a paid month card) with one default address. */
    static String user(String mobile, boolean member) {
        // With member set, the user buys card 1 with item 11 and that order is marked paid at the
        // server; either way a default address (type 2) is created with the login mobile as its
        // phone.
        String token = TestApp.login(mobile);
        if (member) {
            ApiStandIn.markPaid(call(token, "api/card/v1/cards", "{\"cardId\":\"1\",\"itemId\":\"11\"}").get("orderId").getAsString());
        }
        call(token, "api/user/v1/createAddress", "{\"receiverName\":\"张三\",\"mobile\":\"" + mobile + "\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"district\":\"西湖区\",\"address\":\"文三路1号\",\"type\":2}");
        return token;
    }

    /**
     * Sends a POST when json is given and a GET when it is null, then unwraps the response
     * envelope.
     */
    static JsonObject call(String token, String path, String json) {
        Request.Builder b = new Request.Builder().url(System.getProperty("ymlive.api.url") + path).header("Authorization", token);
        if (json != null) {
            b.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            JsonObject env = JsonParser.parseString(r.body().string()).getAsJsonObject();
            // Returns null when data is not a JSON object, such as an array or JSON null.
            return env.get("data").isJsonObject() ? env.getAsJsonObject("data") : null;
        } catch (IOException e) {
            // An IO failure fails the test instead of surfacing as a checked exception.
            throw new AssertionError(e);
        }
    }

    static Activity mallTab() {
        // The tab extra makes the home page start on the mall fragment.
        ARouter.getInstance().build("/app/home_page").withString("tab", "/product/index_fragment").navigation();
        return TestApp.launch(TestApp.nextStarted());
    }

    static <T extends Activity> T detail(String spuId) {
        ARouter.getInstance().build("/product/product_detail").withString("spuId", spuId).navigation();
        return TestApp.launch(TestApp.nextStarted());
    }

    /** Opens the goods order screen from a product detail's 购买 (its controller, to pause and resume it). */
    static ActivityController<Activity> orderScreen(String spuId) {
        detail(spuId).findViewById(R.id.tv_buy).performClick();
        // A controller rather than the activity, so callers can run the screen through pause and
        // resume.
        return Orders.controller(TestApp.nextStarted());
    }

    /** Scrolls the list to its end and pulls up there. */
    static void loadMore(RecyclerView list, View refresh) {
        // 1 << 20 pixels scrolls past any end; the upward drag then asks the refresh layout to
        // load more.
        list.scrollBy(0, 1 << 20);
        TestApp.idle();
        drag(refresh, 400, 100);
    }

    /** The order whose payment parameters the app asked for last. */
    static String payRequestedFor() {
        // The matcher is reset for each recorded path and the last match wins; null when no pay
        // request was made.
        Matcher m = Pattern.compile("/api/order/v1/orders/(\\d+)/pays").matcher("");
        String id = null;
        for (ApiStandIn.Recorded r : ApiStandIn.requests()) {
            id = m.reset(r.path).matches() ? m.group(1) : id;
        }
        return id;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static View cell(RecyclerView list, int position) {
        // Scrolling first makes the row bound; an unbound position has no view holder.
        list.scrollToPosition(position);
        TestApp.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drag on the view from y0 to y1 (pull down to refresh, up to load more). */
    static void drag(View v, float y0, float y1) {
        // Down at y0, ten moves 10 ms apart in equal steps, up at y1 after 120 ms; from 20 to 400
        // each step is 38 px, so the first move lands at 58. The 300 ms idle lets the refresh
        // settle.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y1, 0));
        TestApp.idleFor(300);
    }

    /** Moves the app's clock on (and lets background work go on) until the condition holds. */
    static void until(BooleanSupplier condition) {
        // Up to 300 rounds of 50 ms of app time plus 20 ms of real sleep for other threads, about
        // 15 s of app time, before failing.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 300) {
                throw new AssertionError("timed out waiting for the app");
            }
            TestApp.idleFor(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // An empty string when nothing was logged, so callers' contains and startsWith checks just
        // fail rather than throw.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    static int count(String method, String path) {
        int n = 0;
        for (ApiStandIn.Recorded r : ApiStandIn.requests()) {
            // Method and path must both match exactly; the query is held separately in each record
            // and is not compared.
            n += r.method.equals(method) && r.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    static ApiStandIn.Recorded last(String method, String path) {
        ApiStandIn.Recorded found = null;
        for (ApiStandIn.Recorded r : ApiStandIn.requests()) {
            found = r.method.equals(method) && r.path.equals(path) ? r : found;
        }
        return found;
    }

    static String started(Intent i) {
        String name = i == null ? "" : i.getComponent().getClassName();
        // A null intent gives an empty string, since lastIndexOf returns -1 and the substring
        // starts at 0.
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
