package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.emoji2.widget.EmojiTextView;

/**
 * A text view that shows a post's or an account's custom emojis (spans set by EmojiUtils) beside
 * the system emojis EmojiTextView draws.
 */
public class CustomEmojiTextView extends EmojiTextView {
    public CustomEmojiTextView(Context context) {
        super(context);
    }

    public CustomEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
