package com.alterix.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.ymlive.support.TestApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.api.ApiStandIn;

import org.robolectric.shadows.ShadowToast;

/** What the square tests share: a user owning a card, reading a screen, a pull, the route gone to. */
final class Square {
    private Square() {
    }

    /** A fresh stand-in for each test. */
    static void start() {
        TestApp.freshServer();
    }

    /** The user (token) buys a card item at the server and the billing marks it paid. */
    static void ownCard(String token, String cardId, String itemId) throws Exception {
        String body = "{\"cardId\":\"" + cardId + "\",\"itemId\":\"" + itemId + "\",\"address\":{\"receiverName\":\"张三\","
                + "\"tel\":\"13800000000\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"address\":\"文三路1号\"}}";
        Request request = new Request.Builder().url(System.getProperty("ymlive.api.url") + "api/card/v1/cards")
                .header("Authorization", token).post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The order id sits under "data". Marking it paid is what makes the card count as
            // owned.
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            ApiStandIn.markPaid(data.get("orderId").getAsString());
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Unlike Orders.texts, empty texts are kept, and a RecyclerView yields only its attached
        // rows.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lets the app's clock run until it shows the toast. */
    static void awaitToast(String text) {
        // Gives up after 15 s of real time. Each round moves the app's clock 100 ms so delayed
        // work can run.
        long end = System.currentTimeMillis() + 15000;
        while (!text.equals(ShadowToast.getTextOfLatestToast())) {
            assertTrue("no toast " + text + ", last: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            TestApp.idleFor(100);
        }
    }

    /** The row of a list showing the text. */
    static View row(View list, String text) {
        // Only direct children are searched, and the first row showing the text wins.
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** A finger pulling the view far down (or up) and letting go. */
    static void pull(View view, boolean down) {
        long t = SystemClock.uptimeMillis();
        // Down: y goes from 50 to 50 + 28 × 40 = 1170. Up: from 1200 to 80. Either way it is far
        // enough to trigger the refresh or load.
        int from = down ? 50 : 1200;
        int step = down ? 40 : -40;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 28; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, from + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, from + 28 * step, 0));
    }

    /**
     * The app went to the route: the activity it names was started (returned), or, while the module
     * holding it is not in the build, ARouter said it has no such route (null is returned).
     */
    static Intent assertRoutedTo(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            // Throws when no module in the build registers the path. ARouter then shows a toast
            // naming it.
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            TestApp.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Path = [" + path + "]"));
            // Cleared so later toast checks don't see the routing message.
            ShadowToast.reset();
            return null;
        }
        Intent started = TestApp.nextStarted();
        // The started screen must be the route's own activity, not just any screen.
        assertEquals(postcard.getDestination().getName(), started.getComponent().getClassName());
        return started;
    }
}
