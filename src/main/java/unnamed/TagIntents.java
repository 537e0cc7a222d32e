package unnamed;

import android.content.Context;
import android.content.Intent;

import com.fenbevex.tusky.ViewTagActivity;

/** Opens a hashtag's timeline. */
public final class TagIntents {
    private TagIntents() {
    }

    public static Intent forTag(Context context, String tag) {
        return ViewTagActivity.getIntent(context, tag);
    }
}
