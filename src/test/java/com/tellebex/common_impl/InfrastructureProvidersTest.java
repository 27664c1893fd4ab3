/*
 * Looks up infrastructure services by route path through RouteServiceManager.provide and checks
 * each one's behaviour: the net data provider's token and channel, the top activity tracker, and
 * the log provider together with PLog's reporter. A last test checks two RecyclerView spacing
 * decorations and the list dialog's selected item. Only the log test changes static PLog settings.
 */
package com.tellebex.common_impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alterix.ymlive.support.TestApp;
import com.tellebex.common_module.R;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.recyclerView.GridSpacingItemDecoration;
import com.tellebex.common_module.ui.recyclerView.LinearSpacingItemDecoration;
import com.tellebex.common_module.ui.window.impl.ListStyleDialog;
import com.tellebex.common_module.ui.window.impl.transform.TextTransformAdapter;
import com.tellebex.common_service.providers.ILogProvider;
import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.providers.ITopActivityProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J40: the infrastructure services resolve through ARouter and do their work. */
@RunWith(RobolectricTestRunner.class)
public class InfrastructureProvidersTest {

    @Before
    public void setUp() {
        TestApp.freshServer();
    }

    @Test
    public void netDataGivesTheLoginTokenAndTheDefaultChannel() {
        INetDataProvider netData = RouteServiceManager.provide("/p_common/net_data");
        // Before login the token is the empty string; after TestApp.login the same provider object
        // returns that login's token, so the token is read on each call rather than fixed at
        // lookup.
        assertEquals("", netData.getToken());
        assertEquals("zk", netData.getChannel());
        String token = TestApp.login("13800000002");
        assertEquals(token, netData.getToken());
    }

    @Test
    public void topActivityIsTheResumedOne() {
        ITopActivityProvider top = RouteServiceManager.provide("/p_common/top_activity");
        // setup() takes each activity through to resumed, so each newly built one becomes the top.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), top.getActivity());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), top.getActivity());
        // Pausing the second and resuming the first makes the first top again, so the provider
        // follows resume order, not creation order.
        second.pause();
        first.resume();
        assertSame(first.get(), top.getActivity());
    }

    @Test
    public void logWritesToTheLogAndReportsErrorsOutsideDebug() {
        ILogProvider log = RouteServiceManager.provide("/p_common/log");
        log.d("InfraTest", "hello");
        log.e("InfraTest", "broken");
        // One entry per call, one for the debug line and one for the error line.
        assertEquals(2, ShadowLog.getLogsForTag("InfraTest").size());

        List<String> reported = new ArrayList<>();
        PLog.setLogReporter((tag, message) -> reported.add(tag + ": " + message));
        // Debug is switched off before the error is logged, since the reporter is expected to get
        // errors only outside debug; the reporter is cleared straight after the call, before the
        // assert.
        PLog.setDebug(false);
        log.e("InfraTest", "lost");
        PLog.setLogReporter(null);
        assertEquals(Collections.singletonList("InfraTest: lost"), reported);
    }

    @Test
    public void spacingDecorationsAndTheListDialogKeepWhatTheyAreGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View item = new View(activity);
        item.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 2));
        Rect offsets = new Rect();
        new GridSpacingItemDecoration(20, 10, true).getItemOffsets(offsets, item, grid, new RecyclerView.State());
        // For an item not added to the grid, the arguments 20, 10 and true give 10 on the left and
        // right and 5 on the top and bottom, half of each value.
        assertEquals(new Rect(10, 5, 10, 5), offsets);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        offsets = new Rect();
        new LinearSpacingItemDecoration(12, true).getItemOffsets(offsets, item, list, new RecyclerView.State());
        // The linear decoration with 12 and true gives a top offset of 12 and nothing on the other
        // sides.
        assertEquals(new Rect(0, 12, 0, 0), offsets);

        // The second argument is matched against the items, so the adapter reports that item as
        // its selected data.
        ListStyleDialog dialog = new ListStyleDialog(activity).setSimpleTextItems(Arrays.asList("男", "女"), "女", null, null);
        ListView items = dialog.findViewById(R.id.list_dialog_list_view);
        assertEquals("女", ((TextTransformAdapter<?>) items.getAdapter()).getSelectedData());
    }
}
