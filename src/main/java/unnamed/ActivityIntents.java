package unnamed;

import android.content.Context;
import android.content.Intent;

import com.fenbevex.tusky.components.search.SearchActivity;

/** Intents that open the app's screens. */
public final class ActivityIntents {
    private ActivityIntents() {
    }

    /** The search screen, on its first page. */
    public static Intent createSearchIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }
}
