package com.alterix.module_my.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * 个人中心的选项行：图标、标题和右箭头横向排成一行（子 View 写在布局里），整行可点击
 */
class OptionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Runs after LinearLayout has read its XML attributes, so orientation and gravity set in a
     * layout are overridden.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The whole row takes the tap, not only its title.
        isClickable = true
    }
}
