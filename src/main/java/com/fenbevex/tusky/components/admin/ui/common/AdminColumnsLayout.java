/*
 * A FrameLayout that picks one or two columns from its measured width and centers the content by
 * padding both sides. Each measure compares the width with main_panes_min_width and sizes the
 * content at columns times reading_content_max_width. The leftover width is split between start
 * and end padding, added on top of the padding held at construction. When the column count changes
 * it is recorded and a task is posted.
 */
package com.fenbevex.tusky.components.admin.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import social.ree.chudsky.R;

import unnamed.ColumnsChangedListener;
import unnamed.RunnableTask;

public final class AdminColumnsLayout extends FrameLayout {
    public ColumnsChangedListener onColumnsChanged;
    public final int startPadding = getPaddingLeft();
    public final int endPadding = getPaddingRight();
    /**
     * Starts at 1 and is changed only in onMeasure.
     */
    public int columns = 1;

    public AdminColumnsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? (AttributeSet) null : attrs, 0);
    }

    public final int getColumns() {
        return this.columns;
    }

    public final ColumnsChangedListener getOnColumnsChanged() {
        return this.onColumnsChanged;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int paddingW = MeasureSpec.getSize(widthMeasureSpec);
        int padding = this.startPadding + this.endPadding;
        int availWidth = paddingW - padding;
        // An unbounded width (mode 0, UNSPECIFIED) or one below main_panes_min_width gives one
        // column.
        int columns = MeasureSpec.getMode(widthMeasureSpec) == 0 || MeasureSpec.getSize(widthMeasureSpec) < this.getResources().getDimensionPixelSize(R.dimen.main_panes_min_width) ? 1 : 2;
        int minWidth = columns * this.getResources().getDimensionPixelSize(R.dimen.reading_content_max_width);
        // Center the columns by splitting the unused width between both sides
        int i = MeasureSpec.getMode(widthMeasureSpec) == 0 ? 0 : (availWidth -= minWidth) < 0 ? 0 : availWidth;
        // The odd pixel goes to the end side: a leftover of 301 gives 150 at the start and 151 at
        // the end. Without a width bound, i is 0 and the original paddings return.
        int i1 = i / 2;
        this.setPadding(this.startPadding + i1, this.getPaddingTop(), this.endPadding + (i - i1), this.getPaddingBottom());

        if (columns != this.columns) {
            this.columns = columns;
            // Posted, not run inline, so it executes from the view's queue after this measure
            // pass.
            this.post(new RunnableTask(this, (byte) 2));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setOnColumnsChanged(ColumnsChangedListener onColumnsChanged) {
        this.onColumnsChanged = onColumnsChanged;
    }

    public AdminColumnsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public AdminColumnsLayout(Context context) {
        this(context, (AttributeSet) null, 6);
    }

}
