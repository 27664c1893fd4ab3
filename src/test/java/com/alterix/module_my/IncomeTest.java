/*
 * Tests the income details page in three ways: the history view with six month tabs, the today and
 * last-month estimate views without tabs, and the presenter's date range for each date type. range
 * builds the expected start and end strings for one day or a whole month. The checks compare those
 * strings with the startTime, endTime and isRebated query of recorded rebates requests. Months
 * count back from the current calendar, so expected values follow the day the test runs.
 */
package com.alterix.module_my;

import static com.alterix.module_my.MyApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alterix.module_my.module.income.bean.DayMonthTabVo;
import com.alterix.module_my.module.income.presenter.IncomeDetailsPresenter;
import com.alterix.module_my.module.income.presenter.IncomeDetailsViewer;
import com.alterix.ymlive.support.TestApp;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J29: income details by month and by day, each tab with its range. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    @Before
    public void setUp() {
        MyApp.start();
    }

    /** "yyyy-MM-dd 00:00:00" and "yyyy-MM-dd 23:59:59" of the first and last day of c's month, or of c's day. */
    private static String[] range(Calendar c, boolean month) {
        // Clones so the caller's calendar is left unchanged. For a single day, both ends use c's
        // date.
        Calendar from = (Calendar) c.clone();
        Calendar to = (Calendar) c.clone();
        if (month) {
            from.set(Calendar.DAY_OF_MONTH, 1);
            // getActualMaximum gives the month's real length, so a 30-day month ends on day 30 at
            // 23:59:59.
            to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return new String[]{new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(from.getTime()),
                new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(to.getTime())};
    }

    private static Map<String, String> lastRebatesCall() {
        List<standin.api.ApiStandIn.Recorded> calls = MyApp.calls("/api/user/v1/rebates");
        // Reads the most recent rebates request, since earlier pages also asked.
        return calls.get(calls.size() - 1).query;
    }

    private static void assertAsked(String[] range, String isRebated, Map<String, String> query) {
        assertEquals(range[0], query.get("startTime"));
        assertEquals(range[1], query.get("endTime"));
        assertEquals(isRebated, query.get("isRebated"));
    }

    @Test
    public void historyHasSixMonthsOfIncome() {
        Activity home = MyApp.centre();
        FragmentActivity page = MyApp.open("/user/income_detail",
                home.findViewById(R.id.my_income_area).findViewById(R.id.income_click4));
        assertEquals("历史收益", text(page, R.id.action_title));
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        // One tab for each month, starting with the current month and going back.
        assertEquals(6, tabs.getTabCount());
        Calendar month = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            tabs.getTabAt(i).select();
            TestApp.idleFor(100);
            // Calendar.MONTH counts from zero, so 1 is added for the label.
            assertEquals((month.get(Calendar.MONTH) + 1) + "月", text(tabs.getTabAt(i).getCustomView(), R.id.tab_title_text));
            String[] asked = range(month, true);
            // Any recorded request with this month's range and isRebated 0 passes, so the order of
            // requests across tabs does not matter.
            assertTrue(MyApp.calls("/api/user/v1/rebates").stream().anyMatch(r -> asked[0].equals(r.query.get("startTime"))
                    && asked[1].equals(r.query.get("endTime")) && "0".equals(r.query.get("isRebated"))));
            // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>"
            // form, which finds the page for tab i.
            View shown = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).getView();
            if (i == 1) {
                // Not yet rebated last month: 3.50 + 8.00 from my fans' orders, 0.50 from a fan's fan's card
                assertEquals("11.50", text(shown, R.id.myEsAmount));
                assertEquals("0.50", text(shown, R.id.fanEsAmount));
                // 11.50 from my fans plus 0.50 from a fan's fan gives the 12.00 total.
                assertEquals("12.00", text(shown, R.id.totalEsAmount));
                assertEquals("11.50", text(shown, R.id.tv_orderTotal));
                // Switching to the fan's-fan share shows its card list and its own total.
                shown.findViewById(R.id.rel_fanEsAmount).performClick();
                TestApp.idleFor(100);
                assertEquals("0.50", text(shown, R.id.tv_totalAmount));
                RecyclerView cards = shown.findViewById(R.id.cardRecyclerView);
                assertEquals(1, cards.getAdapter().getItemCount());
                assertEquals("黄金会员卡月卡", text(cards.getChildAt(0), R.id.tv_name));
                assertEquals("1", text(cards.getChildAt(0), R.id.tv_num));
                assertEquals("0.50", text(cards.getChildAt(0), R.id.tv_rebate));
            }
            // Steps back one month for the next tab. add rolls the year back when going from
            // January to December.
            month.add(Calendar.MONTH, -1);
        }
    }

    @Test
    public void estimatesAskForTodayAndLastMonth() {
        Activity home = MyApp.centre();
        View predict = home.findViewById(R.id.predict_income_area);
        JsonObject pre = MyApp.api("api/user/v1/userPreRebate", null).getAsJsonObject("data");
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Each case gives the entry to click, the expected title, the expected range and the key
        // of the estimate shown.
        Object[][] cases = {{R.id.income_click1, "今日预估", range(Calendar.getInstance(), false), "todayRebate"},
                {R.id.income_click4, "上月预估", range(last, true), "lastMonthRebate"}};
        for (Object[] c : cases) {
            Activity page = MyApp.open("/user/income_detail", predict.findViewById((Integer) c[0]));
            assertEquals(c[1], text(page, R.id.action_title));
            // These views have no month tabs.
            assertEquals(View.GONE, page.findViewById(R.id.tab_layout).getVisibility());
            assertAsked((String[]) c[2], "0", lastRebatesCall());
            assertEquals(String.format("%.2f", pre.get((String) c[3]).getAsInt() / 100f), text(page, R.id.totalEsAmount));
        }
    }

    @Test
    public void eachTypeAsksForItsDayOrMonth() {
        List<DayMonthTabVo> tabs = new ArrayList<>();
        // A viewer that only collects tabs lets the presenter run with no screen. getActivity
        // returns null, which requestTabs must put up with for this test to pass.
        IncomeDetailsPresenter presenter = new IncomeDetailsPresenter(new IncomeDetailsViewer() {
            @Override
            public void updateTabs(List<DayMonthTabVo> list) {
                tabs.addAll(list);
            }

            @Override
            public Activity getActivity() {
                return null;
            }
        });
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // expected[type - 1] is the range for that type: 1 today, 2 yesterday, 3 today, 4
        // yesterday, 5 this month, 6 last month.
        String[][] expected = {range(Calendar.getInstance(), false), range(yesterday, false), range(Calendar.getInstance(), false),
                range(yesterday, false), range(Calendar.getInstance(), true), range(lastMonth, true)};
        for (int type = 1; type <= 6; type++) {
            // Cleared each round so the size check counts only this call's tabs.
            tabs.clear();
            presenter.requestTabs(type);
            assertEquals(1, tabs.size());
            assertEquals(type, tabs.get(0).getDateType());
            assertEquals(expected[type - 1][0], tabs.get(0).getStartTime());
            assertEquals(expected[type - 1][1], tabs.get(0).getEndTime());
        }
    }
}
