package unnamed;

import android.app.Activity;

/**
 * Work bound to an activity; a DestroyAwareTask runs it only while the activity is not destroyed.
 */
public abstract class ActivityTask {
    public final Activity activity;

    public ActivityTask(Activity activity) {
        this.activity = activity;
    }

    public abstract void execute();
}
