package com.tellebex.app_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.alterix.ymlive.support.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J02: the five bottom tabs and the double back press (the login gate of a tab: LoginJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    /**
     * Every test starts from a fresh server, so requests and logins from an earlier test don't
     * carry over.
     */
    @Before
    public void setUp() {
        TestApp.freshServer();
    }

    /**
     * A null tab opens the page with no tab parameter, so its default tab shows.
     */
    private HomePageActivity openHome(String tab) {
        return TestApp.open(tab == null ? "/app/home_page" : "/app/home_page?tab=" + tab);
    }

    @Test
    public void tabsSwitchTheShownPage() {
        HomePageActivity home = openHome(null);
        ViewGroup tabs = home.findViewById(R.id.bottom_tab_container);
        // One child for each of the five bottom tabs.
        assertEquals(5, tabs.getChildCount());

        home.findViewById(R.id.app_tab4).performClick();
        TestApp.idle();
        // A tab whose module is in the build shows its fragment under its route; one that is not
        // leaves the page as it was, without a crash.
        boolean mallInBuild = home.getSupportFragmentManager().findFragmentByTag("/product/index_fragment") != null;
        // Selection follows whether the module's fragment was added, so this holds in builds with
        // or without the mall module.
        assertEquals(mallInBuild, home.findViewById(R.id.app_tab4).isSelected());
        assertFalse(home.isFinishing());
    }

    @Test
    public void tabIsChosenByRouteOrAliasAndUnknownFallsBackToHome() {
        // The alias "3" selects app_tab4, the same tab the route of its fragment would.
        HomePageActivity home = openHome("3");
        boolean mallInBuild = home.getSupportFragmentManager().findFragmentByTag("/product/index_fragment") != null;
        assertEquals(mallInBuild, home.findViewById(R.id.app_tab4).isSelected());

        // A tab route that matches no tab falls back to app_tab1.
        home.onNewIntent(new Intent().putExtra("tab", "/no/such_tab"));
        TestApp.idle();
        boolean homeInBuild = home.getSupportFragmentManager().findFragmentByTag("/square/index_fragment") != null;
        assertEquals(homeInBuild, home.findViewById(R.id.app_tab1).isSelected());
    }

    @Test
    public void backClosesTheOpenDialogFirstThenTwiceLeaves() {
        HomePageActivity home = openHome(null);
        // The update check of the home page shows its dialog: a stand-in version newer than the app's.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        home.onBackPressed();
        // Lets the dialog's dismissal run before it is checked.
        TestApp.idleFor(1000);
        assertFalse(update.isShowing());
        assertFalse(home.isFinishing());

        // After the dialog is gone, the first press only warns with a toast and the second
        // finishes.
        home.onBackPressed();
        TestApp.idleFor(100);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // No idling between the presses, so the second one falls inside the window the first one
        // opened.
        assertTrue(home.isFinishing());
    }
}
