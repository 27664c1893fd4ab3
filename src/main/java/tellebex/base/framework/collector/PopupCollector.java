/*
 * Lets a component register popup windows with a host that tracks them, such as
 * AbstractManagerActivity.
 */
package tellebex.base.framework.collector;

import android.widget.PopupWindow;

public interface PopupCollector {
    void addPopupWindow(PopupWindow popupWindow);

    void removePopupWindow(PopupWindow popupWindow);
}
