package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.fenbevex.tusky.components.discovery.DiscoveryActivity;

/**
 * The show-more button of a post version behind a warning (kind 3): the button goes and the
 * version's text, poll options and media take its place.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final byte kind;
    public final View button;
    public final DiscoveryActivity activity;
    public final StatusRevision revision;
    public final LinearLayout layout;

    public ViewClickAction(View button, DiscoveryActivity activity, StatusRevision revision, LinearLayout layout, byte kind) {
        this.kind = kind;
        this.button = button;
        this.activity = activity;
        this.revision = revision;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.removeView(this.button);
        DiscoveryActivity.addRevisionViews(this.activity, this.revision, this.layout);
    }
}
