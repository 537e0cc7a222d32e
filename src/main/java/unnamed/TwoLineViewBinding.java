package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding with two TextViews (primary & secondary); the primary one is the root view.
 */
public final class TwoLineViewBinding implements ViewBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    public TwoLineViewBinding(final TextView primaryInfo, final TextView secondaryInfo) {
        primaryText = primaryInfo;
        secondaryText = secondaryInfo;
    }

    @Override
    public final View getRoot() {
        // A TextView holds no child views, so secondaryText lies outside the returned root.
        return primaryText;
    }
}
