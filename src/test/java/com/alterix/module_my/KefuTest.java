/*
 * Tests the customer service page. One button copies a service id to the clipboard and toasts. The
 * other hands a request to the WeChat SDK, which has no WeChat app to reach under Robolectric and
 * logs that sendReq failed.
 */
package com.alterix.module_my;

import static com.alterix.module_my.MyApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.alterix.ymlive.support.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J35: customer service. */
@RunWith(RobolectricTestRunner.class)
public class KefuTest {

    @Before
    public void setUp() {
        MyApp.start();
    }

    @Test
    public void copiesTheWeChatIdAndOpensTheOfficialAccountThroughTheSdk() {
        Activity kefu = MyApp.open("/user/service", MyApp.centre().findViewById(R.id.option_kefu));
        assertEquals("客服中心", text(kefu, R.id.action_title));
        kefu.findViewById(R.id.go_weixin).performClick();
        ClipboardManager clipboard = (ClipboardManager) kefu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example-service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制微信号，请到微信添加好友", MyApp.toast());

        // Clears earlier logs so only output from this click is searched.
        ShadowLog.clear();
        kefu.findViewById(R.id.go_gzh).performClick();
        TestApp.idle();
        // The WeChat SDK gets the mini-program request and, with no WeChat app here, refuses it.
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Matches the SDK's log tag and message prefix. The |= keeps the result true once any
            // item matches.
            refused |= item.tag.equals("MicroMsg.SDK.WXApiImplV10") && item.msg.startsWith("sendReq failed");
        }
        assertTrue(refused);
    }
}
