/*
 * Full-screen popup base that wraps a layout, registers itself with the host activity's
 * PopupCollector and animates subclass-supplied container and shadow views on show and dismiss.
 * Every show path ends in showAtLocation(), which registers the popup, starts the show animator,
 * shows the window and notifies the showing listener. dismiss() sets isDismissing, notifies the
 * listener, then runs the exit animator with superDismissPopup() as its callback, or calls it
 * directly when the activity is gone or the views are missing. superDismissPopup() unregisters the
 * popup and calls PopupWindow.dismiss(); the shared isDismissing flag keeps that to one run per
 * dismissal.
 */
package com.tellebex.common_module.ui.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.window.anim.AnimProducer;
import com.tellebex.common_module.ui.window.anim.PopupDismissAnimImpl;
import com.tellebex.common_module.ui.window.anim.PopupShowAnimImpl;

import tellebex.base.framework.collector.PopupCollector;

public abstract class BasePopupWindow extends PopupWindow {
    private boolean isDismissing = false;
    private Activity activity;
    private PopupCollector popupCollector;
    /**
     * Defaults animate the container and shadow; null turns the view animation off.
     */
    private AnimProducer showAnim = new PopupShowAnimImpl();
    private AnimProducer dismissAnim = new PopupDismissAnimImpl();
    private ViewHolder viewHolder;
    private OnPopupShowingListener onPopupShowingListener;

    public BasePopupWindow(Context context, int layout) {
        // The context must be an Activity for the cast; the wrapped layout becomes the content and
        // the window matches the parent in both directions.
        super(RootPopupLinearLayout.wrapper((Activity) context, layout), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initContext(context);
    }

    public BasePopupWindow setOnPopupShowingListener(OnPopupShowingListener onPopupShowingListener) {
        this.onPopupShowingListener = onPopupShowingListener;
        return BasePopupWindow.this;
    }

    public Context getContext() {
        return activity;
    }

    protected void initContext(Context ctx) {
        activity = (Activity) ctx;
        if (ctx instanceof PopupCollector) {
            popupCollector = (PopupCollector) ctx;
        }
        // With clipping off the window may extend past the screen bounds.
        setClippingEnabled(false);
        // 软键盘弹起时自动调整布局
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置PopupWindow弹出的响应区域
        setBackgroundDrawable(new ColorDrawable());
        // Together with the non-null background, these let taps outside the content and the back
        // key reach dismiss().
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void showPopupWindow() {
        showPopupWindow(Gravity.CENTER, 0, 0);
    }

    public boolean isActivityAttached() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !(activity == null || activity.isFinishing() || activity.isDestroyed());
        } else {
            return !(activity == null || activity.isFinishing());
        }
    }

    public void showPopupWindow(int gravity, int x, int y) {
        if (isActivityAttached()) {
            // Positions relative to the activity's content view; nothing is shown once the
            // activity is finishing or destroyed.
            showAtLocation((View) activity.findViewById(android.R.id.content), gravity, x, y);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Registration happens before the attached check, so a detached activity still receives
        // the popup.
        if (popupCollector != null) {
            popupCollector.addPopupWindow(BasePopupWindow.this);
        }
        if (isActivityAttached()) {
            isDismissing = false;
            displayShowAnim();
            super.showAtLocation(parent, gravity, x, y);
            if (onPopupShowingListener != null) {
                onPopupShowingListener.onShow(true);
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // A null anchor falls back to a centred show.
        if (anchor == null) {
            showPopupWindow();
            return;
        }
        if (popupCollector != null) {
            popupCollector.addPopupWindow(BasePopupWindow.this);
        }
        if (isActivityAttached()) {
            isDismissing = false;

            // From API 24 the position is computed on screen and shown through showAtLocation: an
            // anchor at (40, 200) with height 60, xoff 0 and yoff 10 gives NO_GRAVITY at (40,
            // 270), just below the anchor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] anchorLoc = new int[2];
                anchor.getLocationOnScreen(anchorLoc);
                showPopupWindow(Gravity.NO_GRAVITY, xoff + anchorLoc[0], yoff + anchorLoc[1] + anchor.getHeight());
            } else {
                super.showAsDropDown(anchor, xoff, yoff, gravity);
                if (onPopupShowingListener != null) {
                    onPopupShowingListener.onShow(true);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        // Listeners hear onShow(false) at once, before the exit animation ends.
        if (onPopupShowingListener != null) {
            onPopupShowingListener.onShow(false);
        }

        if (isActivityAttached()) {
            displayDismissAnim();
        } else {
            superDismissPopup();
        }
    }

    private void superDismissPopup() {
        // Guards against a second call from the animator callback after the direct path, or the
        // reverse.
        if (!isDismissing) {
            return;
        }

        if (popupCollector != null) {
            popupCollector.removePopupWindow(BasePopupWindow.this);
        }
        // Cleared before the platform dismiss so the popup can be shown again afterwards.
        isDismissing = false;
        if (isActivityAttached()) {
            super.dismiss();
        }
    }

    /**
     * Subclasses return the panel and shadow views; if either is null, no show animation runs and
     * dismissal skips the exit animation.
     */
    protected abstract View getContainer();

    protected abstract View getBackgroundShadow();

    public void setShowAnim(AnimProducer showAnim) {
        this.showAnim = showAnim;
    }

    public void setDismissAnim(AnimProducer dismissAnim) {
        this.dismissAnim = dismissAnim;
    }

    private void displayShowAnim() {
        if (showAnim != null && getContainer() != null && getBackgroundShadow() != null) {
            showAnim.startViewAnimators(null, getContainer(), getBackgroundShadow());
        }
    }

    private void displayDismissAnim() {
        if (dismissAnim != null && getContainer() != null && getBackgroundShadow() != null) {
            dismissAnim.startViewAnimators(this::superDismissPopup, getContainer(), getBackgroundShadow());
        } else {
            superDismissPopup();
        }
    }

    /**
     * Holder over the content view, cached and rebuilt when its view is gone.
     */
    public ViewHolder getViewHolder() {
        if (viewHolder == null || viewHolder.itemView == null) {
            viewHolder = ViewHolder.getHolder(getContentView());
        }
        return viewHolder;
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // Unlike BaseDialog, the listener stays with PopupWindow, so it fires from
        // super.dismiss(), which superDismissPopup calls only while the activity is attached.
        super.setOnDismissListener(onDismissListener);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int id) {
        return getViewHolder().get(id);
    }

    /**
     * Receives true after a successful show call and false as soon as dismiss() begins.
     */
    public interface OnPopupShowingListener {
        void onShow(boolean show);
    }
}
