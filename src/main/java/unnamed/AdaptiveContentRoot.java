/*
 * A view binding that pairs an AdaptiveContentLayout with a toolbar binding and reports the layout
 * as its root view.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.fenbevex.tusky.view.AdaptiveContentLayout;

public final class AdaptiveContentRoot implements ViewBinding {
    public final AdaptiveContentLayout layout;
    public final ToolbarBinding bindings;

    public AdaptiveContentRoot(
            final AdaptiveContentLayout layout,
            final ToolbarBinding bindings
    ) {
        this.layout = layout;
        this.bindings = bindings;
    }

    @Override
    public final View getRoot() {
        return this.layout;
    }
}
