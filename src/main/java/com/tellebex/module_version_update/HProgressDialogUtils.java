/*
 * Keeps one horizontal ProgressDialog in a static field: showing a new one first closes the old,
 * setProgress writes to whichever is open, and cancel dismisses it and empties the field.
 */
package com.tellebex.module_version_update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 水平进度条对话框，同时只有一个
 */
public class HProgressDialogUtils {

    private static ProgressDialog progressDialog;

    /**
     * 显示进度对话框，进度范围 0..100；已有的会先关闭
     *
     * @param context 需为 Activity，正在关闭的 Activity 不显示
     */
    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        // The old dialog is closed before the finishing check, so a call for a closing Activity
        // still leaves no dialog open; a context that is not an Activity passes the check.
        cancel();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(title);
        progressDialog.setMax(100);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * @param progress 0..100
     */
    public static void setProgress(int progress) {
        // With no dialog open the value is dropped.
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    /**
     * 关闭对话框
     */
    public static void cancel() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Released so the static field does not keep the Activity.
            progressDialog = null;
        }
    }
}
