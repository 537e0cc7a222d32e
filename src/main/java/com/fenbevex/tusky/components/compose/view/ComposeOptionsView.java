package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.ComposeOptionsListener;

/** The row of the compose screen's post options; it reports to the screen as its listener. */
public final class ComposeOptionsView extends LinearLayout {
    public ComposeOptionsListener listener;

    public ComposeOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComposeOptionsView(Context context) {
        this(context, null);
    }

    public final void setListener(ComposeOptionsListener listener) {
        this.listener = listener;
    }
}
