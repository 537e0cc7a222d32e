/*
 * Groups the stored-content banner's icon, message text and retry button with the banner itself,
 * so callers reach each view through a final field, and getRoot hands back that same banner as the
 * ViewBinding root.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.StoredContentBanner;
import com.google.android.material.button.MaterialButton;

/** The stored-content banner's views (layout view_stored_content_banner, inflated into the banner). */
public final class StoredContentBannerBinding implements ViewBinding {
    public final StoredContentBanner root;
    public final ImageView icon;
    public final TextView message;
    public final MaterialButton retry;

    public StoredContentBannerBinding(StoredContentBanner root, ImageView icon, TextView message, MaterialButton retry) {
        this.root = root;
        this.icon = icon;
        this.message = message;
        this.retry = retry;
    }

    /**
     * Returns the banner typed as StoredContentBanner rather than a plain View, so callers need no
     * cast.
     */
    @Override
    public StoredContentBanner getRoot() {
        return root;
    }
}
