package com.alterix.ymlive.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellebex.common_api.live_api.BaseLiveApi;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.api.ApiStandIn;
import thirdparty.http.lib.core.configuration.NetConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the tests and the start runner share: the API stand-in, waiting for the app's work, opening
 * routes as the app does, logging a user in at the server, and pictures of screens.
 */
public final class TestApp {
    private TestApp() {
    }

    /** Starts the API stand-in (at the app's server setting) with its state fresh from the catalogue. */
    public static void freshServer() {
        ApiStandIn.start();
        ApiStandIn.reset();
    }

    /**
     * Runs the main looper until the app has no HTTP call in flight and nothing due on the main
     * thread; results of calls come back through the main looper.
     */
    public static void idle() {
        waitFor(() -> {
            // Only the app's own client is asked, so calls made on other clients, such as the one
            // login() uses, are not waited for.
            Dispatcher dispatcher = client().dispatcher();
            return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Runs the main looper (and lets background work go on) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The limit is 15 s of wall-clock time; past it the test fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        // Returns only when the condition holds on two checks with a looper run between them.
        // Running the looper can post more work or start a call, so a single true check may fall
        // in a gap between steps.
        while (true) {
            main.idle();
            if (condition.getAsBoolean()) {
                main.idle();
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // The short sleep lets OkHttp's worker threads move on while the main looper is
                // not being run.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets pending requests answer, then moves the app's clock on, running what falls due (delays,
     * loops, animations), such as a toast that an answer shows after a delay.
     */
    public static void idleFor(long millis) {
        // Answers already in flight land first, so the clock moves only after they have posted
        // their work. The last idle lets requests started by that due work finish.
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        idle();
    }

    private static OkHttpClient client() {
        OkHttpClient client = NetConfiguration.getNetOptions(BaseLiveApi.class).getOkHttpClient();
        // With no configured client, a fresh one reports no calls, so only the looper decides.
        return client != null ? client : new OkHttpClient();
    }

    /** The next activity the app started, or null (ARouter starts them from a worker thread). */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 3000;
        Intent intent;
        // Each read takes the intent off the queue, so a second call returns the next one. After 3
        // s of wall-clock time with nothing started, it returns null.
        while ((intent = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            idle();
        }
        return intent;
    }

    /** Creates, starts and resumes the activity for a started intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() creates, starts and resumes the activity.
            T activity = (T) Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens a route ("/group/path?key=value") as the app does (ARouter, with its interceptors) and
     * launches what it started.
     */
    public static <T extends Activity> T open(String route) {
        ARouter.getInstance().build(Uri.parse(route)).navigation();
        Intent intent = nextStarted();
        if (intent == null) {
            throw new AssertionError("nothing started for " + route);
        }
        return launch(intent);
    }

    /**
     * Logs a user in at the stand-in (SMS code, verify, login) and keeps the answer where the app's
     * login presenters keep it; returns the token.
     */
    public static String login(String mobile) {
        try {
            String base = System.getProperty("ymlive.api.url");
            // A separate client, so these calls never count towards idle().
            OkHttpClient http = new OkHttpClient();
            // The code must be sent and verified before the login call.
            call(http, new Request.Builder().url(base + "api/v1/sendCode?mobile=" + mobile).build());
            call(http, new Request.Builder().url(base + "api/v1/verifyCode?mobile=" + mobile + "&code="
                    + ApiStandIn.smsCode(mobile)).build());
            JsonObject body = new JsonObject();
            body.addProperty("mobile", mobile);
            body.addProperty("login_type", 3);
            JsonObject data = call(http, new Request.Builder().url(base + "api/v1/app/login")
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build());
            ILoginDataProvider login = RouteServiceManager.provide("/p_login/user_data");
            login.setLoginUserJson(data.toString());
            login.setMobile(data.get("mobile").getAsString());
            login.setToken(data.get("jwt").getAsString());
            login.setName(data.get("name").getAsString());
            login.setHeadImage(data.get("head_image").getAsString());
            login.setUserId(data.get("userId").getAsString());
            return data.get("jwt").getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject call(OkHttpClient http, Request request) throws IOException {
        try (Response response = http.newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (envelope.get("code").getAsInt() != 0) {
                throw new AssertionError(envelope.toString());
            }
            // An answer without an object under data yields an empty object.
            return envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : new JsonObject();
        }
    }

    /** Saves what the activity's window shows as target/<name>.png. */
    public static File screenshot(Activity activity, String name) {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Saves what a window's root view (an activity's or a dialog's) shows as target/<name>.png. */
    public static File screenshot(View root, String name) {
        // Width and height are at least 1 because a bitmap cannot be created with a zero size. A
        // view that is not laid out yet gives a 1×1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/" + name + ".png");
        // Names may contain folders, as "start/01-home" does.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return png;
    }
}
