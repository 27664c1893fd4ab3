/*
 * Robolectric tests on a tall 400x1600dp screen that check four behaviours: the splash-to-home
 * handoff of preloaded data, how the VIP tab reacts to login and logout events, how my-cards rows
 * pick their background and status, and the background and price rules of the card beans. The
 * tests share the ApiStandIn server, users logged in through TestApp.login and the agreement flag
 * in the public MMKV store. Each test begins from Square.start() and drives screens through
 * TestApp helpers that wait for HTTP calls and the main looper.
 */
package com.alterix.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alterix.common_res.R.drawable;
import com.alterix.common_res.utils.bean.CardBgIds;
import com.alterix.common_res.utils.bean.CardOutOutVo;
import com.alterix.common_res.utils.bean.CardOutVo;
import com.alterix.common_res.utils.bean.CardVo;
import com.alterix.module_square.adapter.cell.Types;
import com.alterix.module_square.module.cards.MyCardsActivity;
import com.alterix.ymlive.SplashActivity;
import com.alterix.ymlive.support.TestApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.common_impl.utils.SpUtils;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.common_service.providers.IPreDataRequestProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.api.ApiStandIn;
import tellebex.common.simplify.adapter.multi.BaseMultiData;
import tellebex.common.simplify.adapter.multi.IMultiData;

/** The rules the square screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SquareRulesTest {

    /**
     * Runs before every test, so each one starts from whatever Square.start sets up rather than
     * from a previous test's state.
     */
    @Before
    public void setUp() throws Exception {
        Square.start();
    }

    @Test
    public void splashWaitsForTheHomeDataWhichHomeShowsOnce() throws Exception {
        // Setting the agreement flag beforehand makes the splash skip the agreement dialog, so it
        // goes straight on to loading the home data.
        SpUtils.getPublicMMKV().putBoolean("isShowAgreementDialog", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.idle();
        TestApp.idleFor(200); // the data is back: home opens long before the 2 s countdown ends
        Intent started = TestApp.nextStarted();
        assertEquals(HomePageActivity.class.getName(), started.getComponent().getClassName());

        // With the server gone, home shows the preloaded data, hands it over once, and keeps it on a pull.
        ApiStandIn.stop();
        // The finally block restarts the server even if an assertion fails, so later tests still
        // have an API to call.
        try {
            HomePageActivity home = TestApp.launch(started);
            View list = home.findViewById(R.id.recycler_view);
            assertTrue(Square.texts(list).contains("黄金会员卡 年卡"));
            // The provider returns null once home has read the preloaded data, which shows the
            // data is handed over only once.
            assertNull(RouteServiceManager.<IPreDataRequestProvider>provide("/p_enter/pre_request").getPreLoadHomeData());
            SmartRefreshLayout layout = home.findViewById(R.id.smartRefreshLayout);
            // With the server stopped, this pull cannot fetch anything, so the next check shows
            // that a failed refresh leaves the shown list in place.
            Square.pull(layout, true);
            TestApp.idleFor(500);
            assertTrue(Square.texts(list).contains("黄金会员卡 年卡"));
        } finally {
            ApiStandIn.start();
        }
    }

    @Test
    public void tabsFollowLoginAndLogout() throws Exception {
        // The user owns a card before home opens, so the VIP tab's first text is "尊贵会员".
        Square.ownCard(TestApp.login("13900006666"), "2", "21");
        HomePageActivity home = TestApp.open("/app/home_page");
        home.findViewById(R.id.app_tab2).performClick();
        TestApp.idle();
        // The fragment is found by its route path, used here as its fragment tag.
        RecyclerView vip = home.getSupportFragmentManager().findFragmentByTag("/square/vip_index_fragment").requireView().findViewById(R.id.recycler_view);
        assertEquals("尊贵会员", Square.texts(vip).get(0));

        // A logout event alone, with no new data, must empty the VIP list's adapter.
        EventBus.getDefault().post(new LoginEvent(false));
        TestApp.idle();
        assertEquals(0, vip.getAdapter().getItemCount());

        String token = TestApp.login("13900007777");
        // The request count is recorded here so only the requests sent after the login event are
        // searched.
        int before = ApiStandIn.requests().size();
        EventBus.getDefault().post(new LoginEvent(true));
        TestApp.idle();
        // The second user owns no card, so the same list now starts with "您还不是会员".
        assertEquals("您还不是会员", Square.texts(vip).get(0));
        // The hidden home tab reloads for the new user as well.
        assertTrue(ApiStandIn.requests().subList(before, ApiStandIn.requests().size()).stream()
                .anyMatch(r -> r.path.equals("/api/user/v1/users") && token.equals(r.headers.get("Authorization"))));
    }

    @Test
    public void myCardsShowBackgroundByRowExpiryAndWithdrawal() throws Exception {
        String token = TestApp.login("13900008888");
        Square.ownCard(token, "1", "11");
        Square.ownCard(token, "2", "21");
        MyCardsActivity mine = TestApp.open("/square/my_cards");
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // The backgrounds follow the row position: the first row gets bg1 and the second gets bg2.
        assertEquals(drawable.common_res_ic_card_bg1, bg(list.getChildAt(0)));
        assertEquals(drawable.common_res_ic_card_bg2, bg(list.getChildAt(1)));

        // expireTime is given in seconds, so the first row expired 60 s ago and the second expires
        // in an hour.
        long now = System.currentTimeMillis() / 1000;
        List<IMultiData<?>> rows = new ArrayList<>();
        // This row is expired with status 0: its bg3 is replaced by the gray background and its
        // fourth text reads "已过期".
        rows.add(new BaseMultiData<>(Types.INSTANCE.getTYPE_MY_CARD(), myCard(now - 60, 0, drawable.common_res_ic_card_bg3)));
        // This row is unexpired with status 1: it keeps its own bg4 and shows "立即续费", but a click
        // only shows a toast.
        rows.add(new BaseMultiData<>(Types.INSTANCE.getTYPE_MY_CARD(), myCard(now + 3600, 1, drawable.common_res_ic_card_bg4)));
        mine.updateCards(rows);
        TestApp.idle();
        assertEquals("已过期", Square.texts(list.getChildAt(0)).get(3));
        assertEquals(R.drawable.module_square_ic_card_gray_bg, bg(list.getChildAt(0)));
        assertEquals("立即续费", Square.texts(list.getChildAt(1)).get(3));
        assertEquals(drawable.common_res_ic_card_bg4, bg(list.getChildAt(1)));
        list.getChildAt(1).performClick();
        Square.awaitToast("该权益卡已下架");
        // A null here means the click on the withdrawn card started no activity.
        assertNull(shadowOf(mine.getApplication()).getNextStartedActivity());
    }

    /**
     * Builds a row bean with a fixed id and card name; the arguments set only the fields the test
     * varies.
     */
    private static CardOutOutVo myCard(long expireTime, int status, int bg) {
        CardOutOutVo vo = new CardOutOutVo();
        vo.cardId = "9";
        vo.expireTime = expireTime;
        vo.status = status;
        vo.bgResourceId = bg;
        vo.card = new CardOutVo();
        vo.card.name = "体验卡";
        return vo;
    }

    /**
     * Reads the resource id that the card_bg drawable was created from, through its Robolectric
     * shadow.
     */
    private static int bg(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.card_bg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cardBackgroundsGoByIndexAndRenewalsByRenewPrice() {
        CardOutVo group = new CardOutVo();
        group.itemList = new ArrayList<>();
        // Six items wrap past a cycle of five backgrounds: indices 0 to 4 get bg1 to bg5, and
        // index 5 gets bg1 again.
        for (int i = 0; i < 6; i++) {
            group.itemList.add(new CardVo());
        }
        List<Integer> bgs = new ArrayList<>();
        for (CardVo vo : group.getShowCardList()) {
            bgs.add(vo.getCardBgResourceId());
        }
        assertEquals(Arrays.asList(drawable.common_res_ic_card_bg1, drawable.common_res_ic_card_bg2, drawable.common_res_ic_card_bg3,
                drawable.common_res_ic_card_bg4, drawable.common_res_ic_card_bg5, drawable.common_res_ic_card_bg1), bgs);
        // A negative index still gives a background: -1 gives bg5.
        assertEquals(drawable.common_res_ic_card_bg5, CardBgIds.getResourceId(-1));
        // A card that was never placed in a list defaults to bg1.
        assertEquals(drawable.common_res_ic_card_bg1, new CardVo().getCardBgResourceId());

        CardVo item = new com.google.gson.Gson().fromJson("{\"price\":990,\"renewPrice\":890}", CardVo.class);
        assertEquals(990f, item.getPrice(), 0);
        // Once the card is purchased, getPrice returns the renewPrice of 890.
        item.isPurchased = true;
        assertEquals(890f, item.getPrice(), 0);
        // A renewPrice of 0 falls back to the price of 990, even for a purchased card.
        item.renewPrice = 0;
        assertEquals(990f, item.getPrice(), 0);
    }
}
