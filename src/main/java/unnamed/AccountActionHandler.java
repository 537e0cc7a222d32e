package unnamed;

/**
 * Callbacks for the links of a post: a URL, a mentioned account, a hashtag. Every callback
 * defaults to a no-op, so implementers override only what they use; the other names hand on to them.
 */
public interface AccountActionHandler {
    default void onViewUrl(String url) {
    }

    default void onViewAccount(String id) {
    }

    default void onViewTag(String tag) {
    }

    default void onUrlClick(String url) {
        onViewUrl(url);
    }

    default void onMentionClick(String id) {
        onViewAccount(id);
    }

    /** A custom emoji tapped in the text, by its name. */
    default void onEmojiSelected(String name) {
    }

    default void onHashtagClick(String tag) {
        onViewTag(tag);
    }

    /** A hashtag of the text, without its '#' (LinkHelper's tag spans, LinkSpan kind 0). */
    default void openLink(String tag) {
        onViewTag(tag);
    }

    /** A mentioned account, by its id (LinkHelper's mention spans, LinkSpan's other kinds). */
    default void openTarget(String accountId) {
        onViewAccount(accountId);
    }

    default void handle(String accountId) {
        onViewAccount(accountId);
    }

    default void onAction(String accountId) {
        onViewAccount(accountId);
    }

    /** A mentioned account's avatar (MentionAvatarsView), by the account's id. */
    default void openAvatar(String accountId) {
        onViewAccount(accountId);
    }
}
