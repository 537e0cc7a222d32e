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

    default void onHashtagClick(String tag) {
        onViewTag(tag);
    }

    default void openLink(String url) {
        onViewUrl(url);
    }

    default void openTarget(String url) {
        onViewUrl(url);
    }

    default void handle(String accountId) {
        onViewAccount(accountId);
    }

    default void onAction(String accountId) {
        onViewAccount(accountId);
    }
}
