/*
 * Keeps one static context so resource lookups need no Context argument. Until init runs, the
 * field is null and every lookup throws NullPointerException.
 */
package tellebex.common.util_lib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** 资源获取、转换工具类 */
public class Res {

    private static Context context;

    /** 需要自行初始化 */
    public static void init(Context context) {
        // Storing the application context keeps a passed-in Activity from being held by the static
        // field.
        Res.context = context.getApplicationContext();
    }

    public static String string(int stringId) {
        return context.getString(stringId);
    }

    public static int color(int colorId) {
        return context.getResources().getColor(colorId);
    }

    public static Drawable drawable(int drawableId) {
        return context.getResources().getDrawable(drawableId);
    }
}
