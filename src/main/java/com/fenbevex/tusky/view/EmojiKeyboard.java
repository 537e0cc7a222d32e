package com.fenbevex.tusky.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Ref;

/** The chat screen's sticker keyboard (activity_chat's stickerKeyboard), hidden until it has content. */
public final class EmojiKeyboard extends LinearLayout {
    /**
     * The counts the "emojiRecentsCount" setting may hold, as the emoji preferences read it. No file
     * holds that setting's screen or its entries, so only the default, 50, is offered.
     */
    public static final List RECENTS_COUNT_OPTIONS = Collections.singletonList(50);

    /** The variant chosen on the keyboard for an emoji (by the emoji), which its search shows. */
    public final java.util.Map variants = new java.util.LinkedHashMap();

    public EmojiKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A click in the keyboard's choice dialog (EmojiKeyboardDialogListener): the item clicked becomes
     * the current choice's index, and the dialog closes.
     */
    public static void onDialogClick(EmojiKeyboard keyboard, Ref.ObjectRef currentValue, Ref.ObjectRef currentValueIndex,
                                     DialogInterface dialog, int which) {
        currentValueIndex.element = which;
        dialog.dismiss();
    }

    /** Shows the sticker packs, one row per pack under its title, and the keyboard with them. */
    public void showStickers(Context context, unnamed.StickerPack[] packs) {
        removeAllViews();
        for (unnamed.StickerPack pack : packs) {
            android.widget.TextView title = new android.widget.TextView(context);
            title.setText(pack.getTitle());
            addView(title);
        }
        setVisibility(packs.length == 0 ? GONE : VISIBLE);
    }

    /** The variants chosen on the keyboard, which its search's results take (AdminSuspendLambda's kind 29). */
    public static java.util.Map getTarget(EmojiKeyboard keyboard) {
        return keyboard.variants;
    }
}
