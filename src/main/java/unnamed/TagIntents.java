package unnamed;

import android.content.Context;
import android.content.Intent;

/** Opens a hashtag's timeline (AdminReportFragment's name for AppUtils3.createHashtagIntent). */
public final class TagIntents {
    private TagIntents() {
    }

    public static Intent forTag(Context context, String tag) {
        return AppUtils3.createHashtagIntent(context, tag);
    }
}
