package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

/** A lazy value that hands on the owner whose store keeps a screen's view model. */
public abstract class StoreOwnerProvider {
    public final ViewModelStoreOwner owner;

    protected StoreOwnerProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }
}
