/*
 * A confirm dialog with a left and a right button whose labels and click handlers are set by
 * chained calls; each handler set this way runs first and then dismisses the dialog.
 */
package com.tellebex.common_module.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tellebex.common_module.R;
import com.tellebex.common_module.ui.window.BaseDialog;

public class WechatCircleDialog extends BaseDialog {
    public WechatCircleDialog(Context context) {
        this(context, true);
    }

    public WechatCircleDialog(Context context, boolean isCancelable) {
        super(context);
        setContentView(R.layout.lb_cm_dialog_wechat_circle_view);
        setCancelable(isCancelable);
        // Until setNegativeButton replaces it, the left button only dismisses; the right button
        // does nothing until setPositiveButton is called.
        getViewHolder().setClickListener(R.id.message_color_button_left, v -> dismiss());
    }

    public WechatCircleDialog setNegativeButton(CharSequence text, View.OnClickListener clickListener) {
        // Null or empty text falls back to a fixed default label.
        getViewHolder().setText(R.id.message_color_button_left, TextUtils.isEmpty(text) ? "取消" : text);
        getViewHolder().setClickListener(R.id.message_color_button_left, wrapperOnClickListener(clickListener));
        return this;
    }

    public WechatCircleDialog setPositiveButton(CharSequence text, View.OnClickListener clickListener) {
        getViewHolder().setText(R.id.message_color_button_right, TextUtils.isEmpty(text) ? "确定" : text);
        getViewHolder().setClickListener(R.id.message_color_button_right, wrapperOnClickListener(clickListener));
        return this;
    }

    /**
     * A null listener still gives a button that dismisses the dialog.
     */
    private View.OnClickListener wrapperOnClickListener(View.OnClickListener clickListener) {
        return v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            dismiss();
        };
    }

}
