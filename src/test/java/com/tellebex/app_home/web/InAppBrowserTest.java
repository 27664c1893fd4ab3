/*
 * Drives the in-app browser pages by calling the callbacks Robolectric's ShadowWebView records on
 * the system WebView: the chrome client's progress and title, the web view client's URL loading
 * and resource loads, and the download listener. In X5WebViewActivity the system WebView is the
 * first child of the webLayout's web view, which systemWebView digs out and ShareTest reuses;
 * X0WebViewActivity holds it directly under R.id.webView. The tests cover where the title comes
 * from, how a bad or empty URL closes the page, the location and mixed-content settings, and which
 * schemes the interceptors keep from the WebView.
 */
package com.tellebex.app_home.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alterix.ymlive.support.TestApp;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.app_home.R;
import com.tellebex.common_module.ui.web.x5.X5ProgressWebViewLayout;
import com.tellebex.common_service.utils.RouteHandle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.api.ApiStandIn;

/** J07: the in-app browser, driven by the system WebView's callbacks; the scheme interceptors. */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String page;

    @Before
    public void setUp() {
        TestApp.freshServer();
        page = ApiStandIn.baseUrl() + "h5/notice.html";
    }

    /** The system WebView the X5 stand-in hands the work to. */
    public static WebView systemWebView(Activity browser) {
        X5ProgressWebViewLayout layout = browser.findViewById(R.id.webLayout);
        // This relies on the X5 layout's view wrapping the system WebView at child index 0; if
        // another view sits there the cast fails.
        return (WebView) layout.getWebView().getChildAt(0);
    }

    private static String title(Activity browser) {
        // Reads the action bar title, which the tests compare against the route's, the URL's or
        // the page's title.
        return ((TextView) browser.findViewById(R.id.action_title)).getText().toString();
    }

    @Test
    public void anHttpUrlOpensTheBrowserWithTitleProgressLinksBackAndClose() {
        // RouteHandle accepts a plain http URL and starts the browser; the test then launches the
        // started intent itself.
        assertTrue(RouteHandle.handle(page));
        X5WebViewActivity browser = TestApp.launch(TestApp.nextStarted());
        WebView web = systemWebView(browser);
        ShadowWebView system = shadowOf(web);
        assertEquals(page, system.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Only the suffix is checked, trailing space included, because the app's marker is
        // appended to whatever user agent the WebView already has.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" zkua/1.0 (ym,android,V1.0.0) "));

        ProgressBar progress = browser.findViewById(R.id.webview_progress);
        // Below 100 the bar is shown with the given value, 40 here.
        system.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        system.getWebChromeClient().onReceivedTitle(web, web.getTitle());
        assertEquals(web.getTitle(), title(browser));
        system.getWebChromeClient().onProgressChanged(web, 100);
        TestApp.idleFor(1000);
        // At 100 the bar hides only after idling, so the hide is posted rather than done at once;
        // 1000 ms covers the wait.
        assertEquals(View.GONE, progress.getVisibility());

        // A link to a page is the WebView's to load; once there is history the close button shows
        // and back goes to the page before.
        WebViewClient client = system.getWebViewClient();
        String next = ApiStandIn.baseUrl() + "h5/next.html";
        // A false result leaves loading to the WebView, as for any http link.
        assertFalse(client.shouldOverrideUrlLoading(web, next));
        assertEquals(View.GONE, browser.findViewById(R.id.action_close).getVisibility());
        // Pushing two entries gives the shadow a back history; the close button is checked after
        // the onLoadResource callback.
        system.pushEntryToHistory(page);
        system.pushEntryToHistory(next);
        client.onLoadResource(web, next);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.action_close).getVisibility());
        // With history present, back steps the WebView back to the first page instead of finishing
        // the activity.
        browser.findViewById(R.id.action_back).performClick();
        assertEquals(page, web.getUrl());
        assertFalse(browser.isFinishing());

        // An app link routes into the app; a file download goes to the system.
        assertTrue(client.shouldOverrideUrlLoading(web, "ymlapp://app/home_page"));
        assertEquals(HomePageActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // A download of an .apk URL leads to an ACTION_VIEW intent on that same URI, leaving the
        // file to whatever app the system picks.
        system.getDownloadListener().onDownloadStart(next + ".apk", "", "", "application/octet-stream", 1);
        Intent download = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse(next + ".apk"), download.getData());

        browser.findViewById(R.id.action_close).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void theTitleComesFromTheRouteOrTheUrlAndABadUrlClosesTheBrowser() {
        // A title given in the route wins: a page title arriving later from the chrome client does
        // not replace it.
        X5WebViewActivity browser = TestApp.open("/app/webview?title=服务协议&url=" + Uri.encode(page));
        assertEquals("服务协议", title(browser));
        WebView web = systemWebView(browser);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "页面标题");
        assertEquals("服务协议", title(browser));

        String titled = page + "?title=" + Uri.encode("会员说明");
        // With no title in the route, a title query parameter inside the page URL is used instead.
        assertEquals("会员说明", title(TestApp.open("/app/webview?url=" + Uri.encode(titled))));
        // The system WebView variant, on its own route.
        X0WebViewActivity x0 = TestApp.open("/app/webview0?url=" + Uri.encode(titled));
        assertEquals(titled, shadowOf((WebView) x0.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("会员说明", title(x0));

        // A non-http scheme gets an error toast and finishes the activity; a route with no url
        // gets a different toast and also finishes.
        browser = TestApp.open("/app/webview?url=" + Uri.encode("ftp://h5.example/a.html"));
        assertEquals("加载地址出错", ShadowToast.getTextOfLatestToast());
        assertTrue(browser.isFinishing());
        browser = TestApp.open("/app/webview");
        assertEquals("加载地址为空", ShadowToast.getTextOfLatestToast());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void theSystemWebViewVariantDeniesLocationBlocksMixedContentAndShowsProgressOnEachPage() {
        X0WebViewActivity x0 = TestApp.open("/app/webview0?url=" + Uri.encode(page));
        WebView web = x0.findViewById(R.id.webView);
        // MIXED_CONTENT_NEVER_ALLOW keeps http resources from loading on https pages.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The flag starts as true, so the check below passes only if the callback actually ran
        // with false.
        boolean[] allowed = {true};
        chrome.onGeolocationPermissionsShowPrompt("https://h5.example", (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);

        ProgressBar progress = x0.findViewById(R.id.webview_progress);
        // Two rounds check that the bar comes back on a second load after hiding, not only on the
        // first.
        for (int load = 0; load < 2; load++) {
            chrome.onProgressChanged(web, 40);
            assertEquals(View.VISIBLE, progress.getVisibility());
            chrome.onProgressChanged(web, 100);
            TestApp.idleFor(1000);
            assertEquals(View.GONE, progress.getVisibility());
        }

        // A view given to setContentView goes into the frame under the action bar.
        TextView content = new TextView(x0);
        x0.setContentView(content);
        // The view's parent must be the frame with id lb_cm_content_container rather than the
        // activity's own content root.
        assertEquals(R.id.lb_cm_content_container, ((View) content.getParent()).getId());
    }

    @Test
    public void theInterceptorsTakeTheAppSchemeAndShopAppLinksOnly() {
        X5WebViewActivity browser = TestApp.open("/app/webview?url=" + Uri.encode(page));
        WebView web = systemWebView(browser);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An https link to another site is left to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://docs.example/help.html"));
        // An app link is kept from the WebView even when no route takes it.
        assertTrue(client.shouldOverrideUrlLoading(web, "ymlapp://nowhere"));

        // A shop app's link is dropped while the app is missing, and handed to it once installed,
        // closing the page.
        String shop = "pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=1";
        // The shop app's scheme is kept from the WebView either way; while its package is not
        // installed nothing starts and the page stays open.
        assertTrue(client.shouldOverrideUrlLoading(web, shop));
        TestApp.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(browser.isFinishing());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.xunmeng.pinduoduo";
        // Registering a PackageInfo under that package name makes the app count as installed for
        // the rest of the test.
        shadowOf(app.getPackageManager()).installPackage(installed);
        assertTrue(client.shouldOverrideUrlLoading(web, shop));
        assertEquals(Uri.parse(shop), shadowOf(app).getNextStartedActivity().getData());
        assertTrue(browser.isFinishing());
    }
}
