package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * Watches a fragment's view lifecycle owners for a view-binding holder (MultiRoleHolder: primary
 * the fragment, tertiary the binding last made): when a view is destroyed the cached binding goes,
 * so the next view gets a binding of its own.
 */
public final class ViewBindingReleaser implements Observer<LifecycleOwner> {
    public final MultiRoleHolder holder;

    public ViewBindingReleaser(MultiRoleHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onChanged(LifecycleOwner viewLifecycleOwner) {
        // The owner is null while the fragment has no view.
        if (viewLifecycleOwner == null) {
            return;
        }
        viewLifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                holder.tertiary = null;
            }
        });
    }
}
