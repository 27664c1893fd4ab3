/*
 * Drives the home page, the VIP tab, card detail, the member QR code and the my-cards screens by
 * clicks under Robolectric, checking the texts built from the server's data and where each tap
 * routes. The tall screen qualifier gives the lists room to lay out their rows, since Square.texts
 * walks only the children that exist. Each test begins with Square.start(); most start as a guest
 * and expect a login route for protected taps. They then log in with TestApp.login and buy cards
 * with Square.ownCard. The screen is then reloaded by a pull, a tab switch or reopening and
 * checked again.
 */
package com.alterix.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterix.module_square.bean.Goods;
import com.alterix.module_square.bean.UserBean;
import com.alterix.module_square.module.cards.MyCardsActivity;
import com.alterix.module_square.module.detail.CardDetailActivity;
import com.alterix.module_square.module.detail.CardItemListActivity;
import com.alterix.ymlive.support.TestApp;
import com.google.gson.Gson;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.module_login.LoginActivity;
import com.tellebex.common_module.helper.FileHelper;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.api.ApiStandIn;

/** J10–J13, J15 run through the app as a user would, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SquareJobsTest {

    @Before
    public void setUp() throws Exception {
        Square.start();
    }

    @Test
    public void homeShowsUserBannersGoodsAndCardsAndRefreshes() throws Exception {
        HomePageActivity home = TestApp.open("/app/home_page");
        View list = home.findViewById(R.id.recycler_view);
        // A guest sees a login prompt, 0 cards, the recommended goods and three cards; each card
        // shows its validity, a price split into "¥" and the amount, and 立即开通.
        assertEquals(Arrays.asList("登录/注册", "0", "卡券", "会员中心", "推荐商品", "有机绿茶礼盒", "¥99.00", "原价¥128.00",
                "预估收益¥3.50", "权益卡", "黄金会员卡 月卡", "有效期  30天", "¥", "9.90", "立即开通", "黄金会员卡 年卡",
                "有效期  365天", "¥", "99.00", "立即开通", "钻石会员卡 季卡", "有效期  90天", "¥", "29.90", "立即开通"),
                Square.texts(list));
        UltraViewPager banners = list.findViewById(R.id.ultra_viewpager);
        assertEquals(3, banners.getAdapter().getCount());
        // The product detail needs a login: a guest is asked to log in first.
        list.findViewById(R.id.banner_image).performClick();
        // The login route carries the product detail route in its action extra so login can
        // continue there.
        assertTrue(Square.assertRoutedTo("/login/page").getStringExtra("action").startsWith("/product/product_detail?spuId="));
        list.findViewById(R.id.home_user_layout).performClick();
        Square.assertRoutedTo("/login/page");

        // Logged in, with a card bought meanwhile: a pull reloads the header and the cards.
        Square.ownCard(TestApp.login("13900001111"), "1", "11");
        // A downward pull on the refresh layout reloads; the 500 ms idle lets the reload finish
        // before reading.
        Square.pull(home.findViewById(R.id.smartRefreshLayout), true);
        TestApp.idleFor(500);
        List<String> shown = Square.texts(list);
        // The header now shows the user, whose name ends in the phone's last four digits, and a
        // card count of 1.
        assertEquals(Arrays.asList("用户1111", "1", "卡券"), shown.subList(0, 3));
        // Positions 10 to 14 are still the monthly card, which the user now owns: 8.90 and 立即续费
        // replace 9.90 and 立即开通.
        assertEquals(Arrays.asList("黄金会员卡 月卡", "有效期  30天", "¥", "8.90", "立即续费"), shown.subList(10, 15));
        // The last card is not owned and still offers 立即开通.
        assertEquals("立即开通", shown.get(shown.size() - 1));
        list.findViewById(R.id.user_card_layout).performClick();
        assertEquals(MyCardsActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void vipTabShowsMembershipAndCardsOnSale() throws Exception {
        HomePageActivity home = TestApp.open("/app/home_page");
        // A guest tapping the VIP tab is sent to login.
        home.findViewById(R.id.app_tab2).performClick();
        Square.assertRoutedTo("/login/page");

        String token = TestApp.login("13900002222");
        home.findViewById(R.id.app_tab2).performClick();
        TestApp.idle();
        View list = vipList(home);
        assertEquals(Arrays.asList("您还不是会员", "开通权益卡，享受会员权益", "权益卡", "黄金会员卡 月卡"), Square.texts(list).subList(0, 4));
        // All three cards on sale offer a button beginning 立即.
        assertEquals(3, Square.texts(list).stream().filter(t -> t.startsWith("立即")).count());

        // Two cards of 30 and 90 days: the header shows the later expiry; coming back to the tab reloads.
        Square.ownCard(token, "1", "11");
        Square.ownCard(token, "2", "21");
        home.findViewById(R.id.app_tab1).performClick();
        home.findViewById(R.id.app_tab2).performClick();
        TestApp.idle();
        // 90 days of 86 400 000 ms is 7 776 000 000 ms, beyond int range, hence the long literal;
        // the date is formatted as the header shows it.
        String until = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 90 * 86400000L));
        // With a 30-day and a 90-day card the header shows the later expiry and adds the 会员码
        // entry.
        assertEquals(Arrays.asList("尊贵会员", "会员有效期至 " + until, "会员码", "权益卡"), Square.texts(vipList(home)).subList(0, 4));
        vipList(home).findViewById(R.id.vip_qrcode_icon).performClick();
        assertEquals(MyVipQrcodeActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    private static View vipList(HomePageActivity home) {
        // The fragment is found by its route tag on each call; requireView throws if the fragment
        // has no view yet.
        return home.getSupportFragmentManager().findFragmentByTag("/square/vip_index_fragment").requireView().findViewById(R.id.recycler_view);
    }

    @Test
    public void cardDetailShowsBenefitsAndBuyLeadsToTheOrder() throws Exception {
        HomePageActivity home = TestApp.open("/app/home_page");
        View list = home.findViewById(R.id.recycler_view);
        // A guest tapping a card's buy button is sent to login.
        Square.row(list, "黄金会员卡 年卡").findViewById(R.id.card_buy).performClick();
        Square.assertRoutedTo("/login/page");
        // A guest's tap on the row asks for a login, then opens that card's detail once.
        Square.row(list, "黄金会员卡 年卡").performClick();
        LoginActivity login = TestApp.launch(Square.assertRoutedTo("/login/page"));
        TestApp.login("13900003333");
        // The login result is announced through EventBus, which is how the pending tap resumes.
        EventBus.getDefault().post(new LoginEvent(true));
        EventBus.getDefault().unregister(login);
        // Exactly one screen starts after login: item 12, the yearly card's detail; the null check
        // proves it is not started twice.
        Intent started = TestApp.nextStarted();
        assertEquals("12", started.getStringExtra("itemId"));
        assertNull(TestApp.nextStarted());
        CardDetailActivity detail = TestApp.launch(started);
        List<String> shown = Square.texts(detail.getWindow().getDecorView());
        for (String text : Arrays.asList("权益详情", "黄金会员卡 年卡", "有效期  365天", "99.00", "包含商品", "有机绿茶礼盒", "x 1")) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // The description is shown with its two trailing newlines, so the whole text is compared.
        assertTrue(shown.contains("黄金会员专享：全场商品会员价，每月领取优惠券。\n\n"));
        detail.findViewById(R.id.card_buy).performClick();
        // Buying from the detail screen goes to the card order form.
        Square.assertRoutedTo("/product/card_order_sure");

        Thread.sleep(700); // taps on one view closer than 700 ms are dropped
        // From the list: a card with goods goes to the order page, one without creates its order and pays.
        Square.row(list, "黄金会员卡 年卡").findViewById(R.id.card_buy).performClick();
        TestApp.idle();
        // The yearly card contains goods, so its buy button leads to the order form.
        Square.assertRoutedTo("/product/card_order_sure");
        Square.row(list, "黄金会员卡 月卡").findViewById(R.id.card_buy).performClick();
        TestApp.idle();
        // The monthly card has no goods, so its buy button creates the order at once; the last
        // recorded request must be that POST for item 11.
        ApiStandIn.Recorded order = ApiStandIn.requests().get(ApiStandIn.requests().size() - 1);
        assertEquals("POST /api/card/v1/cards", order.method + " " + order.path);
        assertEquals("11", order.bodyJson().get("itemId").getAsString());
    }

    @Test
    public void qrCodeShowsTheServersCodeAndSavesIt() throws Exception {
        HomePageActivity home = TestApp.open("/app/home_page");
        String token = TestApp.login("13900004444");
        // A logged-in user with no card still reaches the QR screen, which shows its empty page.
        home.findViewById(R.id.app_tab3).performClick();
        MyVipQrcodeActivity qr = TestApp.launch(TestApp.nextStarted());
        assertEquals(View.VISIBLE, qr.findViewById(R.id.vip_card_empty_page).getVisibility());
        qr.findViewById(R.id.vip_qrcode_to_buy).performClick();
        // Its buy button finishes the QR screen and opens home on the VIP tab.
        assertTrue(qr.isFinishing());
        assertEquals("/square/vip_index_fragment", TestApp.nextStarted().getStringExtra("tab"));

        Square.ownCard(token, "2", "21");
        home.findViewById(R.id.app_tab3).performClick();
        qr = TestApp.launch(TestApp.nextStarted());
        assertEquals(View.VISIBLE, qr.findViewById(R.id.vip_card_activity_page).getVisibility());
        assertEquals("会员二维码", ((TextView) qr.findViewById(R.id.action_title)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.vip_qrcode)).getDrawable()).getBitmap();
        // With a card the QR screen shows a 360-pixel bitmap built after asking the invite API for
        // goods 1001.
        assertEquals(360, code.getWidth());
        ApiStandIn.Recorded invite = ApiStandIn.requests().get(ApiStandIn.requests().size() - 1);
        assertEquals("/api/user/v1/invite", invite.path);
        assertEquals("1001", invite.query.get("goodsId"));

        // Storage permission is granted so that saving goes ahead.
        shadowOf(qr.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.vip_qrcode_save_btn).performClick();
        // Saving runs off the test's direct call, so the test idles until the success toast, up to
        // 15 seconds.
        Square.awaitToast("图片保存成功");
        File[] saved = new File(FileHelper.getInstance().getPictureDir()).listFiles((dir, name) -> name.startsWith("ymlive_pic_"));
        assertEquals(1, saved.length);
        // Exactly one ymlive_pic_ file is saved, as wide as the page view it was drawn from.
        assertEquals(qr.findViewById(R.id.vip_card_save_pic_page).getWidth(), ImageIO.read(saved[0]).getWidth());
    }

    /** Goods without pictures still show the member page; saving draws it on the main thread. */
    @Test
    public void qrCodePageWithoutGoodsPicturesIsSavedFromTheMainThread() {
        TestApp.login("13900009999");
        MyVipQrcodeActivity qr = TestApp.open("/square/my_vip_qrcode");
        // The user holds one card and the goods have an empty image list; the third argument is
        // null.
        qr.updateData(new Gson().fromJson("{\"card\":{\"count\":1}}", UserBean.class), new Gson().fromJson("{\"images\":[]}", Goods.class), null);
        Set<Boolean> onMain = new HashSet<>();
        // This foreground drawable records, for each draw of the page, whether it ran on the main
        // looper.
        qr.findViewById(R.id.vip_card_save_pic_page).setForeground(new ColorDrawable() {
            @Override
            public void draw(Canvas canvas) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        shadowOf(qr.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.vip_qrcode_save_btn).performClick();
        Square.awaitToast("图片保存成功");
        // The set must be exactly {true}: the page was drawn at least once, and never off the main
        // thread.
        assertEquals(Collections.singleton(true), onMain);
    }

    @Test
    public void myCardsListsOwnedCardsAndOpensTheirItems() throws Exception {
        String token = TestApp.login("13900005555");
        MyCardsActivity mine = TestApp.open("/square/my_cards");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.status_empty_view).getVisibility());
        // With no cards the empty view shows its message and a button leading to the VIP tab.
        assertEquals(Arrays.asList("您还没有卡券，快去购买权益卡吧～", "去购买权益卡"), Square.texts(mine.findViewById(R.id.status_empty_view)));
        mine.findViewById(R.id.empty_btn).performClick();
        assertTrue(mine.isFinishing());
        assertEquals("/square/vip_index_fragment", TestApp.nextStarted().getStringExtra("tab"));

        Square.ownCard(token, "1", "11");
        Square.ownCard(token, "2", "21");
        mine = TestApp.open("/square/my_cards");
        View list = mine.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        List<String> shown = Square.texts(list);
        // With two cards the diamond card's row comes first here, its validity line starting with
        // the date 90 days from now.
        assertEquals(Arrays.asList("钻石会员卡", "2"), shown.subList(0, 2));
        assertTrue(shown.get(2).startsWith("有效期  " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 90 * 86400000L))));
        assertEquals(Arrays.asList("立即续费", "黄金会员卡", "1"), shown.subList(3, 6));

        // Tapping a card row opens that card's items, titled with the card's name, with the owned
        // monthly item showing 8.90 and 立即续费.
        Square.row(list, "黄金会员卡").performClick();
        CardItemListActivity items = TestApp.launch(TestApp.nextStarted());
        assertEquals("黄金会员卡", ((TextView) items.findViewById(R.id.action_title)).getText().toString());
        List<String> rows = Square.texts(items.findViewById(R.id.recycler_view));
        assertEquals(Arrays.asList("黄金会员卡 月卡", "有效期  30天", "¥", "8.90", "立即续费", "黄金会员卡 年卡"), rows.subList(0, 6));
    }
}
