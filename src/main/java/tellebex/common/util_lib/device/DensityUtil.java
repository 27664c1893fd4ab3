package tellebex.common.util_lib.device;

import android.util.DisplayMetrics;

import tellebex.common.util_lib.config.UtilsConfig;

/** 尺寸转换、屏幕宽高工具类 */
public class DensityUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(float dpValue) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 10dp at density 2.75
        // is 27.5, giving 28.
        return (int) (dpValue * getDisplayMetrics().density + 0.5f);
    }

    /**
     * px 转 dp，四舍五入
     */
    public static int px2dip(float pxValue) {
        // Same rounding in reverse: 45px at density 3.0 gives 15dp.
        return (int) (pxValue / getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        // UtilsConfig.context is the Application set by util_lib's InitProvider, before any
        // screen exists; calling this before that throws NullPointerException.
        return UtilsConfig.context.getResources().getDisplayMetrics();
    }
}
