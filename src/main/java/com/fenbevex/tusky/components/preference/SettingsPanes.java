package com.fenbevex.tusky.components.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevex.tusky.view.MainPaneLayout;

/**
 * The settings screen's two panes: the hub (first child) and the open page (second child). From
 * MainPaneLayout's wide width on they sit side by side, each taking half of the width, and
 * slideable is false; narrower, both fill the layout and the page, drawn over the hub, shows only
 * while showDetail is set. While a back gesture previews the way back (setBackPreview) the hub is
 * shown behind the page. keepDetail keeps the page open when back is pressed.
 */
public final class SettingsPanes extends ViewGroup {
    public boolean slideable = true;
    public boolean showDetail;
    public boolean keepDetail;
    private boolean backPreview;

    public SettingsPanes(Context context) {
        super(context);
    }

    public SettingsPanes(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the page can be seen: always when the panes sit side by side. */
    public final boolean isOpen() {
        return !slideable || showDetail;
    }

    public final void setBackPreview(boolean preview) {
        backPreview = preview;
        refresh();
    }

    /** Shows or hides the panes after showDetail or the pane mode changed. */
    public final void refresh() {
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(!slideable || !showDetail || backPreview ? View.VISIBLE : View.GONE);
            getChildAt(1).setVisibility(isOpen() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean wide = width >= MainPaneLayout.WIDE_MIN_WIDTH_DP * getResources().getDisplayMetrics().density;
        if (wide == slideable) {
            slideable = !wide;
            refresh();
        }
        MainPaneLayout.measurePanes(this, width, height, wide);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        MainPaneLayout.layoutPanes(this, !slideable);
    }
}
