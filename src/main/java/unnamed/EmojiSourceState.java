package unnamed;

import java.util.List;

/**
 * The emojis another source offers the picker, and whether they go before the server's own.
 */
public final class EmojiSourceState {
    public final List items;
    public final boolean takesPriority;

    public EmojiSourceState(List items, boolean takesPriority) {
        this.items = items;
        this.takesPriority = takesPriority;
    }

    /** No emojis, after the server's own. */
    public EmojiSourceState() {
        this(EmptyList.INSTANCE, false);
    }
}
