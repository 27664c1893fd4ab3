/*
 * Item decoration for a grid that pads every item by half a spacing on each side, so two
 * neighbours add up to one full gap. When edges are excluded, it zeroes the outer offsets of items
 * in the first and last rows and columns. That step casts the layout manager to GridLayoutManager.
 */
package com.tellebex.common_module.ui.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 设置横向和纵向的item间距
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int rowSpacing;
    private int columnSpacing;
    private boolean containEdge;

    public GridSpacingItemDecoration(int rowSpacing, int columnSpacing, boolean containEdge) {
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
        this.containEdge = containEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Halves of rowSpacing go to left and right, and halves of columnSpacing go to top and
        // bottom. Odd values round down; for example, 9 gives 4 per side.
        outRect.left = rowSpacing / 2;
        outRect.right = rowSpacing / 2;
        outRect.top = columnSpacing / 2;
        outRect.bottom = columnSpacing / 2;
        if (!containEdge) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (null == layoutManager) return;
            int spanCount = layoutManager.getSpanCount();
            int position = parent.getChildAdapterPosition(view);
            // This treats each item as one cell. With spanCount 3 and 7 items, position 6 falls in
            // row 6/3 = 2, which equals (7-1)/3, so it is in the last row. Its column is 0, so its
            // left offset is zeroed. Position 5 gives (5+1)%3 == 0, so it is in the last column.
            boolean isFirstRow = (position / spanCount == 0);
            boolean isLastRow = (position / spanCount == (layoutManager.getItemCount() - 1) / spanCount);
            boolean isFirstColumn = (position % spanCount == 0);
            boolean isLastColumn = ((position + 1) % spanCount == 0);
            if (isFirstRow) {
                outRect.top = 0;
            }
            if (isLastRow) {
                outRect.bottom = 0;
            }
            if (isFirstColumn) {
                outRect.left = 0;
            }
            if (isLastColumn) {
                outRect.right = 0;
            }
        }
    }
}
