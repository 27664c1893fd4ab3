/*
 * Runs one long Robolectric walk through the app: the agreement dialog, the home tab, login by SMS
 * code, a VIP card purchase, the member tab and its pages, the QR code, my cards, the mall with a
 * product order, addresses and orders. Each step is printed, and each screen is saved as a
 * numbered PNG, so the files sort in visiting order. The order of steps matters: the login has to
 * come before the member pages, and the single home activity is kept in its controller and reused
 * for every tab. Pages that home starts are taken with nextStarted and launched one at a time.
 */
package com.alterix.ymlive;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alterix.ymlive.support.TestApp;
import com.tellebex.app_home.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandIn;

/**
 * The start: runs the app from its launcher as a user would, against the API stand-in, prints each
 * step and saves a picture of each screen it reaches under target/start/ (robolectric.properties draws
 * with Robolectric's native graphics).
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Counts the saved pictures; the count becomes the zero-padded file prefix, so the files come
     * out as 01-agreement, 02-home and so on.
     */
    private int screen;

    private void step(String what) {
        System.out.println("[start] " + what);
    }

    private void picture(View root, String name) {
        // The counter goes up before the file is saved, so the first picture is numbered 01.
        screen++;
        step("  screen saved: " + TestApp.screenshot(root, String.format("start/%02d-%s", screen, name)).getPath());
    }

    /**
     * Saves the whole window through its decor view, including bars and overlays.
     */
    private void picture(Activity activity, String name) {
        picture(activity.getWindow().getDecorView(), name);
    }

    @Test
    public void start() {
        step("API stand-in at " + System.getProperty("ymlive.api.url"));
        // Starts ApiStandIn from fresh catalogue state so earlier runs leave nothing behind.
        TestApp.freshServer();
        Application app = RuntimeEnvironment.getApplication();

        step("tap the app's icon: the launcher starts " + app.getPackageName());
        // This is the intent the launcher fires when the app icon is tapped.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = TestApp.launch(launcher);
        step("  " + splash.getClass().getSimpleName() + " is shown");
        // The latest dialog at this point is the agreement dialog that the splash opened.
        Dialog agreement = ShadowDialog.getLatestDialog();
        step("  the dialog 服务协议与隐私政策 asks to agree");
        picture(agreement.getWindow().getDecorView(), "agreement");

        step("tap 同意");
        agreement.findViewById(R.id.message_color_button_right).performClick();
        // Waiting 2100 ms runs past the splash's 2 s countdown, so home has been started.
        TestApp.idleFor(2100);
        // Home is built through a controller kept in a variable so its lifecycle can be driven
        // later, both for the login result and for returning from payment.
        ActivityController<HomePageActivity> homeScreen = Robolectric.buildActivity(HomePageActivity.class, TestApp.nextStarted()).setup();
        TestApp.idle();
        HomePageActivity home = homeScreen.get();
        splash.finish();
        step("  " + home.getClass().getSimpleName() + " is shown: the home tab");
        // Closes an update dialog only if one is showing.
        closeDialog(home, "the update dialog");
        picture(home, "home");

        step("tap the VIP tab (权益卡): it needs a login");
        // The VIP tab needs a login, so tapping it while logged out starts the login activity
        // instead.
        tap(home, com.tellebex.app_home.R.id.app_tab2);
        Activity login = TestApp.launch(TestApp.nextStarted());
        step("  " + login.getClass().getSimpleName() + " is shown");
        picture(login, "login");
        step("tap 手机号登录: one-key login is not available here, so the phone login page opens");
        tap(login, com.tellebex.module_login.R.id.login_type_phone);
        Activity phone = TestApp.launch(TestApp.nextStarted());
        String mobile = "13800138000";
        step("type " + mobile + " and tap 获取验证码");
        ((EditText) phone.findViewById(com.tellebex.module_login.R.id.login_input_phone_number)).setText(mobile);
        tap(phone, com.tellebex.module_login.R.id.login_send_ver);
        picture(phone, "phone-login");
        // The code is read straight from ApiStandIn, which stands in for the SMS.
        String code = ApiStandIn.smsCode(mobile);
        step("type the code " + code + " from the SMS and tap 登录");
        ((EditText) phone.findViewById(com.tellebex.module_login.R.id.login_input_verify_code)).setText(code);
        tap(phone, com.tellebex.module_login.R.id.login_btn);
        Intent back = TestApp.nextStarted();
        step("  logged in; the app goes back to " + back.getStringExtra("tab"));
        // Hands the login result intent to the existing home through a stop and restart, as the
        // system would when bringing home back to the front; home then shows the tab named in the
        // "tab" extra.
        homeScreen.pause().stop().newIntent(back).restart().start().resume();
        TestApp.idle();
        picture(home, "vip");
        step("tap 立即开通 on the first card: the app creates its order and hands it to WeChat pay (no WeChat app here)");
        tap(home, com.alterix.module_square.R.id.card_buy);
        step("come back to the app: it asks the order's status; the order is unpaid");
        // A second stop and restart is the return from payment, which makes home ask for the
        // order's status.
        homeScreen.pause().stop().restart().start().resume();
        // 1100 ms lets the status request answer and the result page start.
        TestApp.idleFor(1100);
        picture(TestApp.launch(TestApp.nextStarted()), "pay-result");

        step("tap the member tab (我的)");
        tap(home, com.tellebex.app_home.R.id.app_tab5);
        picture(home, "personal-centre");
        step("tap 我的粉丝");
        tap(home, com.alterix.module_my.R.id.option_user_fans);
        picture(TestApp.launch(TestApp.nextStarted()), "my-fans");
        step("tap 历史收益");
        // The income entry is looked up inside my_income_area, and the looper is idled by hand
        // because tap is not used here.
        home.findViewById(com.alterix.module_my.R.id.my_income_area).findViewById(com.alterix.module_my.R.id.income_click4).performClick();
        TestApp.idle();
        picture(TestApp.launch(TestApp.nextStarted()), "income");
        step("tap 客服");
        tap(home, com.alterix.module_my.R.id.option_kefu);
        picture(TestApp.launch(TestApp.nextStarted()), "customer-service");

        step("tap the member QR code tab (会员二维码)");
        // The QR tab starts its own activity rather than switching home's content.
        tap(home, com.tellebex.app_home.R.id.app_tab3);
        picture(TestApp.launch(TestApp.nextStarted()), "member-qr-code");
        step("tap the home tab, then 卡券 (my cards)");
        tap(home, com.tellebex.app_home.R.id.app_tab1);
        picture(home, "home-logged-in");
        tap(home, com.alterix.module_square.R.id.user_card_layout);
        picture(TestApp.launch(TestApp.nextStarted()), "my-cards");

        step("tap the mall tab (会员商城)");
        tap(home, com.tellebex.app_home.R.id.app_tab4);
        picture(home, "mall");
        step("tap the first product");
        RecyclerView goods = home.findViewById(com.alterix.module_product.R.id.recyclerView);
        // Clicks the first row of the product list, which must already be laid out after the mall
        // tab loaded.
        goods.getChildAt(0).performClick();
        TestApp.idle();
        Activity detail = TestApp.launch(TestApp.nextStarted());
        picture(detail, "product-detail");
        step("tap 购买");
        tap(detail, com.alterix.module_product.R.id.tv_buy);
        picture(TestApp.launch(TestApp.nextStarted()), "goods-order");

        step("back on the member tab: tap 收货地址, then 全部订单");
        tap(home, com.tellebex.app_home.R.id.app_tab5);
        tap(home, com.alterix.module_my.R.id.option_user_address);
        picture(TestApp.launch(TestApp.nextStarted()), "addresses");
        tap(home, com.alterix.module_my.R.id.tv_order_all);
        picture(TestApp.launch(TestApp.nextStarted()), "orders");
        step("done");
    }

    /**
     * Idles after every click so the HTTP calls and main-thread work it triggers finish before the
     * next step.
     */
    private void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestApp.idle();
    }

    private void closeDialog(Activity activity, String what) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog can be one that is already dismissed, such as the agreement dialog, so
        // only a dialog that is still showing gets closed.
        if (dialog != null && dialog.isShowing()) {
            step("  " + what + " shows; back closes it");
            picture(dialog.getWindow().getDecorView(), "dialog");
            activity.onBackPressed();
            // Waits 1000 ms so the dismissal and anything due after it run before the next
            // picture.
            TestApp.idleFor(1000);
        }
    }
}
