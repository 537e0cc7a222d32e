/*
 * Declares page-level and status-level action callbacks, plus a default helper that closes the
 * implementer when it is an Activity.
 */
package unnamed;

import android.app.Activity;

import com.fenbevex.tusky.entity.Status;

public interface StatusActionListener {
    void onPageAction(int actionId);

    void onStatusAction(Status status);

    /**
     * Calls finish only when the implementer is an Activity, and does nothing for any other class.
     */
    default void finishIfActivity() {
        Activity selfActivity;
        if (this instanceof Activity) {
            selfActivity = (Activity) this;
        } else {
            selfActivity = null;
        }
        if (selfActivity != null) {
            selfActivity.finish();
        }
    }
}
