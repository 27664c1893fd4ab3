/*
 * Walks through logging in as a user would: the login page, the phone page with sending and
 * checking a code, the login-gated home tab, WeChat login, and a route flagged app_login that
 * opens its page after login. Requests are counted and read back from ApiStandIn's record, and the
 * valid code comes from ApiStandIn.smsCode. Every activity passed through open is recorded so that
 * tearDown can unregister any that is still registered on the default EventBus.
 */
package com.tellebex.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alterix.ymlive.support.TestApp;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.app_home.web.X5WebViewActivity;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandIn;

/** J04–J06, J09: logging in and out, as a user does, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    static final String MOBILE = "13800138000";
    /**
     * Filled by open and read only by tearDown.
     */
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestApp.freshServer();
    }

    /** What the system would do on closing them: these pages stop listening for login events. */
    @After
    public void tearDown() {
        for (Activity a : opened) {
            // Only pages that are still registered are unregistered.
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
    }

    @Test
    public void j05PhoneLoginRefusesBadInputThenLogsInAndSendsTheToken() {
        LoginActivity login = open(TestApp.open("/login/page"));
        PhoneLoginActivity phone = toPhonePage(login);
        View send = phone.findViewById(R.id.login_send_ver);
        assertEquals("获取验证码", ((TextView) send).getText().toString());
        int barTop = login.findViewById(R.id.m_action_bar).getPaddingTop();
        // The login page's bar must have a positive top padding, and the phone page must use the
        // same value.
        assertTrue(barTop > 0);
        assertEquals(barTop, phone.findViewById(R.id.action_bar_layout).getPaddingTop());

        click(send);
        assertEquals("请输入手机号", toast());
        type(phone, R.id.login_input_phone_number, "1380013");
        // A seven-digit number leaves the send button disabled.
        assertFalse(send.isEnabled());
        click(send); // the click itself, were it reached, is refused too
        assertEquals("请输入正确的手机号", toast());
        // Neither refusal reaches the server: no sendCode request is recorded.
        assertEquals(0, requests("/api/v1/sendCode"));

        type(phone, R.id.login_input_phone_number, MOBILE);
        click(send);
        assertEquals("验证码发送成功", toast());
        assertEquals(1, requests("/api/v1/sendCode"));
        assertEquals(View.VISIBLE, phone.findViewById(R.id.lin_input_ver).getVisibility());
        // The tip uses the last four digits of MOBILE: 13800138000 gives 8000.
        assertEquals("尾号为8000的手机查收验证码", text(phone, R.id.tv_phone_ver_tips));
        // Back to the number and a new code: the agreement box shows again with the code page.
        phone.onBackPressed();
        assertFalse(phone.findViewById(R.id.lin_login_agree).isShown());
        type(phone, R.id.login_input_phone_number, MOBILE);
        click(send);
        assertTrue(phone.findViewById(R.id.login_agree).isShown());

        String code = ApiStandIn.smsCode(MOBILE);
        // Only the first digit is changed, to 0 if it was 9 and to 9 otherwise, so the wrong code
        // differs from the real one in one place: 123456 becomes 923456.
        type(phone, R.id.login_input_verify_code, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(phone.findViewById(R.id.login_btn));
        TestApp.idleFor(1000);
        // A wrong code shows the error frame and leaves the user logged out with the page still
        // open.
        assertEquals(View.VISIBLE, phone.findViewById(R.id.frame_error_content).getVisibility());
        assertFalse(UserUtils.isLogin());
        assertFalse(phone.isFinishing());

        type(phone, R.id.login_input_verify_code, code);
        click(phone.findViewById(R.id.login_btn));
        String token = loginData().getToken();
        assertFalse(token.isEmpty());
        // Success finishes both the phone page and the login page behind it.
        assertTrue(phone.isFinishing());
        assertTrue(login.isFinishing());

        // The next request (the home page's update check) carries the token.
        TestApp.open("/app/home_page");
        // last returns the latest request to the path, which is the update check this home page
        // just sent.
        ApiStandIn.Recorded version = last("/app/version");
        assertEquals(token, version.headers.get("Authorization"));
    }

    @Test
    public void j04j06LoginPageFromALoginTabOneKeyFallsBackAndWeChatFails() {
        HomePageActivity home = TestApp.open("/app/home_page");
        // The fifth tab needs a login, so the click starts LoginActivity with an action extra that
        // names the tab route to come back to.
        click(home.findViewById(com.tellebex.app_home.R.id.app_tab5));
        Intent asked = TestApp.nextStarted();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        assertTrue(asked.getStringExtra("action").contains("tab=/user/center_page"));
        LoginActivity login = open(TestApp.launch(asked));

        // One-key login is unavailable, so the phone login page opens.
        click(login.findViewById(R.id.login_type_phone));
        assertEquals(PhoneLoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());

        // With WeChat on the phone, its authorisation is asked for and cannot be had here.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        // With the package installed, the WeChat button asks for authorisation, which fails here
        // with a toast and sends no login request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        click(login.findViewById(R.id.login_type_wx));
        assertEquals("授权失败", toast());
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.isLogin());
        assertEquals(0, requests("/api/v1/app/login"));
    }

    @Test
    public void j09ALoginRouteOpensItsPageOnceAfterLogin() {
        String url = "http://h5.example/ymshyhxy.html";
        // app_login=1 makes the route need a login first, so LoginActivity starts instead of the
        // browser.
        RouteHandle.handle("/app/webview?title=公约&url=" + Uri.encode(url) + "&app_login=1");
        Intent asked = TestApp.nextStarted();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        LoginActivity login = open(TestApp.launch(asked));
        click(login.findViewById(R.id.login_type_phone));
        Intent phoneIntent = TestApp.nextStarted();
        PhoneLoginActivity phone = open(TestApp.launch(phoneIntent));

        type(phone, R.id.login_input_phone_number, MOBILE);
        click(phone.findViewById(R.id.login_send_ver));
        type(phone, R.id.login_input_verify_code, ApiStandIn.smsCode(MOBILE));
        click(phone.findViewById(R.id.login_btn));
        // The phone page's result comes back to the login page as well.
        shadowOf(login).receiveResult(phoneIntent, Activity.RESULT_OK, null);
        TestApp.idle();

        assertTrue(login.isFinishing());
        int pages = 0;
        // Drains every started intent; each must be the browser on the same url, and the count of
        // 1 shows the page opens exactly once.
        for (Intent next; (next = TestApp.nextStarted()) != null; ) {
            assertEquals(X5WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(url, next.getStringExtra("url"));
            pages++;
        }
        assertEquals(1, pages);
    }

    private <T extends Activity> T open(T activity) {
        opened.add(activity);
        return activity;
    }

    private PhoneLoginActivity toPhonePage(LoginActivity login) {
        click(login.findViewById(R.id.login_type_phone));
        Intent phone = TestApp.nextStarted();
        assertNotNull(phone);
        return open(TestApp.launch(phone));
    }

    static ILoginDataProvider loginData() {
        return RouteServiceManager.provide("/p_login/user_data");
    }

    static void click(View view) {
        // Idles after each click so that work posted by the click runs before the asserts.
        view.performClick();
        TestApp.idle();
    }

    /** The latest toast, once the app's toast handler has shown it (50 ms on). */
    private static String toast() {
        // Idling 100 ms is twice the 50 ms delay before the toast shows.
        TestApp.idleFor(100);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int requests(String path) {
        // Counts recorded requests whose path matches exactly; 0 when there are none.
        int n = 0;
        for (ApiStandIn.Recorded r : ApiStandIn.requests()) {
            n += r.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    private static ApiStandIn.Recorded last(String path) {
        // Each match overwrites the last, so the result is the latest request to the path; the
        // assert fails when none matched.
        ApiStandIn.Recorded found = null;
        for (ApiStandIn.Recorded r : ApiStandIn.requests()) {
            found = r.path.equals(path) ? r : found;
        }
        assertNotNull(path, found);
        return found;
    }
}
