/*
 * Pads every item by the same gap on all four sides, so neighbouring items end up two gaps apart.
 */
package com.melnono.health.widget.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 5dp gap around each cell of the city grids.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public GridDecoration(Context context) {
        // 5dp converted to pixels and truncated: at density 2.75 this gives 13, not 14.
        gap = (int) (5 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(gap, gap, gap, gap);
    }
}
