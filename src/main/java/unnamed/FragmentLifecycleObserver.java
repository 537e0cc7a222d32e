package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentLifecycleObserver implements DefaultLifecycleObserver {
    public final ViewBindingReleaser callback;
    public final MultiRoleHolder owner;

    public FragmentLifecycleObserver(MultiRoleHolder multiRoleHolder) {
        this.owner = multiRoleHolder;
        // A single callback instance is made up front, so onCreate and onDestroy hand the live data the same object.
        this.callback = new ViewBindingReleaser(multiRoleHolder);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner dataSourceProvider) {
        ((Fragment) this.owner.primary).getViewLifecycleOwnerLiveData().removeObserver(this.callback);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner dataSourceProvider) {
        ((Fragment) this.owner.primary).getViewLifecycleOwnerLiveData().observeForever(this.callback);
    }
}
