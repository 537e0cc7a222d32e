// Stand-in for androidx.emoji2:emoji2-views EmojiEditText (not served by any registry): a EditText that
// draws emoji through emoji2-views-helper's EmojiEditTextHelper (key listener and input connection), as
// the library's class does.
package androidx.emoji2.widget;

import android.content.Context;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

public class EmojiEditText extends EditText {
    private EmojiEditTextHelper emojiEditTextHelper;

    public EmojiEditText(Context context) {
        super(context);
        init();
    }

    /**
     * This stub reads no maxEmojiCount from the layout attributes, unlike the library's
     * EmojiEditText, which reads it and applies it through setMaxEmojiCount.
     */
    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setKeyListener(getEmojiEditTextHelper().getKeyListener(getKeyListener()));
    }

    @Override
    public void setKeyListener(KeyListener keyListener) {
        super.setKeyListener(keyListener == null ? null : getEmojiEditTextHelper().getKeyListener(keyListener));
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return getEmojiEditTextHelper().onCreateInputConnection(connection, outAttrs);
    }

    private EmojiEditTextHelper getEmojiEditTextHelper() {
        if (emojiEditTextHelper == null) {
            emojiEditTextHelper = new EmojiEditTextHelper(this);
        }
        return emojiEditTextHelper;
    }
}
