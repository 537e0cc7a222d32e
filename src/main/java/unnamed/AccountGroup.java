package unnamed;

import java.util.List;

/**
 * An emoji picker entry: the emoji shown ([value]), the emojis it stands for, and the lowercased
 * text a search matches against.
 */
public final class AccountGroup {
    public final CustomEmoji2 value;
    public final List emojis;
    public final String searchText;

    public AccountGroup(CustomEmoji2 value, List emojis, String searchText) {
        this.value = value;
        this.emojis = emojis;
        this.searchText = searchText;
    }
}
