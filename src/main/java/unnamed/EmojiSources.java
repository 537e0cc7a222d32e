package unnamed;

/** Makes emoji image sources from absolute URLs and from paths on the active account's instance. */
public final class EmojiSources {
    private EmojiSources() {
    }

    public static EmojiSource fromUrl(String url) {
        return new EmojiSource(url);
    }

    // A path needs the instance's domain; without one there is no source.
    public static EmojiSource fromPath(String path, String domain) {
        if (domain == null) {
            return null;
        }
        return new EmojiSource("https://" + domain + path);
    }
}
