package unnamed;

/** A mention of a parsed MFM text: the user name and the host, null for a local user. */
public final class MentionNode implements MathSpec {
    public final String username;
    public final String host;

    public MentionNode(String username, String host) {
        this.username = username;
        this.host = host;
    }
}
