/*
 * Looks up three views of the lists screen on a given Activity and keeps them for the screen's
 * state display.
 */
package unnamed;

import android.app.Activity;
import android.widget.ProgressBar;

import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;

/** The views of the lists screen (activity_lists) that its state shows in. */
public final class ActivityListsBinding {
    public final ProgressBar progressBar;
    public final StoredContentBanner storedContentBanner;
    public final BackgroundMessageView messageView;

    /**
     * Lookups happen once, here. The activity's content must be set first, or findViewById returns
     * null into the fields.
     */
    public ActivityListsBinding(Activity activity) {
        this.progressBar = activity.findViewById(R.id.progressBar);
        this.storedContentBanner = activity.findViewById(R.id.storedContentBanner);
        this.messageView = activity.findViewById(R.id.messageView);
    }
}
