package unnamed;

import android.view.View;

import social.ree.chudsky.R;

/**
 * Tells accessibility services once when the stored-content banner starts standing for another
 * server: domain is the server last told (null while the banner shows nothing).
 */
public final class StoredContentAnnouncer {
    public final View view;
    public String domain;

    public StoredContentAnnouncer(View view) {
        this.view = view;
    }

    public final void onDomainChanged() {
        String current = domain;
        if (current != null) {
            view.announceForAccessibility(view.getContext().getString(R.string.stored_content_announcement, current));
        }
    }
}
