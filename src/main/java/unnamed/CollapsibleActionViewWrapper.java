/*
 * Adapts a platform CollapsibleActionView to the androidx interface by hosting it in a FrameLayout
 * and forwarding the expand and collapse calls. The constructor casts the view, so one without the
 * platform interface throws ClassCastException.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements androidx.appcompat.view.CollapsibleActionView {
    public final CollapsibleActionView wrapped;

    public CollapsibleActionViewWrapper(View actionView) {
        super(actionView.getContext());
        this.wrapped = (CollapsibleActionView)actionView;
        this.addView(actionView);
    }

    @Override
    public final void onActionViewCollapsed() {
        this.wrapped.onActionViewCollapsed();
    }

    @Override
    public final void onActionViewExpanded() {
        this.wrapped.onActionViewExpanded();
    }
}
