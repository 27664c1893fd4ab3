/*
 * Exercises sharing from a web page inside the in-app browser. A share link caught by the WebView
 * client opens a popup that lists four platforms, and share-item routes handled by RouteHandle
 * save an image, copy text or report a case they cannot handle through a toast. Each test starts
 * from the X5WebViewActivity that setUp opens on the notice page, and toastAfter turns a route
 * into the text of the toast it leads to. The last test calls BitmapSaver directly with a size
 * limit.
 */
package com.tellebex.app_home.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alterix.ymlive.support.TestApp;
import com.tellebex.app_home.R;
import com.tellebex.app_home.web.InAppBrowserTest;
import com.tellebex.app_home.web.X5WebViewActivity;
import com.tellebex.common_module.helper.FileHelper;
import com.tellebex.common_service.utils.RouteHandle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.api.ApiStandIn;
import tellebex.common.util_lib.bitmap.BitmapSaver;

/** J36: a page's share call, the share dialog's platforms, saving an image and copying text. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String page;
    private X5WebViewActivity browser;

    @Before
    public void setUp() {
        TestApp.freshServer();
        page = ApiStandIn.baseUrl() + "h5/notice.html";
        // The page URL is encoded so its own ':' and '/' stay inside the url parameter of the
        // webview route.
        browser = TestApp.open("/app/webview?url=" + Uri.encode(page));
    }

    /** Routes as a page link does and returns the toast that follows. */
    private static String toastAfter(String route) {
        // Counting toasts first lets the wait tell a new toast from one an earlier route left,
        // even when both carry the same text.
        int before = ShadowToast.shownToastCount();
        RouteHandle.handle(route);
        // Each poll idles 100 ms, because the toast is not shown while handle runs; the loop ends
        // as soon as the count grows.
        TestApp.waitFor(() -> {
            TestApp.idleFor(100);
            return ShadowToast.shownToastCount() > before;
        });
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aPageShareCallOpensTheDialogAndAPlatformTakesItsPath() {
        WebView web = InAppBrowserTest.systemWebView(browser);
        String share = "ymlapp://event_share/jump?title=" + Uri.encode("会员权益") + "&link=" + Uri.encode(page);
        // A true result means the WebView client kept the share link for itself instead of loading
        // it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, share));
        TestApp.idle();
        PopupWindow dialog = shadowOf(app).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        RecyclerView platforms = dialog.getContentView().findViewById(R.id.share_recyclerView);
        String[] names = {"微信", "朋友圈", "QQ", "QQ空间"};
        // The child count equals four only if exactly the four listed platforms are laid out, so
        // an extra or a missing entry fails here.
        assertEquals(names.length, platforms.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) platforms.getChildAt(i).findViewById(R.id.name)).getText());
        }
        // Clicking the first entry dismisses the popup and tries that platform.
        platforms.getChildAt(0).performClick();
        TestApp.idleFor(1000);
        assertFalse(dialog.isShowing());
        // No WeChat app is here, so the share fails.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesAnImageCopiesTextAndSaysWhatItCannotDo() {
        String poster = ApiStandIn.baseUrl() + "img/poster.png";
        assertEquals("图片保存成功", toastAfter("ymlapp://event_share_item/jump?platformType=2&image=" + Uri.encode(poster)));
        // Exactly one file is expected, so the picture directory must hold nothing else when this
        // test starts; more than 100 bytes rules out an empty write.
        File[] saved = new File(FileHelper.getInstance().getPictureDir()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 100);
        // A bare file name with no host cannot be fetched, so the same route gives the failure
        // toast instead.
        assertEquals("保存图片失败", toastAfter("ymlapp://event_share_item/jump?platformType=2&image=poster.png"));

        assertEquals("复制成功", toastAfter("ymlapp://event_share_item/jump?platformType=3&shareContent=" + Uri.encode("邀请码 1-5-8")));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 1-5-8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // platformType=1 with shareType=1 and no image parameter reaches the empty-image check.
        assertEquals("分享图片为空", toastAfter("ymlapp://event_share_item/jump?platformType=1&shareType=1"));
        // The unsupported-platform toast ends with the platformType parameter as given, so 5 shows
        // up in its text.
        assertEquals("暂不支持该平台分享platformType=5", toastAfter("ymlapp://event_share_item/jump?platformType=5"));
    }

    /** A save with a size limit whose write fails gives null, not the path. */
    @Test
    public void aCompressedSaveThatCannotBeWrittenGivesNull() {
        // A 200x200 ARGB_8888 bitmap holds 160000 bytes uncompressed, far above the limit of 1
        // passed below.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        assertNull(BitmapSaver.create().saveBitmap(app.getCacheDir().getPath(), bitmap, 1, true));
    }
}
