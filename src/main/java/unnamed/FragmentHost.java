package unnamed;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import social.ree.chudsky.R;

/**
 * The detail panes of the admin list screens (a report, an instance): a fragment shown in the
 * screen's adminDetailContainer, created with the admin account and the item it shows as its
 * arguments ("adminAccountId", "adminItemId", as the screens' own intents carry them). Beside the
 * list, its toolbar is kept at least as tall as the list's (minBesideHeight, which the screen
 * updates from its own toolbar).
 */
public abstract class FragmentHost extends BaseFragment {
    public int minBesideHeight;
    /**
     * The closing animation of a back gesture, set only while the screen removes this pane; a pane
     * that takes it over clears it, else the screen ends it at once.
     */
    public ValueAnimator animator;

    /** The admin account the pane acts for, -1 without one. */
    public long getAccountId() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getLong("adminAccountId", -1L) : -1L;
    }

    /** The id of the item the pane shows. */
    public String getAdminItemId() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString("adminItemId") : null;
    }

    /**
     * Beside the list, the pane's toolbar takes the list toolbar's height as its minimum, so the
     * two line up.
     */
    public void updateToolbarAppearance() {
        View view = getView();
        View toolbar = view != null ? view.findViewById(R.id.toolbar) : null;
        if (toolbar == null) {
            return;
        }
        if (getActivity() instanceof Subscriber && ((Subscriber) getActivity()).getScope() == LayoutMode.BESIDE_LIST) {
            toolbar.setMinimumHeight(this.minBesideHeight);
        }
    }
}
