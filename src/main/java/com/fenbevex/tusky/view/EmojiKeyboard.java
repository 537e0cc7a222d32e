package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The chat screen's sticker keyboard (activity_chat's stickerKeyboard), hidden until it has content. */
public final class EmojiKeyboard extends LinearLayout {
    public EmojiKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
