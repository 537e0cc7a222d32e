package unnamed;

import android.text.style.RelativeSizeSpan;

/** A reaction's emoji that has no image, drawn as text at the reaction's emoji scale. */
public final class FallbackEmojiSpan extends RelativeSizeSpan {
    public FallbackEmojiSpan(float scale) {
        super(scale);
    }
}
