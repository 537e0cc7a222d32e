package com.fenbevex.tusky.components.compose.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import unnamed.BaseEditText;
import unnamed.ClipBuilder;
import unnamed.ContentPayload;
import unnamed.EditTextInputHelper;
import unnamed.FutureResults;
import unnamed.LegacyClipBuilder;
import unnamed.Logger2;
import unnamed.ReceiveContentUtils;
import unnamed.Transformer;
import unnamed.TypedWrapper;
import unnamed.ViewTransformer;

public final class EditTextTyped extends BaseEditText implements Transformer {
    public final EditTextInputHelper emojiEditTextHelper = new EditTextInputHelper(this, true);

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        InputConnection ic = super.onCreateInputConnection(outAttrs);
        String[] mimeTypes = ReceiveContentUtils.getReceiveContentMimeTypes(this);
        // Wrapping happens only when the view declares receivable MIME types. Those types are
        // advertised in EditorInfo so a keyboard can offer content, and the emoji helper wraps the
        // result last.
        if (ic != null && mimeTypes != null) {
            Logger2.setContentMimeTypes(outAttrs, mimeTypes);
            return this.getEmojiEditTextHelper().wrapInputConnection(
            FutureResults.wrapConnection(this, ic, outAttrs), outAttrs);
        }
        return ic;
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        // Only the two paste actions are taken over, and only when receivable MIME types are
        // declared. Everything else keeps the normal text handling.
        if (id != android.R.id.paste && id != android.R.id.pasteAsPlainText
                || ReceiveContentUtils.getReceiveContentMimeTypes(this) == null) {
            return super.onTextContextMenuItem(id);
        }
        ClipData clip = this.getContext().getSystemService(ClipboardManager.class).getPrimaryClip();
        // The clip goes to performReceiveContent instead of being inserted as text. The method
        // returns true even with an empty clipboard, so the paste is still consumed.
        if (clip != null && clip.getItemCount() > 0) {
            // The flag is set only for paste-as-plain-text.
            int flags = id == android.R.id.pasteAsPlainText ? 1 : 0;
            ClipBuilder builder;
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new TypedWrapper(clip, 1);
            } else {
                LegacyClipBuilder legacyBuilder = new LegacyClipBuilder();
                builder = legacyBuilder;
                legacyBuilder.clip = clip;
                legacyBuilder.source = 1;
            }

            builder.setFlags(flags);
            ReceiveContentUtils.performReceiveContent(this, builder.build());
        }

        return true;
    }

    @Override
    public void setKeyListener(KeyListener keyListener) {
        // A null listener is passed through unwrapped.
        if (keyListener != null) {
            super.setKeyListener(EditTextInputHelper.wrapKeyListener(keyListener));
            return;
        }
        super.setKeyListener(keyListener);
    }

    /**
     * The mask x & (x ^ 0x10000) equals x & ~0x10000. For example, 0x30001 becomes 0x20001, and a
     * value without the bit stays unchanged.
     */
    public EditTextTyped(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clear the auto-complete flag from the input type
        setInputType(getInputType() & (getInputType() ^ 0x10000));
        KeyListener keyListener = getKeyListener();
        super.setKeyListener(EditTextInputHelper.wrapKeyListener(keyListener));
    }

    public EditTextTyped(Context context) {
        this(context, (AttributeSet) null);
    }

    private final EditTextInputHelper getEmojiEditTextHelper() {
        return this.emojiEditTextHelper;
    }

    @Override
    public final ContentPayload transform(ContentPayload payload) {

        return new ViewTransformer(0).apply(this, payload);
    }
}
