package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The root of the app's screen layouts: the toolbar above the content, stacked vertically (the
 * layouts give the content the remaining height with layout_weight).
 */
public final class AdaptiveContentLayout extends LinearLayout {
    public AdaptiveContentLayout(Context context) {
        this(context, null);
    }

    public AdaptiveContentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
