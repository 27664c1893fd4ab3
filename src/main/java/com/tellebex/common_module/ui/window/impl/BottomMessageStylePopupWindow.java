/*
 * Bottom popup window with an optional title, message and one button, all views looked up once
 * from a fixed layout in the constructor. Setters return this for chaining, and title and message
 * hide their views when given empty text. Tapping the button or the shadow area dismisses the
 * popup; a caller's button listener runs before that dismissal.
 */
package com.tellebex.common_module.ui.window.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.tellebex.common_module.R;
import com.tellebex.common_module.ui.window.BasePopupWindow;

import tellebex.common.util_lib.view.Res;

public class BottomMessageStylePopupWindow extends BasePopupWindow {

    private TextView mTitle;
    private TextView mContent;
    private TextView mSingleBtn;

    public BottomMessageStylePopupWindow(@NonNull Context context) {
        super(context, R.layout.lb_cm_bottom_message_dialog);
        initViews();
    }

    private void initViews() {
        mTitle = findViewById(R.id.dialog_title);
        mContent = findViewById(R.id.dialog_content);
        mSingleBtn = findViewById(R.id.dialog_sure_btn);

        // Default taps dismiss; the setSingleButton overloads replace the button's listener with a
        // wrapped one that also dismisses.
        getViewHolder().setClickListener(R.id.dialog_sure_btn, v -> dismiss());
        getViewHolder().setClickListener(R.id.base_shadow, v -> dismiss());
    }

    public BottomMessageStylePopupWindow setMessage(@StringRes int resid) {
        return setMessage(Res.string(resid));
    }

    public BottomMessageStylePopupWindow setMessage(CharSequence message) {
        // Empty or null text collapses the view with GONE, so no blank gap remains.
        mContent.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        mContent.setText(message);
        return this;
    }

    public BottomMessageStylePopupWindow setGravity(int gravity) {
        mContent.setGravity(gravity);
        return this;
    }

    public BottomMessageStylePopupWindow setTitle(String title) {
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTitle.setText(title);
        return this;
    }

    public BottomMessageStylePopupWindow setSingleButton(@StringRes int resid, final View.OnClickListener listener) {
        mSingleBtn.setText(resid);
        mSingleBtn.setOnClickListener(wrapperOnClickListener(listener));
        return this;
    }

    public BottomMessageStylePopupWindow setSingleButton(String text, final View.OnClickListener listener) {
        // Empty text falls back to the built-in default label.
        mSingleBtn.setText(TextUtils.isEmpty(text) ? "我知道了" : text);
        mSingleBtn.setOnClickListener(wrapperOnClickListener(listener));
        return this;
    }

    public BottomMessageStylePopupWindow setSingleButton(String text, @DrawableRes int resid, final View.OnClickListener listener) {
        mSingleBtn.setText(TextUtils.isEmpty(text) ? "我知道了" : text);
        // The resource replaces the whole background drawable of the button.
        mSingleBtn.setBackgroundResource(resid);
        mSingleBtn.setOnClickListener(wrapperOnClickListener(listener));
        return this;
    }


    private View.OnClickListener wrapperOnClickListener(final View.OnClickListener listener) {
        // Runs the caller's listener first, if any, then dismisses, so a button set through these
        // setters always closes the popup.
        return v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        };
    }

    @Override
    protected View getBackgroundShadow() {
        return findViewById(R.id.base_shadow);
    }

    @Override
    protected View getContainer() {
        return findViewById(R.id.base_container);
    }
}
