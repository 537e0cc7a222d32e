/*
 * Builds the intent that opens the thread of the status with the given id and url, using
 * ViewThreadActivity.getIntent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.fenbevex.tusky.ViewThreadActivity;

/** Opens a status' thread. */
public final class ThreadIntents {
    private ThreadIntents() {
    }

    public static Intent forStatus(Context context, String id, String url) {
        return ViewThreadActivity.getIntent(context, id, url);
    }
}
