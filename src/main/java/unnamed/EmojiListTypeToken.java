package unnamed;

import java.util.List;

/**
 * This empty subclass keeps List<? extends MisskeyNote> in its generic superclass signature.
 */
public final class EmojiListTypeToken extends z88<List<? extends MisskeyNote>> {
}
