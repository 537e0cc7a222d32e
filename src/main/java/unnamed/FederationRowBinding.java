/*
 * Holds the views of one admin federation row, so an adapter can fill its title, subtitle, lines
 * and meta text and wire its more button without looking them up again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of item_admin_federation_row: an admin row's title, subtitle, lines and details, and its actions button. */
public final class FederationRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final TextView lines;
    public final TextView meta;
    public final ImageButton more;

    public FederationRowBinding(LinearLayout root, TextView title, TextView subtitle, TextView lines, TextView meta, ImageButton more) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.lines = lines;
        this.meta = meta;
        this.more = more;
    }

    /** Inflates a row for [parent] without attaching it (the caller adds it). */
    public static FederationRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // row to it. A layout root that is not a LinearLayout fails this cast.
        LinearLayout root = (LinearLayout) inflater.inflate(social.ree.chudsky.R.layout.item_admin_federation_row, parent, false);
        // Each child is found by id, so an id missing from the layout leaves that field null
        // instead of failing here.
        return new FederationRowBinding(root, root.findViewById(social.ree.chudsky.R.id.title), root.findViewById(social.ree.chudsky.R.id.subtitle),
                root.findViewById(social.ree.chudsky.R.id.lines), root.findViewById(social.ree.chudsky.R.id.meta), root.findViewById(social.ree.chudsky.R.id.more));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
