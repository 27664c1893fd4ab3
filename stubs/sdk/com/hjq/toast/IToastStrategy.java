// Stand-in for hjq Toast's com.hjq.toast.IToastStrategy: shows the shared toast ToastUtils made.
package com.hjq.toast;

import android.widget.Toast;

public interface IToastStrategy {

    /** Hands over the one Toast that every later show() should use. */
    void bind(Toast toast);

    /** Shows the text in the bound toast; may be called from any thread. */
    void show(CharSequence text);
}
