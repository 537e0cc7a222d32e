/*
 * Function objects chosen by kind: kind 0 maps a Status to a wrapper or null, and the other kinds
 * test a node's type.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public final class StatusPredicate implements Function1 {
    public static final StatusPredicate PUBLIC_ONLY = new StatusPredicate((byte) 0);
    public static final StatusPredicate EMOJI_FILTER = new StatusPredicate((byte) 1);
    public static final StatusPredicate EMOJI_MATCHER = new StatusPredicate((byte) 2);
    public static final StatusPredicate MENTION_FILTER = new StatusPredicate((byte) 3);
    public static final StatusPredicate MENTION_MATCHER = new StatusPredicate((byte) 4);

    public final byte kind;

    public StatusPredicate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                Status status = (Status) arg;
                status.getClass();
                StatusWrapper wrapper = new StatusWrapper(status);
                return Authenticator.hasVisibility(status, "public") ? null : wrapper;
            case 1:
                return arg instanceof EmojiNode;
            case 2:
                return arg instanceof EmojiNode;
            case 3:
                return arg instanceof MentionNode;
            default:
                return arg instanceof MentionNode;
        }
    }
}
