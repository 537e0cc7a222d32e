package com.fenbevex.tusky.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid of columns columnWidth pixels wide (the emoji grids): at each layout the span count is as
 * many whole columns as fit in the grid's width less its padding, at least one.
 */
public final class CustomGridLayoutManager extends GridLayoutManager {
    public int columnWidth;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        if (this.columnWidth > 0 && width > 0) {
            int spans = Math.max(1, width / this.columnWidth);
            if (spans != this.getSpanCount()) {
                this.setSpanCount(spans);
            }
        }
        super.onLayoutChildren(recycler, state);
    }
}
