package tellebex.common.ui_lib.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 右侧带清除按钮的输入框
 * <p>
 * 有焦点且有内容时在右侧显示清除图标，点击图标清空内容。
 * 图标取 XML 中设置的 drawableRight，未设置时使用系统的清除图标。
 */
public class RightClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public RightClearEditText(Context context) {
        super(context);
        init();
    }

    public RightClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RightClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable (left, top, right, bottom).
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // The system icon is sized to the text height so it does not stretch the line.
            int size = (int) (getTextSize() * 1.2f);
            // Example: 48 px text gives a 57 px square icon.
            clearDrawable.setBounds(0, 0, size, size);
        } else if (clearDrawable.getBounds().isEmpty()) {
            // A drawable with empty bounds draws nothing, so it gets its intrinsic size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // Starts hidden unless the field already has focus and text, so an XML drawableRight is
        // removed until then.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the icon clears the text; the event still goes to the super class so
        // the pressed state and focus are handled as for any other tap.
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()) {
            // The hit area is the icon's width at the right padding edge, over the full height.
            // Example: width 600, padding 24, icon 57 gives x from 519 to 576.
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                // setText fires onTextChanged, which hides the icon again.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearIconShown() {
        // Shown only when the right drawable is this exact instance, not just any drawable.
        return clearDrawable != null && getCompoundDrawables()[2] == clearDrawable;
    }

    private void updateClearIcon() {
        // onTextChanged already runs from the super constructor, before init().
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Nothing is set when the state already matches, so typing does not reset the drawables
        // each time.
        if (show == (drawables[2] == clearDrawable)) {
            return;
        }
        // Left, top and bottom drawables are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }
}
