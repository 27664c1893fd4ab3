/*
 * Tests the splash screen's first-launch agreement: agreeing stores the flag in the public MMKV
 * store and opens home after the countdown, a second launch skips the dialog, and declining
 * finishes the splash and stores nothing. A further test runs RealApplication.onCreate as a
 * release build and checks that ARouter starts without debug mode, restoring the router's static
 * field afterwards. Each test starts from a fresh server.
 */
package com.alterix.ymlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.ymlive.support.TestApp;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.app_like.RealApplication;
import com.tellebex.common_impl.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J01: the agreement on first launch, then home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Every test starts against a freshly reset ApiStandIn.
        TestApp.freshServer();
    }

    @Test
    public void agreeingStoresTheFlagAndOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Before the dialog is answered, the stored flag reads false, the default.
        assertFalse(SpUtils.getPublicMMKV().getBoolean("isShowAgreementDialog", false));
        TextView agree = dialog.findViewById(R.id.message_color_button_right);
        assertEquals("同意", agree.getText().toString());

        agree.performClick();
        // The flag is stored as soon as 同意 is clicked, before any waiting.
        assertTrue(SpUtils.getPublicMMKV().getBoolean("isShowAgreementDialog", false));
        // 2100 ms runs past the 2 s countdown, so the home activity has been started.
        TestApp.idleFor(2100);
        Intent home = TestApp.nextStarted();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());

        // A second launch goes home without asking again.
        ShadowDialog.reset();
        // This second launch finds the flag already set.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Because the dialogs were reset just before, null means this launch opened no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        TestApp.idleFor(2100);
        assertEquals(HomePageActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void declineClosesTheScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The left button declines the agreement.
        ShadowDialog.getLatestDialog().findViewById(R.id.message_color_button_left).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SpUtils.getPublicMMKV().getBoolean("isShowAgreementDialog", false));
    }

    @Test
    public void aReleaseBuildStartsTheRouterWithoutLogsOrDebugMode() throws Exception {
        // The internal router class is loaded by name so its static debuggable field can be set
        // directly.
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        RealApplication app = (RealApplication) RuntimeEnvironment.getApplication();
        assertTrue(ARouter.debuggable());
        // Clearing the debuggable flag makes onCreate see a release build.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        ARouter.getInstance().destroy();
        // After the router is destroyed and its field reset, it starts as if for the first time.
        ReflectionHelpers.setStaticField(router, "debuggable", false);
        try {
            app.onCreate();
            assertFalse(RealApplication.DEBUG);
            assertFalse(ARouter.debuggable());
        } finally {
            // The next test's start resets the router only in debug mode.
            ReflectionHelpers.setStaticField(router, "debuggable", true);
        }
    }
}
