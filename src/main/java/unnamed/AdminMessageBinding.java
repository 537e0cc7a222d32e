/*
 * Holds a message row's text view as root, returned by getRoot, and as text; callers pass the same
 * view for both.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of item_admin_message, whose root is its text. */
public final class AdminMessageBinding implements ViewBinding {
    public final TextView root;
    public final TextView text;

    public AdminMessageBinding(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
