/*
 * Limits the system font scale the app sees to between 0.9 and 1.1 and returns resources built
 * with that limit.
 */
package com.tellebex.common_module.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

public class StandardResourceUtils {

    /**
     * 获取标准化的资源
     *
     * @return
     */
    public static Resources getResources(Context context, Resources res) {
        if (res == null) {
            return null;
        }

        Configuration config = res.getConfiguration();
        // 调整字体不符合需求时，进行调整
        if (config != null && Math.abs(config.fontScale - 1.0f) > 0.1) {
            // 如果字体比例小于0.9，则重新设置为0.9
            if (config.fontScale < 0.9f) {
                // Example: a scale of 0.8 differs from 1.0 by 0.2, passes the check and is raised
                // to 0.9; 1.05 is within 0.1 and left alone.
                config.fontScale = 0.9f;
            } else if (config.fontScale > 1.1f) {
                // 如果比例大于1.1，则重新设置为1.1
                config.fontScale = 1.1f;
            } else {
                config.fontScale = 1.0f;
            }

            DisplayMetrics dm = res.getDisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // From API 17 a new configuration context supplies the returned resources, and the
                // original metrics get scaledDensity recomputed, e.g. density 3.0 with scale 1.1
                // gives 3.3.
                res = context.createConfigurationContext(config).getResources();
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                res.updateConfiguration(config, dm);
            }
        }

        return res;
    }
}
