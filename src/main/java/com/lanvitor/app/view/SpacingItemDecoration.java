/*
 * Sets the space RecyclerView leaves around each item, for grid and linear layout managers. The
 * outer edges of the list get their own left, top, right and bottom values. Each gap between
 * neighbours is split in half, so two adjacent items together make about itemSpacing.
 * getItemOffsets reads the item's position, span and row on every call, so the offsets follow
 * changes to the data.
 */
package com.lanvitor.app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.base.utils.SysUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * These are the outer margins on each side of the list, and itemSpacing is the gap between
     * neighbours; all are held in the units given or converted at construction.
     */
    private int leftSpacing;
    private int topSpacing;
    private int rightSpacing;
    private int bottomSpacing;
    private int itemSpacing;

    /**
     * One value serves for the gap and all four outer edges, and it is stored as given with no dp
     * conversion.
     */
    public SpacingItemDecoration(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        this.leftSpacing = itemSpacing;
        this.topSpacing = itemSpacing;
        this.rightSpacing = itemSpacing;
        this.bottomSpacing = itemSpacing;
    }

    /**
     * When isDp is true, each value goes through SysUtils.dp2px before it is stored; otherwise all
     * five are stored as given.
     */
    public SpacingItemDecoration(int itemSpacing, int leftSpacing, int topSpacing, int rightSpacing, int bottomSpacing, boolean isDp) {
        if (isDp) {
            this.itemSpacing = SysUtils.dp2px(itemSpacing);
            this.leftSpacing = SysUtils.dp2px(leftSpacing);
            this.topSpacing = SysUtils.dp2px(topSpacing);
            this.rightSpacing = SysUtils.dp2px(rightSpacing);
            this.bottomSpacing = SysUtils.dp2px(bottomSpacing);
        } else {
            this.itemSpacing = itemSpacing;
            this.leftSpacing = leftSpacing;
            this.topSpacing = topSpacing;
            this.rightSpacing = rightSpacing;
            this.bottomSpacing = bottomSpacing;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int itemCount = layoutManager.getItemCount();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanCount = gridLayoutManager.getSpanCount();
            int spanSize = lp.getSpanSize();
            int spanIndex = lp.getSpanIndex();


            int spanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount);

            // The last row is the group of the last item, taken again on each call since the item
            // count can change. With 3 spans and 7 items, position 6 is in group 2.
            int lastRowGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(itemCount - 1, spanCount);

            if (spanGroupIndex == 0) {
                outRect.top = topSpacing;
            } else {
                // Inner edges take half the gap each, so an odd value loses a pixel: itemSpacing 9
                // gives 4 + 4 = 8 between rows.
                outRect.top = itemSpacing / 2;
            }

            if (spanIndex == 0) {
                outRect.left = leftSpacing;
            } else {
                outRect.left = itemSpacing / 2;
            }

            // An item touches the right edge when its span ends at the last column. With 3 spans,
            // an item at span index 1 with span size 2 ends at 3, so it gets rightSpacing.
            if (spanIndex + spanSize == spanCount) {
                outRect.right = rightSpacing;
            } else {
                outRect.right = itemSpacing / 2;
            }

            if (lastRowGroupIndex == spanGroupIndex) {
                outRect.bottom = bottomSpacing;
            } else {
                outRect.bottom = itemSpacing / 2;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // Only the first and last adapter positions get the outer top and bottom values; every
            // other item splits itemSpacing with its neighbour.
            if (childAdapterPosition == 0) {
                outRect.top = topSpacing;
            } else {
                outRect.top = itemSpacing / 2;
            }

            if (childAdapterPosition == itemCount - 1) {
                outRect.bottom = bottomSpacing;
            } else {
                outRect.bottom = itemSpacing / 2;
            }

            // Every item in a linear list gets the full outer left and right values.
            outRect.left = leftSpacing;
            outRect.right = rightSpacing;
        }
    }
}
