/*
 * Gives a presenter its host activity; BasePresenter's getActivity reads this.
 */
package tellebex.base.framework.mvp;

import android.app.Activity;

public interface Viewer {
    Activity getActivity();
}
