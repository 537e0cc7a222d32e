package unnamed;

import android.os.Message;

/**
 * A pooled holder of one handler message; a {@link MessagePool} fills {@link #message} when it
 * hands the holder out.
 */
public final class MessageWrapper {
    public Message message;
}
