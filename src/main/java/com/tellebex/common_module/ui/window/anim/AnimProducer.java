/*
 * Contract for animating given views and reporting completion through one end callback.
 */
package com.tellebex.common_module.ui.window.anim;

import android.view.View;

public interface AnimProducer {

    void startViewAnimators(final AnimCallBack animCallBack, View... views);

    interface AnimCallBack {
        void onEnd();
    }
}
