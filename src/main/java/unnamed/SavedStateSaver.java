/*
 * Acts as a SavedStateProvider for a holder of saved-state handles. performRestore takes the
 * bundle stored under the SavedStateHandlesProvider key from the registry once, merges it over any
 * earlier restored state, and then creates the lazily built handles holder. saveState returns that
 * restored state plus one sub-bundle per handle entry, and clears the restored flag so the next
 * performRestore runs again.
 */
package unnamed;

import kotlin.Pair;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {

    /**
     * True from performRestore until the next saveState; while it is set, performRestore returns
     * at once.
     */
    public boolean restored;

    public final MergedLibraryStateHolder registry;

    /**
     * Created on first access, from the owner, through a ViewModelFactory3 of mode 14.
     */
    public final Lazy handlesProvider;

    /**
     * Null until the first performRestore.
     */
    public Bundle restoredState;

    public SavedStateSaver(final MergedLibraryStateHolder savedStateRegistry, final ConfigHolder2 viewModelStoreOwner) {
        savedStateRegistry.getClass();
        this.registry = savedStateRegistry;
        final ViewModelFactory3 factoryProducer = new ViewModelFactory3(viewModelStoreOwner, (byte) 14);
        this.handlesProvider = LazyKt.lazy(factoryProducer);
    }

    @Override
    public final Bundle saveState() {
        final Pair[] pairs = new Pair[0];
        // Starts from an empty bundle and copies in the restored state first, so entries saved
        // below replace restored keys of the same name.
        Bundle outState = LazyFactory.bundleOf(Arrays.copyOf(pairs, pairs.length));
        final Bundle bundle1 = this.restoredState;
        if (bundle1 != null) {
            outState.putAll(bundle1);
        }
        final Set entries = ((LinkedMapHolder) this.handlesProvider.getValue()).entries.entrySet();
        final Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            final String key = (String) entry.getKey();
            final Bundle bundle2 = ((SavedStateRegistry.SavedStateProvider) ((SavedStateStore) entry.getValue()).registry.stateProvider).saveState();
            // Empty bundles are skipped, so an entry with nothing to save keeps any restored value
            // under its key.
            if (!bundle2.isEmpty()) {
                key.getClass();
                outState.putBundle(key, bundle2);
            }
        }
        this.restored = false;
        return outState;
    }

    public final void performRestore() {
        if (this.restored) {
            return;
        }
        final Bundle consumedRestoredState = this.registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
        final Pair[] pairs = new Pair[0];
        final Bundle res = LazyFactory.bundleOf(Arrays.copyOf(pairs, pairs.length));
        final Bundle restoredStake = this.restoredState;
        if (restoredStake != null) {
            res.putAll(restoredStake);
        }
        // Values just consumed are put in last, so they win over earlier restored values with the
        // same key; a null result adds nothing.
        if (consumedRestoredState != null) {
            res.putAll(consumedRestoredState);
        }
        this.restoredState = res;
        this.restored = true;
        // Forces the handles holder to be created
        LinkedMapHolder handles = (LinkedMapHolder) this.handlesProvider.getValue();
    }
}
