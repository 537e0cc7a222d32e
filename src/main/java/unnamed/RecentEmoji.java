package unnamed;

/**
 * A custom emoji kept in the emoji preferences' recents or favourites with the keyword (the
 * normalised server name) whose list it belongs to; stored as JSON by Gson.
 */
public final class RecentEmoji {
    private final CustomEmoji2 emoji;
    private final String keyword;

    public RecentEmoji(CustomEmoji2 emoji, String keyword) {
        this.emoji = emoji;
        this.keyword = keyword;
    }

    /** A copy pointing at another emoji, with the same keyword. */
    public static RecentEmoji withEmoji(RecentEmoji entry, CustomEmoji2 emoji) {
        return new RecentEmoji(emoji, entry.keyword);
    }

    public CustomEmoji2 getEmoji() {
        return emoji;
    }

    public String getKeyword() {
        return keyword;
    }
}
