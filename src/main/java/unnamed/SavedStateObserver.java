/*
 * Lifecycle observer that connects one result callback, under one key, to a ResultRegistry. On
 * ON_START it registers the callback and its parsing factory in keyToCallback, then delivers any
 * already parsed pending result and any raw PendingResult saved in the registry's bundle, parsed
 * through the factory. ON_STOP removes only the callback mapping, while ON_DESTROY unregisters the
 * key from the registry entirely.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class SavedStateObserver implements LifecycleEventObserver {
    public final String key;
    public final Callback callback;
    public final Utils factory;
    public final ResultRegistry registry;

    public SavedStateObserver(ResultRegistry registry, String key, Callback callback, Utils factory) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.factory = factory;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
        ResultRegistry registry = this.registry;
        Map map = registry.keyToCallback;
        String str = this.key;
        if (startEvent == event) {
            Bundle bundle = registry.pendingResults;
            LinkedHashMap linkedHashMap = registry.parsedPendingResults;
            Callback callback = this.callback;
            Utils factory = this.factory;
            map.put(str, new CallbackAndContract(callback, factory));
            // The parsed result is removed before the callback runs, so it is delivered only once;
            // a parsed result and a bundled one can both be delivered in the same start.
            if (linkedHashMap.containsKey(str)) {
                Object obj = linkedHashMap.get(str);
                linkedHashMap.remove(str);
                callback.onResult(obj);
            }
            PendingResult result = (PendingResult) CompatUtils2.getParcelableCompat(bundle, str, PendingResult.class);
            if (result != null) {
                // The bundle entry is removed before parsing, so a later start does not deliver
                // the same result again.
                bundle.remove(str);
                callback.onResult(factory.parseResult(result.data, result.resultCode));
                return;
            }
            return;
        }
        // Stopping drops only the callback, so the key stays registered until destroy and results
        // can wait for the next start.
        if (Lifecycle.Event.ON_STOP == event) {
            map.remove(str);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(str);
        }
    }
}
