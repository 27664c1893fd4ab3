package tellebex.common.util_lib.device;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** 状态栏文字颜色工具类（Android 6.0 及以上有效） */
public class StatusBarFontColorUtil {

    /**
     * 状态栏黑色文字，用于浅色背景
     */
    public static void setStatusBarBlackFontMode(Activity activity) {
        setStatusBarFontMode(activity, true);
    }

    /**
     * 状态栏白色文字，用于深色背景
     */
    public static void setStatusBarWhiteFontMode(Activity activity) {
        setStatusBarFontMode(activity, false);
    }

    /**
     * blackFont true sets LIGHT_STATUS_BAR for dark icons; false clears it for white ones.
     */
    private static void setStatusBarFontMode(Activity activity, boolean blackFont) {
        // Fragments pass their activity, which is null once they are detached.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // Below 6.0 the status bar icons are always white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        // The light flag is ignored while the window is translucent, so the translucent flag is
        // replaced by a transparent status bar; content stays laid out under it through
        // LAYOUT_FULLSCREEN. Both modes do this, so the bar looks the same whichever came first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds
        // itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        View decorView = window.getDecorView();
        // Other flags already set (navigation bar, fullscreen) are kept.
        int visibility = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (blackFont) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only the light bit is cleared; every other flag set above or earlier stays.
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
    }
}
