package com.alterix.module_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.ymlive.support.TestApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.api.ApiStandIn;

import org.robolectric.shadows.ShadowToast;

/** What the module_my tests share: a fresh server with a logged-in user, the personal centre, routes. */
final class MyApp {
    /**
     * Set by start(). api() sends it as the Authorization header, so call start() first.
     */
    static String token;

    private MyApp() {
    }

    /** Fresh stand-in and a logged-in user. */
    static void start() {
        TestApp.freshServer();
        // Logs in after freshServer(), so the token belongs to this test's server.
        token = TestApp.login("13800005678");
    }

    /** The home page on tab 5, the personal centre. */
    static Activity centre() {
        Activity home = TestApp.open("/app/home_page");
        // Tab 5 is the personal centre. Idling lets the tab switch finish before any views are
        // looked up.
        home.findViewById(com.tellebex.app_home.R.id.app_tab5).performClick();
        TestApp.idle();
        return home;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Clicks the view and checks that the app navigated to the path: the activity started for it,
     * or, for a module not in this build, ARouter's lost-route report. Returns the started intent.
     */
    static Intent go(String path, View v) {
        // Reset so that a toast from an earlier step is not taken as this click's lost-route
        // report.
        ShadowToast.reset();
        v.performClick();
        TestApp.idle();
        String lost = ShadowToast.getTextOfLatestToast();
        if (lost != null && lost.startsWith("There's no route matched")) {
            // The regex keeps the text between "Path = [" and "]". (?s) lets .* match across
            // newlines in the message.
            assertEquals(path, lost.replaceAll("(?s).*Path = \\[(.*?)].*", "$1"));
            // A lost route returns null, so callers use the Intent only when the route exists.
            return null;
        }
        Intent started = TestApp.nextStarted();
        assertNotNull("nothing started for " + path, started);
        // Resolves the path the way ARouter does, then compares its destination with the activity
        // that actually started.
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        assertEquals(postcard.getDestination().getName(), started.getComponent().getClassName());
        return started;
    }

    /** The app's toasts show 50 ms after they are asked for. */
    static String toast() {
        // 100 ms covers the 50 ms delay with room to spare.
        TestApp.idleFor(100);
        return ShadowToast.getTextOfLatestToast();
    }

    static <T extends Activity> T open(String path, View v) {
        return TestApp.launch(go(path, v));
    }

    /** The requests the stand-in received for a path. */
    static List<ApiStandIn.Recorded> calls(String path) {
        List<ApiStandIn.Recorded> out = new ArrayList<>();
        for (ApiStandIn.Recorded r : ApiStandIn.requests()) {
            if (r.path.equals(path)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Asks the stand-in as the logged-in user (body null: GET); returns the envelope. */
    static JsonObject api(String path, String body) {
        // The path is appended to baseUrl as given, so it has no leading slash here, while the
        // paths passed to calls() do have one.
        Request.Builder b = new Request.Builder().url(ApiStandIn.baseUrl() + path).header("Authorization", token);
        if (body != null) {
            // A body makes this a POST; without one OkHttp sends a GET.
            b.post(RequestBody.create(MediaType.parse("application/json"), body));
        }
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            // Returns the whole envelope with code and data. Network failures become
            // AssertionError.
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The Alipay account bound at the server, as a finished identity check leaves it. */
    static void bindAlipay() {
        api("api/user/v1/alipayInfo", "{\"identity\":\"11010119900307123X\",\"name\":\"张三\",\"alipay_id\":\"zs@example.com\"}");
    }
}
