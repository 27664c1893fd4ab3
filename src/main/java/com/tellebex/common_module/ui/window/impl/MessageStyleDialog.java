/*
 * Centered message dialog with optional title, message and either one button or a left/right pair,
 * built on a fixed layout whose views are looked up once. The constructor starts in single-button
 * mode; each button setter switches the layout, so the last one called decides which mode shows.
 * Every button setter wraps its listener so the caller's code runs and then the dialog dismisses.
 * Setters return this for chaining.
 */
package com.tellebex.common_module.ui.window.impl;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.tellebex.common_module.R;
import com.tellebex.common_module.ui.window.BaseDialog;

import tellebex.common.util_lib.view.Res;

public class MessageStyleDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTitle;
    private TextView mContent;

    /**
     * bottom button
     */
    private LinearLayout mSingleBtnLayout;
    /**
     * Holds the left and right buttons; the setters keep only one of this and the single-button
     * layout visible.
     */
    private LinearLayout mNormalBtnLayout;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    private TextView mSingleBtn;

    public MessageStyleDialog(Context context) {
        // Cancelable by default.
        this(context, true);
    }

    public MessageStyleDialog(Context context, boolean cancelable) {
        super(context);
        setContentView(R.layout.lb_cm_dialog_common_message_view);

        initViews();
        setCancelable(cancelable);

        // Starts in single-button mode with the default label and a dismiss-only listener.
        setSingleButton("", null);
    }

    /**
     * 设置窗体的宽度
     */
    public MessageStyleDialog setWindowWidth(int width) {
        // The width is in layout-param units, pixels or a constant such as MATCH_PARENT, and
        // requestLayout applies it to the already inflated root.
        findViewById(R.id.window_root_view).getLayoutParams().width = width;
        findViewById(R.id.window_root_view).requestLayout();
        return this;
    }

    private void initViews() {
        mTitle = findViewById(R.id.message_dialog_title);
        mContent = findViewById(R.id.message_dialog_content);
        mSingleBtnLayout = findViewById(R.id.message_dialog_single_btn_container);
        mNormalBtnLayout = findViewById(R.id.message_dialog_color_button_layout);
        mBtnLeft = findViewById(R.id.message_color_button_left);
        mBtnRight = findViewById(R.id.message_color_button_right);
        mSingleBtn = findViewById(R.id.message_dialog_single_btn);

        // Lets links inside spannable message text react to taps.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());

        // These dismiss-only listeners cover buttons no setter has configured; each button setter
        // replaces its button's listener with a wrapped one.
        getViewHolder().setClickListener(R.id.message_color_button_left, this);
        getViewHolder().setClickListener(R.id.message_color_button_right, this);
        getViewHolder().setClickListener(R.id.message_dialog_single_btn, this);
    }

    public MessageStyleDialog setMessage(@StringRes int resid) {
        return setMessage(Res.string(resid));
    }

    public MessageStyleDialog setMessage(CharSequence message) {
        // Empty text is ignored and keeps the current text and visibility, unlike the bottom
        // popup, which hides the view.
        if (!TextUtils.isEmpty(message)) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(message);
        }
        return this;
    }

    public MessageStyleDialog setGravity(int gravity) {
        mContent.setGravity(gravity);
        return this;
    }

    public MessageStyleDialog setTitle(String title) {
        // As with the message, an empty title leaves the title view as it was.
        if (!TextUtils.isEmpty((title))) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        return this;
    }

    /**
     * titleGravity:标题内容对齐方式
     */
    public MessageStyleDialog setTitle(String title, int titleGravity) {
        if (!TextUtils.isEmpty((title))) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setGravity(titleGravity);
            mTitle.setText(title);
        }
        return this;
    }

    /**
     * 设置左侧点击按钮
     */
    public MessageStyleDialog setNegativeButton(@StringRes int resTextId, final View.OnClickListener onClickListener) {
        // Resolves the string resource and delegates to the text overload.
        return setNegativeButton(Res.string(resTextId), onClickListener);
    }

    public MessageStyleDialog setNegativeButton(CharSequence leftText, final View.OnClickListener onClickListener) {
        // Switches to the two-button layout and hides the single button; a later setSingleButton
        // switches back.
        mNormalBtnLayout.setVisibility(View.VISIBLE);
        mSingleBtnLayout.setVisibility(View.GONE);
        // Empty text falls back to the default left label; the right and single buttons have their
        // own defaults.
        mBtnLeft.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
        mBtnLeft.setOnClickListener(wrapperOnClickListener(onClickListener));
        return this;
    }


    public MessageStyleDialog setNegativeButton(CharSequence leftText, int color, final View.OnClickListener onClickListener) {
        mNormalBtnLayout.setVisibility(View.VISIBLE);
        mSingleBtnLayout.setVisibility(View.GONE);
        mBtnLeft.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
        // color is a packed ARGB color value, not a resource id.
        mBtnLeft.setTextColor(color);
        mBtnLeft.setOnClickListener(wrapperOnClickListener(onClickListener));
        return this;
    }

    /**
     * 设置右侧点击按钮
     */
    public MessageStyleDialog setPositiveButton(@StringRes int resTextId, final View.OnClickListener onClickListener) {
        return setPositiveButton(Res.string(resTextId), onClickListener);
    }

    public MessageStyleDialog setPositiveButton(CharSequence rightText, final View.OnClickListener onClickListener) {
        mNormalBtnLayout.setVisibility(View.VISIBLE);
        mSingleBtnLayout.setVisibility(View.GONE);
        mBtnRight.setText(TextUtils.isEmpty(rightText) ? "确定" : rightText);
        mBtnRight.setOnClickListener(wrapperOnClickListener(onClickListener));
        return this;
    }

    /**
     * Same as the plain overload but also recolors the right label.
     */
    public MessageStyleDialog setPositiveButton(CharSequence rightText, int color, final View.OnClickListener onClickListener) {
        mNormalBtnLayout.setVisibility(View.VISIBLE);
        mSingleBtnLayout.setVisibility(View.GONE);
        mBtnRight.setText(TextUtils.isEmpty(rightText) ? "确定" : rightText);
        mBtnRight.setTextColor(color);
        mBtnRight.setOnClickListener(wrapperOnClickListener(onClickListener));
        return this;
    }

    /**
     * 自定义单个按钮
     */
    public MessageStyleDialog setSingleButton(CharSequence singleText, final View.OnClickListener onClickListener) {
        mNormalBtnLayout.setVisibility(View.GONE);
        mSingleBtnLayout.setVisibility(View.VISIBLE);
        mSingleBtn.setText(TextUtils.isEmpty(singleText) ? "我知道了" : singleText);
        mSingleBtn.setOnClickListener(wrapperOnClickListener(onClickListener));
        return this;
    }

    public MessageStyleDialog setSingleButton(CharSequence singleText, int color, final View.OnClickListener onClickListener) {
        mNormalBtnLayout.setVisibility(View.GONE);
        mSingleBtnLayout.setVisibility(View.VISIBLE);
        mSingleBtn.setText(TextUtils.isEmpty(singleText) ? "我知道了" : singleText);
        mSingleBtn.setOnClickListener(wrapperOnClickListener(onClickListener));
        mSingleBtn.setTextColor(color);
        return this;
    }

    /**
     * Caller's listener runs first, if any, then the dialog dismisses, so it closes even when no
     * listener is given.
     */
    private View.OnClickListener wrapperOnClickListener(final View.OnClickListener listener) {
        return v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        };
    }

    /**
     * Exposes the message view for styling beyond these setters.
     */
    public TextView getMessageTextView() {
        return mContent;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reached through the listeners set in initViews; any of the three buttons only dismisses.
        if (id == R.id.message_color_button_left || id == R.id.message_color_button_right || id == R.id.message_dialog_single_btn) {
            dismiss();
        }
    }
}
