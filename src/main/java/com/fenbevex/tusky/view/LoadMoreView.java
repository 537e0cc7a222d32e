package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "load more" row under a list: a label that can be tapped, or a spinner while the next page
 * loads.
 */
public final class LoadMoreView extends LinearLayout {
    private final TextView label;
    private final ProgressBar progress;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        label = new TextView(context);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        addView(label);
        addView(progress);
    }

    public void setText(int resId) {
        label.setText(resId);
    }

    /** While loading the spinner replaces the label and taps are ignored. */
    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        label.setVisibility(loading ? View.GONE : View.VISIBLE);
        setClickable(!loading);
    }
}
