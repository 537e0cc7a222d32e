package unnamed;

import android.content.Context;
import android.content.Intent;

import com.fenbevex.tusky.ViewMediaActivity;

import java.util.List;

/** Opens a post's media in the media viewer. */
public final class MediaIntents {
    private MediaIntents() {
    }

    /** items are the viewer's {@link Draft}s (an attachment with its status' id and url). */
    public static Intent forAttachments(Context context, List items, int index) {
        return ViewMediaActivity.newIntent(context, items, index);
    }
}
