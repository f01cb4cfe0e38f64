/*
 * Pads every RecyclerView item by one fixed pixel offset on its left, top and bottom edges, with
 * none on the right; the offset is given in raw pixels or read from a dimension resource.
 */
package com.niit.engageftc.engagement.customeviews;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Itemdecorator for recycler view
 */

public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    public RecyclerViewItemDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public RecyclerViewItemDecoration(Context context, int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With an offset of 8 px the rect becomes left 8, top 8, right 0, bottom 8.
        outRect.set(mItemOffset, mItemOffset, 0, mItemOffset);
    }
}
