package unnamed;

import androidx.emoji2.text.MetadataRepo;

public final class EmojiSequenceState {
    public final MetadataRepo emojiSource;
    public long flags;
    public CodepointInfo metadata;
    public int codePoint;
    public byte state = 1;
    public int pendingCodePoint = -1;
    public int sequenceLength;

    public EmojiSequenceState(MetadataRepo assetLoader) {
        this.emojiSource = assetLoader;
    }

    public final boolean hasCodePoints() {
        return ((this.flags >>> 16) & 65535) != 0;
    }

    public final void reset() {
        this.state = 1;
        this.pendingCodePoint = -1;
        this.flags = 0;
        this.sequenceLength = 0;
    }

    public final boolean isEmojiPresentation() {
        if (!hasCodePoints()) {
            return false;
        }
        if (((this.flags >>> 48) & 1) != 0) {
            return true;
        }
        // U+FE0F requests emoji presentation
        return this.codePoint == 65039;
    }
}
