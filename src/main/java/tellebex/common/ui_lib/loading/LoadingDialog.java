package tellebex.common.ui_lib.loading;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加载中对话框
 * <p>
 * 每个 Activity 同时只有一个，重复 show 时复用并更新文字；界面在代码中创建，不需要布局资源。
 */
public class LoadingDialog extends Dialog {

    /**
     * Key and value are both weak (the dialog holds its Activity), so an Activity destroyed while
     * its dialog was still up is not kept alive; a showing dialog is held by its window.
     */
    private static final Map<Activity, WeakReference<LoadingDialog>> DIALOGS = new WeakHashMap<>();

    private final TextView messageView;

    /**
     * Private: dialogs are only made by showLoading, which keeps one map entry per Activity.
     */
    private LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = activity.getResources().getDisplayMetrics().density;
        // 20dp in px, truncated; at density 2.0 this is 40px.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setMinimumWidth((int) (100 * density));
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 204 of 255 gives black at 80% opacity.
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (int) (12 * density);
        content.addView(messageView, messageParams);

        setContentView(content);
        if (getWindow() != null) {
            // Only the rounded panel shows; the screen behind keeps the default dim.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Taps outside never close it; whether the back key does is set per show.
        setCanceledOnTouchOutside(false);
        // Runs for every dismiss, by the back key or by dismissLoading, so the map never keeps a
        // dismissed dialog for reuse.
        setOnDismissListener(dialog -> removeDialog(activity, LoadingDialog.this));
    }

    private void setMessage(@Nullable String message) {
        messageView.setText(message);
        // Null or empty text hides the view so only the spinner shows; a later call with text
        // shows it again.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示加载框，无文字，可按返回键关闭
     */
    public static void showLoading(Activity activity) {
        showLoading(activity, null, true);
    }

    /**
     * 显示加载框
     *
     * @param activity   为null或正在关闭时不显示
     * @param message    提示文字，为空时只显示进度圈
     * @param cancelable 是否可以按返回键关闭
     */
    public static void showLoading(@Nullable Activity activity, @Nullable String message, boolean cancelable) {
        // Showing a dialog for a finishing or destroyed Activity would fail when its window is
        // added.
        if (!isAlive(activity)) {
            return;
        }
        // The weak reference may already be cleared, in which case a new dialog replaces the
        // entry.
        LoadingDialog dialog = get(activity);
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
            DIALOGS.put(activity, new WeakReference<>(dialog));
        }
        dialog.setMessage(message);
        // Set on every call, so the latest showLoading decides whether the back key closes it.
        dialog.setCancelable(cancelable);
        // An already showing dialog only gets the new text and cancel setting.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 关闭所有加载框
     */
    public static void dismissLoading() {
        // Copied first, because each dismiss removes its entry from the map.
        for (WeakReference<LoadingDialog> reference : new ArrayList<>(DIALOGS.values())) {
            LoadingDialog dialog = reference.get();
            if (dialog != null) {
                dialog.dismissSafely();
            }
        }
        // Also drops entries whose dialog was collected or never shown.
        DIALOGS.clear();
    }

    /**
     * 关闭指定 Activity 的加载框
     */
    public static void dismissLoading(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        // Read before the entry is removed; the dismiss listener then finds no entry and leaves
        // the map as is.
        LoadingDialog dialog = get(activity);
        DIALOGS.remove(activity);
        if (dialog != null) {
            dialog.dismissSafely();
        }
    }

    /**
     * dismiss is skipped for a dialog that is not showing.
     */
    private void dismissSafely() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Nullable
    private static LoadingDialog get(Activity activity) {
        WeakReference<LoadingDialog> reference = DIALOGS.get(activity);
        return reference == null ? null : reference.get();
    }

    private static void removeDialog(Activity activity, LoadingDialog dialog) {
        // Only the entry still pointing at this dialog goes, in case a newer one took its place.
        if (get(activity) == dialog) {
            DIALOGS.remove(activity);
        }
    }

    private static boolean isAlive(@Nullable Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed only exists from API 17; below that only isFinishing is checked.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }
}
