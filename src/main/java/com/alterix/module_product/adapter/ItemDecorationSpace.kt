package com.alterix.module_product.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tellebex.common.util_lib.device.DensityUtil

/**
 * Gaps of the product grid: 10dp between the columns and the rows, and along the outer edges.
 */
class ItemDecorationSpace : RecyclerView.ItemDecoration() {

    private val space = DensityUtil.dip2px(10f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Other layout managers count as a single column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Each column gives up the same share of the gaps, so the cells stay equally wide.
        outRect.left = space - column * space / spanCount
        outRect.right = (column + 1) * space / spanCount
        outRect.top = if (position < spanCount) space else 0
        outRect.bottom = space
    }
}
