/*
 * Base presenter that holds a viewer, which may be null, and a main-thread handler created on
 * first use. destroy drops the viewer, and _willDestroy cancels pending posts and discards the
 * handler. The class stays abstract because some Presenter callbacks are left to subclasses.
 */
package tellebex.base.framework.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public abstract class BasePresenter<T extends Viewer> implements Presenter {
    protected T viewer;
    /**
     * Created by the first runOnUiThread, reset to null by _willDestroy, and created again if
     * something is posted afterwards.
     */
    private Handler mPresenterHandler;

    public BasePresenter(T viewer) {
        setViewer(viewer);
    }

    @Nullable
    public T getViewer() {
        return this.viewer;
    }

    public void setViewer(@Nullable T viewer) {
        this.viewer = viewer;
    }

    private Handler getPresenterHandler() {
        if (this.mPresenterHandler == null) {
            this.mPresenterHandler = new Handler(Looper.getMainLooper());
        }
        return this.mPresenterHandler;
    }

    /**
     * Always queues the runnable, even on the main thread, so it runs later rather than
     * immediately.
     */
    public void runOnUiThread(Runnable runnable) {
        getPresenterHandler().post(runnable);
    }

    /**
     * Returns null when there is no viewer, no activity or a finishing activity, so callers must
     * check the result.
     */
    public Activity getActivity() {
        Activity activity = this.viewer == null ? null : this.viewer.getActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    public void destroy() {
        this.viewer = null;
    }

    public void _willDestroy() {
        if (this.mPresenterHandler != null) {
            // A null token removes every pending callback and message on this handler.
            this.mPresenterHandler.removeCallbacksAndMessages(null);
            this.mPresenterHandler = null;
        }
    }

    public int priority() {
        return 0;
    }

    public void start() {
    }

    public void stop() {
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
    }

    public void newIntent(Intent intent) {
    }

}
