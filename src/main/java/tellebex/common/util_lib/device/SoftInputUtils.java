/*
 * Hides the on-screen keyboard for a view, returning early when the view or its context is null.
 */
package tellebex.common.util_lib.device;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtils {

    /**
     * 隐藏输入框
     *
     * @param view 输入框有焦点
     */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        if (context == null) {
            return;
        }

        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is cleared first. While the input method manager is active, the hide request is
        // then sent with both the application window token and the view's own window token.
        view.clearFocus();
        if (manager != null && manager.isActive()) {
            manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
