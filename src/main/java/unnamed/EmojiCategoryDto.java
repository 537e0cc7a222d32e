package unnamed;

/**
 * One custom emoji category of the admin API, filled by Gson. Only the name is read.
 */
public final class EmojiCategoryDto {
    private final String name = null;

    public final String getName() {
        return this.name;
    }
}
