/*
 * Finds four views of the announcements screen on an Activity whose content is already set, and
 * holds them for the screen's state display.
 */
package unnamed;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;

/** The views of the announcements screen (activity_announcements) that its state shows in. */
public final class ActivityAnnouncementsBinding {
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final StoredContentBanner storedContentBanner;
    public final BackgroundMessageView messageView;

    /**
     * Each lookup runs once, here. If this is called before the activity has its content view,
     * findViewById yields null and the fields stay null for good.
     */
    public ActivityAnnouncementsBinding(Activity activity) {
        this.progressBar = activity.findViewById(R.id.progressBar);
        this.swipeRefreshLayout = activity.findViewById(R.id.swipeRefreshLayout);
        this.storedContentBanner = activity.findViewById(R.id.storedContentBanner);
        this.messageView = activity.findViewById(R.id.messageView);
    }
}
