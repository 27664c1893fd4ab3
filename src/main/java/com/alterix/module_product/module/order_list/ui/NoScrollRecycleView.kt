package com.alterix.module_product.module.order_list.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView nested in a list row: it takes the full height of its items and does not scroll
 * itself.
 */
class NoScrollRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The parent's height limit is replaced, so the list measures all its items at once and the
     * outer list does the scrolling.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The shift by two keeps the size within the bits a MeasureSpec can carry.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
