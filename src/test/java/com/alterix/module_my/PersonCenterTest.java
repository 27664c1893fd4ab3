/*
 * Tests the personal centre tab. It checks profile text and settled and estimated income shown in
 * yuan. It also checks where each shortcut leads through MyApp.go, which accepts either the
 * started activity or ARouter's lost-route toast. A second test runs logout: cancel keeps the
 * login, while confirm clears it, shows a toast and restarts the home page on the square tab.
 */
package com.alterix.module_my;

import static com.alterix.module_my.MyApp.go;
import static com.alterix.module_my.MyApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alterix.ymlive.support.TestApp;
import com.google.gson.JsonObject;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.common_impl.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J28: the personal centre, its shortcuts and logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {

    @Before
    public void setUp() {
        MyApp.start();
    }

    @Test
    public void showsProfileIncomeAndLeadsWhereTheCodeSays() {
        Activity home = MyApp.centre();
        // The default name and the masked phone both come from the number used at login in
        // MyApp.start.
        assertEquals("用户5678", text(home, R.id.tv_name));
        assertEquals("138****5678", text(home, R.id.tv_phone));
        assertEquals("0个", text(home, R.id.tv_card_num));
        View mine = home.findViewById(R.id.my_income_area);
        View predict = home.findViewById(R.id.predict_income_area);
        // fen from the server, shown in yuan: 6030 settled, 2000 of it withdrawn
        assertEquals("40.30", text(mine, R.id.income_data1));
        // totalRebate from the rebate endpoint fills the fourth settled field.
        int total = MyApp.api("api/user/v1/rebate", null).getAsJsonObject("data").get("totalRebate").getAsInt();
        assertEquals(String.format("%.2f", total / 100f), text(mine, R.id.income_data4));
        JsonObject pre = MyApp.api("api/user/v1/userPreRebate", null).getAsJsonObject("data");
        String[] keys = {"todayRebate", "yesterdayRebate", "currMonthRebate", "lastMonthRebate"};
        int[] values = {R.id.income_data1, R.id.income_data2, R.id.income_data3, R.id.income_data4};
        int[] clicks = {R.id.income_click1, R.id.income_click2, R.id.income_click3, R.id.income_click4};
        for (int i = 0; i < 4; i++) {
            // Estimates arrive in hundredths and are shown with two decimals, so 350 becomes
            // "3.50".
            assertEquals(String.format("%.2f", pre.get(keys[i]).getAsInt() / 100f), text(predict, values[i]));
            // Estimate shortcut i opens the details with dateType 3 + i, from today at 3 to last
            // month at 6.
            assertEquals(3 + i, go("/user/income_detail", predict.findViewById(clicks[i])).getIntExtra("dateType", -1));
        }
        // The settled total opens the history view with dateType 0.
        assertEquals(0, go("/user/income_detail", mine.findViewById(R.id.income_click4)).getIntExtra("dateType", -1));
        // With no account bound on a fresh server, the first settled field leads to identity
        // checking.
        go("/user/my_authentication", mine.findViewById(R.id.income_click1));

        // These shortcuts are checked only for their route, so a module missing from this build
        // still passes through its lost-route toast.
        go("/square/my_cards", home.findViewById(R.id.lin_cards));
        go("/order/index", home.findViewById(R.id.tv_order_all));
        go("/order/index", home.findViewById(R.id.lin_order_notPay));
        go("/order/index", home.findViewById(R.id.lin_order_paid));
        go("/order/index", home.findViewById(R.id.lin_order_delivered));
        go("/order/refund", home.findViewById(R.id.lin_order_refund));
        go("/product/address_list", home.findViewById(R.id.option_user_address));
        go("/user/my_fans", home.findViewById(R.id.option_user_fans));
        go("/user/service", home.findViewById(R.id.option_kefu));
        // Both agreement entries use the webview route; the url extra picks the page.
        assertEquals("http://h5.service.example/ymshyhxy.html",
                go("/app/webview", home.findViewById(R.id.option_public)).getStringExtra("url"));
        assertEquals("http://h5.service.example/ymshysxy.html",
                go("/app/webview", home.findViewById(R.id.option_secret)).getStringExtra("url"));
    }

    @Test
    public void logoutAsksThenClearsTheLogin() {
        Activity home = MyApp.centre();
        View logout = home.findViewById(R.id.option_user_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        // First round presses cancel: the dialog closes and the login stays.
        logout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录", text(dialog.getWindow().getDecorView(), R.id.message_dialog_content));
        assertEquals("取消", text(dialog.getWindow().getDecorView(), R.id.message_color_button_left));
        dialog.findViewById(R.id.message_color_button_left).performClick();
        // Gives the dialog's dismissal time to run before it is checked.
        TestApp.idleFor(500);
        assertFalse(dialog.isShowing());
        assertTrue(UserUtils.isLogin());

        logout.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出", text(dialog.getWindow().getDecorView(), R.id.message_color_button_right));
        // Second round confirms, which logs out.
        dialog.findViewById(R.id.message_color_button_right).performClick();
        assertEquals("退出成功", MyApp.toast());
        assertFalse(UserUtils.isLogin());
        // Logout restarts the home page, with the tab extra naming the square tab's fragment
        // route.
        Intent started = TestApp.nextStarted();
        assertEquals(HomePageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/square/index_fragment", started.getStringExtra("tab"));
        // The centre shows the logged-out state, and the logout entry hides.
        assertEquals("立即登录", text(home, R.id.tv_name));
        assertEquals(View.GONE, logout.getVisibility());
    }
}
