package tellebex.common.util_lib.device;

import android.content.Context;

/** 状态栏工具类 */
public class StatusBarUtils {

    /**
     * 获取状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        // The height is the system's own dimen; 0 is returned when the system does not define it.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no resource has that name, hence the test.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
