/*
 * Dialog base that places any content layout inside a shared full-screen frame with a shadow view,
 * and uses view animators on the content and shadow in place of the window animation. show()
 * checks the host activity, runs the enter animator, then superShowDialog() registers with the
 * activity's collector and calls Dialog.show(). dismiss() sets isDismissing and runs the exit
 * animator with superDismissDialog() as its callback, or calls that method directly once the
 * activity is gone. superDismissDialog() unregisters the dialog, fires the stored listener and
 * calls Dialog.dismiss().
 */
package com.tellebex.common_module.ui.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.tellebex.common_module.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.window.anim.AnimProducer;
import com.tellebex.common_module.ui.window.anim.DialogDismissAnimImpl;
import com.tellebex.common_module.ui.window.anim.DialogShowAnimImpl;

import tellebex.base.framework.collector.DialogCollector;

/**
 * 对话框基类
 */
public class BaseDialog extends Dialog {
    /**
     * 是否正在消失
     */
    private boolean isDismissing = false;
    /**
     * Dialog对应的Activity
     */
    private Activity activity;
    /**
     * 记录Dialog, 用于管理、销毁
     */
    private DialogCollector dialogCollector;
    /**
     * Default producers animate the container and shadow; a null dismiss producer closes the
     * dialog at once, and a null show producer shows it without view animation.
     */
    private AnimProducer showAnim = new DialogShowAnimImpl();
    private AnimProducer dismissAnim = new DialogDismissAnimImpl();
    /**
     * Held here instead of being passed to Dialog, so superDismissDialog fires it itself, once,
     * and then clears it.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private ViewHolder viewHolder;

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initContext(context);
    }

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.common_ui_base_dialog);
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException; the collector is used
     * only when that activity implements DialogCollector.
     */
    private void initContext(Context context) {
        activity = (Activity) context;
        if (context instanceof DialogCollector) {
            dialogCollector = (DialogCollector) context;
        }
    }

    public void setShowAnim(AnimProducer showAnim) {
        this.showAnim = showAnim;
    }

    public void setDismissAnim(AnimProducer dismissAnim) {
        this.dismissAnim = dismissAnim;
    }

    public final ViewGroup getContainer() {
        return findViewById(R.id.base_content);
    }

    public final View getBackgroundShadow() {
        return findViewById(R.id.base_shadow);
    }

    public boolean isActivityAttached() {
        // Activity.isDestroyed exists only from API 17, so older versions check finishing alone; a
        // null window also counts as detached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !(activity == null || activity.isFinishing() || activity.isDestroyed() || getWindow() == null);
        } else {
            return !(activity == null || activity.isFinishing() || getWindow() == null);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The shared frame goes in first so base_content and base_shadow exist; the caller's
        // layout is inflated against the container for its layout params, then attached by
        // addView.
        super.setContentView(R.layout.lb_cm_dailog_base_container_view);
        View layout = getLayoutInflater().inflate(layoutResID, getContainer(), false);
        getContainer().addView(layout);

        // A tap on the shadow takes the same path as the back key.
        getViewHolder().setClickListener(R.id.base_shadow, v -> onBackPressed());
        // 让窗口铺满全屏
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    protected void superShowDialog() {
        isDismissing = false;
        // 将其加入管理类
        if (dialogCollector != null) {
            dialogCollector.addDialog(this);
        }
        if (isActivityAttached()) {
            super.show();
        }
    }

    @Override
    public void show() {
        if (!isActivityAttached()) {
            return;
        }
        isDismissing = false;
        displayEnterAnim();
    }

    protected void superDismissDialog() {
        // The animator callback and the direct path both end here; the guard lets only the first
        // call after a dismiss() do the work.
        if (!isDismissing) {
            return;
        }
        if (dialogCollector != null) {
            dialogCollector.removeDialog(this);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(BaseDialog.this);
            dismissListener = null;
        }

        if (isActivityAttached()) {
            super.dismiss();
        }
        // Reset last so a later show and dismiss start from a clean state.
        isDismissing = false;
    }

    @Override
    public void dismiss() {
        // Further calls while the exit animation runs, such as repeated back presses, are ignored.
        if (isDismissing) {
            return;
        }
        isDismissing = true;

        if (isActivityAttached()) {
            displayOutAnim();
        } else {
            superDismissDialog();
        }
    }

    protected void displayEnterAnim() {
        if (getWindow() == null) {
            return;
        }
        if (showAnim != null) {
            // Window animations are switched off so only the view animators run; with no window
            // the method returns and nothing is shown.
            getWindow().setWindowAnimations(0);
            showAnim.startViewAnimators(null, getContainer(), getBackgroundShadow());
        }
        superShowDialog();
    }

    protected void displayOutAnim() {
        if (dismissAnim != null) {
            dismissAnim.startViewAnimators(this::superDismissDialog, getContainer(), getBackgroundShadow());
        } else {
            superDismissDialog();
        }
    }

    public ViewHolder getViewHolder() {
        // Built lazily over the decor view and rebuilt if the holder has lost its view.
        if (viewHolder == null || viewHolder.itemView == null) {
            viewHolder = ViewHolder.getHolder(getWindow() == null ? null : getWindow().getDecorView());
        }
        return viewHolder;
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
