package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The posts a status links to, one row each; a tap on a row opens that post
 * (LinkedPostClickListener).
 */
public final class LinkedPostsView extends LinearLayout {
    public static final int DEFAULT_INDEX = 0;

    public LinkedPostsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
