package com.tellebex.module_version_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.alterix.ymlive.support.TestApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.common_module.helper.FileHelper;
import com.tellebex.common_service.providers.IUpdateProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import standin.api.ApiStandIn;

/** J03: the home page's update check, the download and the install; forced, current and quiet days. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Used through shadowOf to see which activities the app has started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.freshServer();
    }

    @After
    public void tearDown() {
        // Keeps a catalogue set by serve from carrying over into the next test.
        System.clearProperty("standin.catalogue");
    }

    /** Makes the server's catalogue name this latest version. */
    private static void serve(String version, int update) throws IOException {
        // Only version.version and version.update change; the rest of the checked-in catalogue is
        // kept as it is.
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/host/standin/api/catalogue.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        catalogue.getAsJsonObject("version").addProperty("version", version);
        catalogue.getAsJsonObject("version").addProperty("update", update);
        Path file = Files.createTempFile("catalogue", ".json");
        Files.write(file, catalogue.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.catalogue", file.toString());
        ApiStandIn.reset();
    }

    private static Dialog checkAgain(HomePageActivity home) {
        // The provider is looked up by its route path, as the app does.
        IUpdateProvider update = RouteServiceManager.provide("/p_update_version/update_apk");
        update.checkUpdate(home, false);
        // Runs the posted work so any dialog the check shows exists before it is read.
        TestApp.idle();
        // If the check showed nothing, this is still the dialog that was latest before the call.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndHandedToTheInstaller() throws IOException {
        TestApp.open("/app/home_page");
        // The version check sends the app's own version, 1.0.0, as a query parameter.
        assertEquals("1.0.0", ApiStandIn.requests().stream()
                .filter(r -> r.path.equals("/app/version")).findFirst().get().query.get("version"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title shows the catalogue's version, 2.0.0.
        assertEquals("发现最新版本(2.0.0)", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_update_des)).getText().toString().startsWith("1. 会员卡支持续费"));

        // Pressing update replaces the dialog with a ProgressDialog.
        dialog.findViewById(R.id.tv_update_btn).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载进度", shadowOf(progress).getTitle().toString());
        // The install intent is started only after the download ends, so waiting for a started
        // activity covers the whole download.
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI from the app's FileProvider, with a read grant
        // for the installer.
        assertEquals("com.alterix.ymlive.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file is named by the URI's last segment under FileHelper's temp dir, and its size
        // must match the served package exactly.
        File apk = new File(FileHelper.getInstance().getTempDir(), install.getData().getLastPathSegment());
        assertEquals(Files.size(Paths.get("target/app.ap_")), apk.length());
    }

    @Test
    public void theCurrentVersionIsSkippedAndAForcedUpdateCannotBeClosed() throws IOException {
        // The server's version equals the app's, so opening the home page shows no dialog: the
        // latest dialog stays the one captured before.
        serve("1.0.0", 2);
        Dialog before = ShadowDialog.getLatestDialog();
        HomePageActivity home = TestApp.open("/app/home_page");
        assertSame(before, ShadowDialog.getLatestDialog());

        // With 3.0.0 and update 3 the dialog is forced. Its close button is gone and a back press
        // leaves it showing.
        serve("3.0.0", 3);
        Dialog forced = checkAgain(home);
        assertTrue(forced.isShowing());
        assertEquals(View.GONE, forced.findViewById(R.id.dialog_close).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }

    @Test
    public void aClosedOptionalUpdateStaysQuietForThreeDays() {
        HomePageActivity home = TestApp.open("/app/home_page");
        Dialog first = ShadowDialog.getLatestDialog();
        // Closing the optional dialog records when it was closed.
        first.findViewById(R.id.dialog_close).performClick();
        TestApp.idle();
        assertFalse(first.isShowing());

        // A recheck right away shows nothing new.
        assertSame(first, checkAgain(home));

        // The time it was closed moves back: a minute short of three days it is still quiet, a
        // minute past them it shows again.
        MMKV days = MMKV.mmkvWithID(".ymlive.version_update");
        String closedAt = "version_update_user_shown_time";
        // Three days less a minute is 4320 − 1 = 4319 minutes, so the close time now lies 4319
        // minutes back and the update stays quiet.
        days.encode(closedAt, days.decodeLong(closedAt) - Duration.ofDays(3).minusMinutes(1).toMillis());
        assertSame(first, checkAgain(home));
        // Two more minutes make 4321 minutes, one past three days, so the check shows a new
        // dialog.
        days.encode(closedAt, days.decodeLong(closedAt) - Duration.ofMinutes(2).toMillis());
        Dialog again = checkAgain(home);
        assertNotSame(first, again);
        assertTrue(again.isShowing());
    }
}
