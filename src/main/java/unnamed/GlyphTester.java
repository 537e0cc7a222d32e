package unnamed;

import android.text.TextPaint;

/** Checks whether the system font draws an emoji sequence itself, with a small text paint. */
public final class GlyphTester {
    /** A per-thread builder the sequence to test is copied into. */
    public static final ThreadLocal builderCache = new ThreadLocal();

    public final TextPaint emojiData;

    public GlyphTester() {
        this.emojiData = new TextPaint();
        this.emojiData.setTextSize(10.0f);
    }
}
