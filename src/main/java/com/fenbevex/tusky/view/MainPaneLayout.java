package com.fenbevex.tusky.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.fz2;

/**
 * A list pane (first child) and a detail pane (second child). At WIDE_MIN_WIDTH_DP and wider the
 * two sit side by side, each taking half of the width; narrower, both fill the layout and the
 * detail, drawn over the list, shows only while compactDetailVisible is set. isWide and isSplit
 * tell whether the panes sit side by side, singlePane the opposite; the onSplitChanged function
 * gets the new isWide (a Boolean) after each switch. A separating vertical fold of the window
 * (setFold) also puts them side by side, the list left of the fold and the detail right of it.
 */
public final class MainPaneLayout extends ViewGroup {
    /** The width from which the panes sit side by side (Material's expanded window width). */
    public static final int WIDE_MIN_WIDTH_DP = 840;

    public boolean isWide;
    public boolean isSplit;
    public boolean singlePane = true;
    private boolean compactDetailVisible;
    private boolean backPreview;
    private fz2 onSplitChanged;
    /** The separating vertical fold the window reports (window coordinates), or null. */
    private Rect fold;
    /** Where the fold lies in this layout (its left and right edge) while it splits the panes, else -1. */
    private int foldLeft = -1;
    private int foldRight = -1;

    public MainPaneLayout(Context context) {
        super(context);
    }

    public MainPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean getCompactDetailVisible() {
        return compactDetailVisible;
    }

    public final void setCompactDetailVisible(boolean visible) {
        if (compactDetailVisible != visible) {
            compactDetailVisible = visible;
            updateDetailVisibility();
        }
    }

    /**
     * While a back gesture previews the way back from the detail, the detail pane stays shown
     * whatever compactDetailVisible says, until the gesture's animation ends.
     */
    public final void setBackPreview(boolean preview) {
        if (backPreview != preview) {
            backPreview = preview;
            updateDetailVisibility();
        }
    }

    public final void setOnSplitChanged(fz2 listener) {
        onSplitChanged = listener;
    }

    /** The separating vertical fold or hinge of the window (its bounds in window coordinates), null for none. */
    public final void setFold(Rect bounds) {
        if (fold == null ? bounds != null : !fold.equals(bounds)) {
            fold = bounds;
            requestLayout();
        }
    }

    private void updateDetailVisibility() {
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(isWide || compactDetailVisible || backPreview ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateDetailVisibility();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        foldLeft = -1;
        foldRight = -1;
        if (fold != null) {
            int[] at = new int[2];
            getLocationInWindow(at);
            // Only a fold that crosses the layout, with room on both sides, splits it.
            if (fold.left - at[0] > 0 && fold.right - at[0] < width) {
                foldLeft = fold.left - at[0];
                foldRight = fold.right - at[0];
            }
        }
        boolean wide = foldLeft > 0 || width >= WIDE_MIN_WIDTH_DP * getResources().getDisplayMetrics().density;
        if (wide != isWide) {
            isWide = wide;
            isSplit = wide;
            singlePane = !wide;
            updateDetailVisibility();
            final fz2 listener = onSplitChanged;
            if (listener != null) {
                // Told after this pass, as the listener may change the views being measured.
                post(() -> listener.invoke(wide));
            }
        }
        if (foldLeft > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    int childWidth = i == 1 ? width - foldRight : foldLeft;
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                }
            }
        } else {
            measurePanes(this, width, height, wide);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (foldLeft > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    int childLeft = i == 1 ? foldRight : 0;
                    child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
                }
            }
            return;
        }
        layoutPanes(this, isWide);
    }

    /** Measures the shown panes of a two-pane group: half of the width each when wide, else all of it. */
    public static void measurePanes(ViewGroup group, int width, int height, boolean wide) {
        int paneWidth = wide ? width / 2 : width;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childWidth = wide && i == 1 ? width - paneWidth : paneWidth;
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    /** Lays the shown panes of a two-pane group side by side, or each over the whole group. */
    public static void layoutPanes(ViewGroup group, boolean sideBySide) {
        int left = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childLeft = sideBySide ? left : 0;
                child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }
}
