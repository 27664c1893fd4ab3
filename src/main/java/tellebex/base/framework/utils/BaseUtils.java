/*
 * Decides whether a touch should hide the soft keyboard: the answer is yes only when the focused
 * view is an EditText and the touch misses every enabled EditText or clickable view found by
 * walking the addClickView tree.
 */
package tellebex.base.framework.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class BaseUtils {


    public static boolean isShouldHideInput(View v, MotionEvent event, View addClickView) {
        if (v != null && (v instanceof EditText)) {
            return !isEditTextOrClickViewTouched(event, addClickView);
        }
        return false;
    }


    private static boolean isEditTextOrClickViewTouched(MotionEvent event, View view) {
        // A null or disabled view counts as not touched, so with no addClickView a touch while an
        // EditText has focus always asks to hide.
        if (view == null || !view.isEnabled()) {
            return false;
        }
        // A clickable ViewGroup is hit-tested as a whole and its children are not searched; the
        // event coordinates are compared directly with window coordinates, and the edges are
        // excluded, e.g. left 10 and width 100 accept x from just over 10 to just under 110.
        if (view instanceof EditText || view.hasOnClickListeners()) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            return event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (isEditTextOrClickViewTouched(event, ((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }


}
