/*
 * Handle for a Koin scope registered under a string key; closing it removes that scope's entry
 * from the owner's registry map. Nothing happens when no scope is stored under the key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import org.koin.core.scope.Scope;

public final class RegistryHandle implements AutoCloseable {
    public final String key;
    public final RegistryOwner owner;

    public RegistryHandle(String str, RegistryOwner registryOwner) {
        this.key = str;
        this.owner = registryOwner;
    }

    @Override
    public final void close() {
        final StatusViewHolder statusViewHolder = this.owner.scopeRegistry;
        statusViewHolder.getClass();
        final ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) statusViewHolder.extra;
        // Scopes are looked up by key in the map held in scopeRegistry.extra.
        final Scope koinScope = (Scope) concurrentHashMap.get(this.key);
        if(koinScope != null) {
            final MultiHolder multiHolder = ((RegistryOwner) statusViewHolder.owner).instanceHolder;
            multiHolder.getClass();
            final ScopedInstance[] scopedInstanceArr = (ScopedInstance[]) ((ConcurrentHashMap) multiHolder.secondary).values().toArray(new ScopedInstance[0]);
            final ArrayList arrayList = new ArrayList();

            for(final ScopedInstance scopedInstance : scopedInstanceArr) {
            }
            final Iterator it = arrayList.iterator();
            if(it.hasNext()) {
                throw Api26_Android.nextAsThrowable(it);
            }
            // The entry is removed by the scope's own scopeId, not by key.
            concurrentHashMap.remove(koinScope.scopeId);
        }
    }
}
