package unnamed;

/**
 * What the emoji gossip check (EmojiGossipCheck) is asked about: the user's relationship with the
 * account whose post carries other servers' emojis, or null when it is not known.
 */
public final class ExecuteActionContinuation {
    public final Relationship account;

    public ExecuteActionContinuation(Relationship account) {
        this.account = account;
    }
}
