package unnamed;

/** The server an emoji action of the compose screen works on: tagged on its root view. */
public final class EmojiServerTag {
    public final String domain;
    public final Long accountId;

    public EmojiServerTag(String domain, Long accountId) {
        this.domain = domain;
        this.accountId = accountId;
    }
}
