package com.tellebex.common_impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.alterix.ymlive.support.TestApp;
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
        assertEquals("", netData.getToken());
        assertEquals("zk", netData.getChannel());
        String token = TestApp.login("13800000002");
        assertEquals(token, netData.getToken());
    }

    @Test
    public void topActivityIsTheResumedOne() {
        ITopActivityProvider top = RouteServiceManager.provide("/p_common/top_activity");
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), top.getActivity());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), top.getActivity());
        second.pause();
        first.resume();
        assertSame(first.get(), top.getActivity());
    }

    @Test
    public void logWritesToTheLog() {
        ILogProvider log = RouteServiceManager.provide("/p_common/log");
        log.d("InfraTest", "hello");
        log.e("InfraTest", "broken");
        assertEquals(2, ShadowLog.getLogsForTag("InfraTest").size());
    }
}
