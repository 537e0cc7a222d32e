package unnamed;

import java.util.List;

/**
 * What the emoji picker searches besides the server's own emojis: the instance the emojis come
 * from, its saved emojis, and whether they are remote (named "shortcode@domain").
 */
public final class EmojiSearchState {
    public final String instance;
    public final List entries;
    public final boolean remote;

    public EmojiSearchState(String instance, List entries, boolean remote) {
        this.instance = instance;
        this.entries = entries;
        this.remote = remote;
    }

    /** No instance, no emojis, local. */
    public EmojiSearchState() {
        this(null, EmptyList.INSTANCE, false);
    }
}
