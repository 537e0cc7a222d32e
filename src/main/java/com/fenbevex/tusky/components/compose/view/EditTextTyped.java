/*
 * Text field for composing that takes content through ViewCompat's receive-content API, both from
 * the keyboard and from paste, and runs key input and input connections through the emoji2
 * EmojiEditTextHelper. Rich content is handled only once MIME types are registered for this view.
 * onCreateInputConnection then advertises them to the keyboard, and paste is routed to
 * ViewCompat.performReceiveContent. onReceiveContent inserts whatever reaches the view itself as
 * ordinary text.
 */
package com.fenbevex.tusky.components.compose.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.widget.TextViewOnReceiveContentListener;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

public final class EditTextTyped extends AppCompatMultiAutoCompleteTextView implements OnReceiveContentViewBehavior {
    public final EmojiEditTextHelper emojiEditTextHelper = new EmojiEditTextHelper(this, true);

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        InputConnection ic = super.onCreateInputConnection(outAttrs);
        String[] mimeTypes = ViewCompat.getOnReceiveContentMimeTypes(this);
        // Only with registered MIME types is the connection wrapped so keyboard-committed content
        // reaches performReceiveContent, and only then is the emoji helper applied. Otherwise the
        // plain connection is returned.
        if (ic != null && mimeTypes != null) {
            EditorInfoCompat.setContentMimeTypes(outAttrs, mimeTypes);
            return this.getEmojiEditTextHelper().onCreateInputConnection(
            InputConnectionCompat.createWrapper(this, ic, outAttrs), outAttrs);
        }
        return ic;
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        // Paste is taken over only when MIME types are registered; every other menu item keeps the
        // default behaviour.
        if (id != android.R.id.paste && id != android.R.id.pasteAsPlainText
                || ViewCompat.getOnReceiveContentMimeTypes(this) == null) {
            return super.onTextContextMenuItem(id);
        }
        ClipData clip = this.getContext().getSystemService(ClipboardManager.class).getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // Flag 1 is ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT, and source 1 below is
            // SOURCE_CLIPBOARD.
            int flags = id == android.R.id.pasteAsPlainText ? 1 : 0;
            // ContentInfoCompat.Builder picks the platform or the compat form by API level itself.
            ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, 1);

            builder.setFlags(flags);
            ViewCompat.performReceiveContent(this, builder.build());
        }

        // True is returned even when the clipboard is empty, so the default paste never runs for
        // these ids.
        return true;
    }

    @Override
    public void setKeyListener(KeyListener keyListener) {
        // A null listener is passed through unwrapped.
        // The helper is still unset while the superclass constructor sets the first listener.
        if (keyListener != null && this.emojiEditTextHelper != null) {
            super.setKeyListener(this.emojiEditTextHelper.getKeyListener(keyListener));
            return;
        }
        super.setKeyListener(keyListener);
    }

    public EditTextTyped(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clear the auto-complete flag from the input type
        setInputType(getInputType() & (getInputType() ^ 0x10000));
        KeyListener keyListener = getKeyListener();
        // Wraps the listener installed during superclass construction, now that the helper field
        // exists.
        super.setKeyListener(keyListener == null ? null : this.emojiEditTextHelper.getKeyListener(keyListener));
    }

    public EditTextTyped(Context context) {
        this(context, (AttributeSet) null);
    }

    private final EmojiEditTextHelper getEmojiEditTextHelper() {
        return this.emojiEditTextHelper;
    }

    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {

        // Content that reaches the view itself is inserted by the standard text listener, which
        // handles text and plain-text conversion.
        return new TextViewOnReceiveContentListener().onReceiveContent(this, payload);
    }
}
