package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/** An emoji span the height of one line of text. */
public final class InlineEmojiSpan extends EmojiSpan {
    public InlineEmojiSpan(WeakReference<View> viewRef) {
        super(viewRef, 1.0);
    }
}
