package com.alterix.ymlive;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alterix.ymlive.support.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app from its launcher as a user would, against the API stand-in, prints each
 * step and saves a picture of each screen it reaches under target/start/ (robolectric.properties draws
 * with Robolectric's native graphics).
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private int screen;

    private void step(String what) {
        System.out.println("[start] " + what);
    }

    private void picture(View root, String name) {
        screen++;
        step("  screen saved: " + TestApp.screenshot(root, String.format("start/%02d-%s", screen, name)).getPath());
    }

    private void picture(Activity activity, String name) {
        picture(activity.getWindow().getDecorView(), name);
    }

    @Test
    public void start() {
        step("API stand-in at " + System.getProperty("ymlive.api.url"));
        TestApp.freshServer();
        Application app = RuntimeEnvironment.getApplication();

        step("tap the app's icon: the launcher starts " + app.getPackageName());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = TestApp.launch(launcher);
        step("  " + splash.getClass().getSimpleName() + " is shown");
        Dialog agreement = ShadowDialog.getLatestDialog();
        step("  the dialog 服务协议与隐私政策 asks to agree");
        picture(agreement.getWindow().getDecorView(), "agreement");

        step("tap 同意");
        agreement.findViewById(R.id.message_color_button_right).performClick();
        TestApp.idleFor(2100);
        Intent next = TestApp.nextStarted();
        Activity home = TestApp.launch(next);
        splash.finish();
        step("  " + home.getClass().getSimpleName() + " is shown");
        picture(home, "home");
    }
}
