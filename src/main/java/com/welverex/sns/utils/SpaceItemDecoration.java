package com.welverex.sns.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of space pixels below each item; with includeEdge also above the first and at the sides.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    public SpaceItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int edge = includeEdge ? space : 0;
        // Top space only at adapter position 0 with includeEdge; every item gets a bottom gap, so
        // neighbours are space apart, not twice that.
        outRect.set(edge, includeEdge && parent.getChildAdapterPosition(view) == 0 ? space : 0, edge, space);
    }
}
