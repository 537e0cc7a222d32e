package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The divider between the compose screen's two panes (ComposeSplitLayout's middle child). The
 * layout tells it which way the panes are split, where the split sits and which pane comes first.
 */
public final class ComposeDividerView extends View {
    public boolean horizontalSplit;
    public float referenceFraction;
    public boolean referenceFirst;

    public ComposeDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComposeDividerView(Context context) {
        this(context, null);
    }

    public final void setHorizontalSplit(boolean value) {
        this.horizontalSplit = value;
    }

    public final void setReferenceFraction(float value) {
        this.referenceFraction = value;
    }

    public final void setReferenceFirst(boolean value) {
        this.referenceFirst = value;
    }
}
