package com.alterix.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alterix.ymlive.support.TestApp;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.common_module.ui.banner.BannerView;
import com.tmall.ultraviewpager.UltraViewPager;
import com.alterix.module_square.module.cards.MyCardsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J10–J13, J15 run through the app as a user would, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SquareJobsTest {

    @Before
    public void setUp() throws Exception {
        TestApp.freshServer();
        Square.startProviders();
    }

    @Test
    public void homeShowsUserBannersGoodsAndCardsAndRefreshes() throws Exception {
        HomePageActivity home = TestApp.open("/app/home_page");
        View list = home.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("登录/注册", "0", "卡券", "会员中心", "推荐商品", "有机绿茶礼盒", "¥99.00", "原价¥128.00",
                "预估收益¥3.50", "权益卡", "黄金会员卡 月卡", "有效期  30天", "¥", "9.90", "立即开通", "黄金会员卡 年卡",
                "有效期  365天", "¥", "99.00", "立即开通", "钻石会员卡 季卡", "有效期  90天", "¥", "29.90", "立即开通"),
                Square.texts(list));
        UltraViewPager banners = list.findViewById(R.id.ultra_viewpager);
        assertEquals(3, banners.getAdapter().getCount());
        list.findViewById(R.id.banner_image).performClick();
        Square.assertRoutedTo("/product/product_detail");
        list.findViewById(R.id.home_user_layout).performClick();
        Square.assertRoutedTo("/login/page");

        // Logged in, with a card bought meanwhile: a pull reloads the header and the cards.
        Square.ownCard(TestApp.login("13900001111"), "1", "11");
        Square.pullDown(home.findViewById(R.id.smartRefreshLayout));
        TestApp.idleFor(500);
        List<String> shown = Square.texts(list);
        assertEquals(Arrays.asList("用户1111", "1", "卡券"), shown.subList(0, 3));
        assertEquals(Arrays.asList("黄金会员卡 月卡", "有效期  30天", "¥", "8.90", "立即续费"), shown.subList(10, 15));
        assertEquals("立即开通", shown.get(shown.size() - 1));
        assertEquals(RefreshState.None, ((SmartRefreshLayout) home.findViewById(R.id.smartRefreshLayout)).getState());
        list.findViewById(R.id.user_card_layout).performClick();
        assertEquals(MyCardsActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        TestApp.screenshot(home, "square/home");
    }
}
