package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A chat message's bubble: its views (the message text, its attachments, its label) one under
 * the other; the row tints its background with the bubble's colour.
 */
public class ChatBubbleLayout extends LinearLayout {
    public ChatBubbleLayout(Context context) {
        this(context, null);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
