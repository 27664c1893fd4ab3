/*
 * Lets a component register dialogs with a host that tracks them, such as AbstractManagerActivity.
 */
package tellebex.base.framework.collector;

import android.app.Dialog;

public interface DialogCollector {
    void addDialog(Dialog dialog);

    void removeDialog(Dialog dialog);
}
