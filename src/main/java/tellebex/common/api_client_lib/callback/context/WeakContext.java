/*
 * Holds an Activity weakly and reports it as destroyed once it is collected or finishing, or, on
 * API 17 and later, destroyed; getActivity hands it out only while it is alive.
 */
package tellebex.common.api_client_lib.callback.context;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.WeakReference;

/**
 * 请求response添加如果activity已经销毁了是不再处理response回调
 */
public class WeakContext {

    private WeakReference<Activity> reference;

    public WeakContext(Activity activity) {
        reference = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        if (!isDestroy()) {
            return reference.get();
        }
        // A dead Activity also clears the reference, so later checks see null at once.
        reference.clear();
        return null;
    }

    public boolean isDestroy() {
        if (reference == null || reference.get() == null) {
            return true;
        }
        Activity activity = reference.get();
        if (activity == null) return true;
        // isDestroyed exists only from JELLY_BEAN_MR1 (API 17), so older versions rely on
        // isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isDestroyed() || activity.isFinishing();
        } else {
            return activity.isFinishing();
        }

    }
}
