// Stand-in for hjq Toast's com.hjq.toast.IToastInterceptor.
package com.hjq.toast;

import android.widget.Toast;

public interface IToastInterceptor {

    /** Returns true to drop the text instead of showing it. */
    boolean intercept(Toast toast, CharSequence text);
}
