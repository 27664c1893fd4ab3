/*
 * Update prompt dialog built on BaseDialog, with chainable setters for the version title,
 * scrollable release notes, cancelability and the update button handler. The constructor inflates
 * the layout first, so each setter can find its views afterwards.
 */
package com.tellebex.module_version_update.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellebex.common_module.ui.window.BaseDialog;
import com.tellebex.module_version_update.R;

import tellebex.common.util_lib.device.DensityUtil;

public class VersionUpdateDialog extends BaseDialog {

    public VersionUpdateDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.module_update_version_dialog_update);

        View root = findViewById(R.id.dialog_rootView);
        // Forces the root to full screen width, overriding the layout's own width. requestLayout
        // applies the change.
        root.getLayoutParams().width = DensityUtil.getScreenWidth();
        root.requestLayout();

        // The close button dismisses by default. setCancel(false) hides it.
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
    }

    public VersionUpdateDialog setTitle(String version) {
        ((TextView) findViewById(R.id.tv_update_version)).setText(String.format("发现最新版本(%s)", version));
        return this;
    }

    public VersionUpdateDialog setMessage(String message) {
        ((TextView) findViewById(R.id.tv_update_des)).setText(message);
        ((TextView) findViewById(R.id.tv_update_des)).setMovementMethod(ScrollingMovementMethod.getInstance());
        return this;
    }

    public VersionUpdateDialog setCancel(boolean cancel) {
        // Cancelability and the close button stay in step: a non-cancelable dialog also hides its
        // close button, so neither back nor close can dismiss it.
        this.setCancelable(cancel);
        findViewById(R.id.dialog_close).setVisibility(cancel ? View.VISIBLE : View.GONE);
        return this;
    }

    public VersionUpdateDialog setUpdateButton(View.OnClickListener listener) {
        // Replaces any earlier listener. The dialog is not dismissed here, so the handler decides
        // whether to close it.
        findViewById(R.id.tv_update_btn).setOnClickListener(listener);
        return this;
    }

}
