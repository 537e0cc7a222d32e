package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.List;

/** The chat screen's sticker keyboard (activity_chat's stickerKeyboard), hidden until it has content. */
public final class EmojiKeyboard extends LinearLayout {
    /**
     * The counts the "emojiRecentsCount" setting may hold, as the emoji preferences read it. No file
     * holds that setting's screen or its entries, so only the default, 50, is offered.
     */
    public static final List RECENTS_COUNT_OPTIONS = Collections.singletonList(50);

    public EmojiKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
