/*
 * Feeds strings to RouteHandle.handle and checks its boolean result, the intent it starts or the
 * toast it shows: app paths, app schemes, web URLs with and without a scheme, other apps' schemes
 * and the WeChat mini-program routes. routed asserts that handling succeeded and returns the next
 * started intent. The mini-program test reads what the WeChat SDK logs under its tag, because the
 * request cannot reach an app here.
 */
package com.tellebex.common_impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.alterix.ymlive.support.TestApp;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.app_home.web.X5WebViewActivity;
import com.tellebex.common_service.utils.RouteHandle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import standin.api.ApiStandIn;

/** J38: RouteHandle's paths, schemes and URLs; J37: the WeChat mini-program jump and share. */
@RunWith(RobolectricTestRunner.class)
public class RouteHandleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.freshServer();
    }

    private static Intent routed(String route) {
        // The route is the assert message, so a failure names the route that was refused.
        assertTrue(route, RouteHandle.handle(route));
        return TestApp.nextStarted();
    }

    @Test
    public void pathsSchemesAndUrlsReachTheirScreensAndUnknownOnesFail() {
        // The bare path and the zkapp scheme both reach the home page.
        assertEquals(HomePageActivity.class.getName(), routed("/app/home_page?tab=1").getComponent().getClassName());
        assertEquals(HomePageActivity.class.getName(), routed("zkapp://app/home_page").getComponent().getClassName());
        // ':' and '/' in a query are encoded first, so a URL travels whole as a parameter.
        Intent web = routed("ymlapp://app/webview?url=http://h5.example/a.html?from=app");
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.example/a.html?from=app", web.getStringExtra("url"));
        assertEquals("http://www.example.com/a?b=1", routed("www.example.com/a?b=1").getStringExtra("url"));
        assertEquals("https://h5.example/b.html", routed("https://h5.example/b.html").getStringExtra("url"));
        // handle returns true for this URL, yet no activity is started even after idling.
        assertTrue(RouteHandle.handle("http://nothing/x"));
        TestApp.idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Another app's scheme goes to the app that takes it; with none, a toast and failure.
        String market = "market://details?id=com.alterix.ymlive";
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), store);
        assertEquals(Uri.parse(market), routed(market).getData());
        assertFalse(RouteHandle.handle("foo://bar"));
        assertEquals("无法找到应用", ShadowToast.getTextOfLatestToast());

        RouteHandle.handle("/no/such");
        TestApp.idle();
        // An unknown path is still accepted by handle; the router's no-match toast shows only
        // after idling.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There's no route matched!"));
        assertFalse(RouteHandle.handle("nowhere"));
        // A bare word and a blank string both return false.
        assertFalse(RouteHandle.handle(" "));
    }

    private static List<String> weChat() {
        // Keeps only the message text in log order, so the indexes below follow the order the SDK
        // wrote them.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void miniProgramJumpAndShareSendTheirRequestsToWeChat() {
        // No WeChat here: the request reaches the SDK, which cannot send it.
        String cannotSend = "sendReq failed for wechat app signature check failed";
        ShadowLog.clear();
        // A jump with a path but no id writes nothing under the SDK tag.
        assertTrue(RouteHandle.handle("/wx_miniProgram/jump?path=pages/index/index"));
        assertTrue(weChat().isEmpty());
        RouteHandle.handle("/wx_miniProgram/jump?path=pages/wx-official-acc/index&id=gh_0123456789ab");
        // With an id, the first entry names the app id and the second is the send failure.
        assertTrue(weChat().get(0).contains("appId = YOUR_WX_APP_ID"));
        assertEquals(cannotSend, weChat().get(1));

        ShadowLog.clear();
        // Each parameter is encoded, so the '?' and '=' in the path and the '%' signs in the title
        // stay inside their own values.
        RouteHandle.handle("/wx_miniProgram/share?path=" + Uri.encode("pages/goods/detail?id=1") + "&title=" + Uri.encode("返现 5% 10% 20%") + "&picUrl="
                + Uri.encode(ApiStandIn.baseUrl() + "img/cover.png"));
        // The share does not finish within handle; the cover is fetched first, so the test waits
        // for the failure to be logged.
        TestApp.waitFor(() -> weChat().contains(cannotSend));

        int toasts = ShadowToast.shownToastCount();
        // A cover image the server does not have ends in a download-failure toast instead of a
        // send.
        RouteHandle.handle("/wx_miniProgram/share?path=p&title=T&picUrl=" + Uri.encode(ApiStandIn.baseUrl() + "img/none.jpg"));
        TestApp.waitFor(() -> {
            TestApp.idleFor(100);
            return ShadowToast.shownToastCount() > toasts;
        });
        assertEquals("封面图片下载失败", ShadowToast.getTextOfLatestToast());
    }
}
