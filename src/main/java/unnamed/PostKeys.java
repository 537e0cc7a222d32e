package unnamed;

import com.fenbevex.tusky.entity.Status;

/** The key of a post's row in the admin post lists, which its running action shares: the post's id. */
public final class PostKeys {
    private PostKeys() {
    }

    public static String keyOf(Status status) {
        return status.getId();
    }
}
