/*
 * Leaves mWidth pixels to the right of and below each cell and paints those gaps in one colour,
 * white by default.
 */
package com.sx.gymlink.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines of the given width and colour (white unless given) right of and below each grid cell.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mWidth;
    private final Paint mPaint = new Paint();

    public GridDividerItemDecoration(int width) {
        this(width, Color.WHITE);
    }

    public GridDividerItemDecoration(int width, int color) {
        mWidth = width;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom sides get space, so the grid has lines along its right and
        // bottom edges but none along its top and left.
        outRect.set(0, 0, mWidth, mWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down to the child's bottom plus mWidth, so it also fills the
            // corner where this cell's right and bottom lines meet.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mWidth, child.getBottom() + mWidth, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mWidth, mPaint);
        }
    }
}
