/*
 * Inflates the authorize row's layout and looks up its three child views by ID, failing at once
 * when any of them is absent. The binding holds the views for the code that fills the row, and
 * getRoot returns the inflated LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

/**
 * View binding of item_admin_hub_authorize: the row that asks for the admin permission the
 * account's token lacks (heading, explanation and the authorize button).
 */
public final class AuthorizeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView heading;
    public final TextView explanation;
    public final Button authorizeButton;

    public AuthorizeBinding(LinearLayout root, TextView heading, TextView explanation, Button authorizeButton) {
        this.root = root;
        this.heading = heading;
        this.explanation = explanation;
        this.authorizeButton = authorizeButton;
    }

    public static AuthorizeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and adding the view is
        // left to the caller.
        View root = inflater.inflate(R.layout.item_admin_hub_authorize, parent, false);
        // missingId names the view being looked up and moves to the next ID after each lookup
        // succeeds. When a lookup returns null, control falls through to the throw with missingId
        // naming the absent view; a missing explanation, for example, leaves R.id.explanation.
        int missingId = R.id.heading;
        TextView heading = (TextView) Objects2.findChildViewById(root, R.id.heading);
        if (heading != null) {
            missingId = R.id.explanation;
            TextView explanation = (TextView) Objects2.findChildViewById(root, R.id.explanation);
            if (explanation != null) {
                missingId = R.id.authorizeButton;
                Button authorizeButton = (Button) Objects2.findChildViewById(root, R.id.authorizeButton);
                if (authorizeButton != null) {
                    return new AuthorizeBinding((LinearLayout) root, heading, explanation, authorizeButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
