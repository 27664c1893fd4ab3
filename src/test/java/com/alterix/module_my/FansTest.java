/*
 * Opens my fans page from the personal centre and checks the two invitee counts, the first fan's
 * row and a load-more request. Then it opens the first fan's team dialog and checks its members
 * and its own load-more. loadMore drives the list's pull-up gesture and returns the body of the
 * last inviteeList request, which shows the page asked for and whether a userId went with it.
 * Shown values are compared with what the server returns for the same request.
 */
package com.alterix.module_my;

import static com.alterix.module_my.MyApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alterix.ymlive.support.TestApp;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandIn;

/** J30: my fans with their counts, and a fan's own fans in the team dialog, with load-more. */
@RunWith(RobolectricTestRunner.class)
public class FansTest {

    @Before
    public void setUp() {
        // Each test starts with a fresh server and a logged-in user.
        MyApp.start();
    }

    /** Scrolls the list to its end and pulls it up, as a user loads more; returns the last inviteeList call. */
    private static JsonObject loadMore(RecyclerView list) {
        // Scrolls far past the end so the list rests at its bottom before the gesture starts.
        list.scrollBy(0, 10000);
        TestApp.idleFor(100);
        // The view two parents above the list receives the touches, not the list itself.
        View refresh = (View) list.getParent().getParent();
        long t = SystemClock.uptimeMillis();
        // y falls from 200 to 60, an upward drag of 140 px. The first point is DOWN, the last is
        // UP and the rest are MOVE, 10 ms apart.
        float[] ys = {200, 190, 170, 140, 100, 60};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 100, ys[i], 0));
        }
        // Lets the load-more request and its reply finish before the recorded calls are read.
        TestApp.idleFor(500);
        List<ApiStandIn.Recorded> calls = MyApp.calls("/api/user/v1/inviteeList");
        return calls.get(calls.size() - 1).bodyJson();
    }

    @Test
    public void fansAndAFansTeamPageOn() {
        Activity fans = MyApp.open("/user/my_fans", MyApp.centre().findViewById(R.id.option_user_fans));
        assertEquals("我的粉丝", text(fans, R.id.action_title));
        assertEquals("4", text(fans, R.id.firstInviteeNum));
        assertEquals("5", text(fans, R.id.secondInviteeNum));
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("林小满", text(first, R.id.nickName));
        assertEquals("4", text(first, R.id.firstInviteeNum));
        JsonObject mine = MyApp.api("api/user/v1/inviteeList", "{\"page\":1}").getAsJsonObject("data")
                .getAsJsonArray("inviteeList").get(0).getAsJsonObject();
        // todayRebate arrives in hundredths and is shown with two decimals, so 120 becomes "1.20".
        assertEquals(String.format("%.2f", mine.get("todayRebate").getAsInt() / 100f), text(first, R.id.todayRebate));
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.tv_look_detail).getVisibility());

        JsonObject more = loadMore(list);
        // Page 2 of my own fans is asked for without a userId. The count stays 4, so the second
        // page adds no rows.
        assertEquals(2, more.get("page").getAsInt());
        assertTrue(!more.has("userId"));
        assertEquals(4, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        TestApp.idleFor(100);
        // Opens the first fan's team dialog.
        list.getChildAt(0).findViewById(R.id.tv_look_detail).performClick();
        TestApp.idle();
        Dialog team = ShadowDialog.getLatestDialog();
        View root = team.getWindow().getDecorView();
        assertEquals("林小满的粉丝", text(root, R.id.member_name));
        RecyclerView members = root.findViewById(R.id.recyclerView);
        assertEquals(4, members.getAdapter().getItemCount());
        assertEquals("周一诺", text(members.getChildAt(0), R.id.nickName));
        assertEquals("1.20", text(members.getChildAt(0), R.id.todayRebate));
        // The first fan's id from the server, which the dialog's load-more must send.
        String fanId = mine.get("userId").getAsString();

        more = loadMore(members);
        assertEquals(2, more.get("page").getAsInt());
        assertEquals(fanId, more.get("userId").getAsString());
        assertEquals(4, members.getAdapter().getItemCount());
    }
}
