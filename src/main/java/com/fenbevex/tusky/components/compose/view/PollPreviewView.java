package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The compose screen's poll preview: the root of the binding that ToolbarBinding keeps for it
 * (layout type 5).
 */
public final class PollPreviewView extends LinearLayout {
    public PollPreviewView(Context context) {
        this(context, null);
    }

    public PollPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
