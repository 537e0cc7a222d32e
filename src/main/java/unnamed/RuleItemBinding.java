/*
 * Lets code that accepts any ViewBinding reach a rule row's layout; getRoot returns the
 * ConstraintLayout passed to the constructor.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A rule row's views (RuleViewHolder): its ConstraintLayout root. */
public final class RuleItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public RuleItemBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
