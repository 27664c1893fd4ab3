/*
 * Item decoration for a LinearLayoutManager that places the spacing before each item: on top in
 * vertical lists, on the left otherwise. When edges are excluded, the first adapter position gets
 * no leading gap, so spacing only falls between items and nothing is added after the last one.
 */
package com.tellebex.common_module.ui.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 适用于线性layoutManager的decoration
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private boolean containEdge;

    public LinearSpacingItemDecoration(int spacing, boolean containEdge) {
        this.spacing = spacing;
        this.containEdge = containEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (null == layoutManager) return;
        int position = parent.getChildAdapterPosition(view);
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            outRect.top = spacing;
        } else {
            outRect.left = spacing;
        }
        if (!containEdge) {
            // Only position 0 loses its gap; every other item keeps the offset set above.
            if (position != 0) return;
            if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                outRect.top = 0;
            } else {
                outRect.left = 0;
            }
        }

    }
}
