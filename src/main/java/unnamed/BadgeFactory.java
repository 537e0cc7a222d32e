package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;

/** Starts activities with a custom transition. */
public final class BadgeFactory {
    private BadgeFactory() {
    }

    /** Starts the intent with the given enter and exit animations. */
    public static void startActivityWithTransition(Activity activity, Intent intent, int enterAnim, int exitAnim) {
        activity.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(activity, enterAnim, exitAnim).toBundle());
    }
}
