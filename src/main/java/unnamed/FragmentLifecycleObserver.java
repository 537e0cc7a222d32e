package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentLifecycleObserver implements bt1 {
    public final TaggedCallback callback;
    public final MultiRoleHolder owner;

    public FragmentLifecycleObserver(MultiRoleHolder multiRoleHolder) {
        this.owner = multiRoleHolder;
        // A single callback instance is made up front, so i and onDestroy hand f0 the same object.
        this.callback = new TaggedCallback(multiRoleHolder, (byte) 8);
    }

    @Override // unnamed.bt1
    public final void onDestroy(DataSourceProvider dataSourceProvider) {
        ((Fragment) this.owner.primary).f0.e(this.callback);
    }

    @Override // unnamed.bt1
    public final void i(DataSourceProvider dataSourceProvider) {
        ((Fragment) this.owner.primary).f0.c(this.callback);
    }
}
