package unnamed;

import java.util.LinkedHashMap;

/**
 * A node of the emoji trie (EmojiShortcodes2's keyword trie): children by next char, and the emoji
 * whose spelling ends here, or null.
 */
public final class EmojiTrieNode {
    public final LinkedHashMap children = new LinkedHashMap();
    public String keyword;
}
