package unnamed;

import kotlin.jvm.functions.Function1;

/** Tests on parsed markup pieces, for picking the emojis and mentions out of a text. */
public final class PieceFilters {
    public static final Function1<Object, Boolean> accountEmojiFilter = piece -> piece instanceof EmojiNode;
    public static final Function1<Object, Boolean> noteEmojiFilter = piece -> piece instanceof EmojiNode;
    public static final Function1<Object, Boolean> mentionFilter = piece -> piece instanceof MentionNode;

    private PieceFilters() {
    }
}
