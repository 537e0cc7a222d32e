/*
 * Stores keyed saved state in a StateRegistry, beside a map whose entries may be providers that
 * receive restored values. get prefers a live flow's current value and falls back to the registry
 * defaults. getStateFlow creates a state holder for a key on first request, seeded from an
 * existing default or the given initial value. putValue validates a value, hands it to any
 * matching provider and then records it in the registry.
 */
package unnamed;

import java.util.LinkedHashMap;
import kotlinx.coroutines.flow.StateFlow;

public final class SavedStateStore {
    public final StateRegistry registry;

    public final LinkedHashMap values;

    public SavedStateStore() {
        this.values = new LinkedHashMap();
        // The no-argument form starts from Defaults.EMPTY instead of a given initial state.
        this.registry = new StateRegistry(Defaults.EMPTY);
    }

    public SavedStateStore(ObjectArrayList initialState) {
        this.values = new LinkedHashMap();
        this.registry = new StateRegistry(initialState);
    }

    public final Object get(String key) {
        StateRegistry registry = this.registry;
        LinkedHashMap defaults = (LinkedHashMap)registry.defaults;
        LinkedHashMap flows = (LinkedHashMap)registry.flows;
        try {
            final ValueHolder value = (ValueHolder)flows.get(key);
            if (value != null) {
                final Object value2 = ((StateFlow)value).getValue();
                // A flow holding null falls through to the stored default, so a null value never
                // hides a default.
                if (value2 != null) {
                    return value2;
                }
            }
            return defaults.get(key);
        }
        catch (ClassCastException ex) {
            // A mistyped entry is removed under this key from defaults and both flow maps, and
            // null is returned, so the next lookup starts clean.
            defaults.remove(key);
            ((LinkedHashMap)registry.otherFlows).remove(key);
            flows.remove(key);
            return null;
        }
    }

    public final StateFlow getStateFlow(String key, String initialValue) {
        StateRegistry registry = this.registry;
        LinkedHashMap flows = (LinkedHashMap)registry.flows;
        // A key already present in flows is served from there even while it maps to null; any
        // other key is kept in otherFlows instead.
        if (flows.containsKey(key)) {
            Object create;
            if ((create = flows.get(key)) == null) {
                LinkedHashMap defaults = (LinkedHashMap)registry.defaults;
                // An existing default wins over initialValue: with default "x" and initialValue
                // "y", the holder starts at "x".
                if (!defaults.containsKey(key)) {
                    defaults.put(key, initialValue);
                }
                create = StateFactory.create(defaults.get(key));
                flows.put(key, create);
            }
            return ThemeUtils.wrapCallbackFlow((ValueHolder) create);
        }
        final LinkedHashMap otherFlows = (LinkedHashMap)registry.otherFlows;
        Object create2;
        if ((create2 = otherFlows.get(key)) == null) {
            LinkedHashMap defaults2 = (LinkedHashMap)registry.defaults;
            if (!defaults2.containsKey(key)) {
                defaults2.put(key, initialValue);
            }
            create2 = StateFactory.create(defaults2.get(key));
            otherFlows.put(key, create2);
        }
        return ThemeUtils.wrapCallbackFlow((ValueHolder) create2);
    }

    public final void putValue(Object current, String key) {
        // A null key throws NullPointerException before any state changes.
        key.getClass();
        if (SavedStateValidator.isValid(current)) {
            final Object value = this.values.get(key);
            final SavedStateProvider provider = (value instanceof SavedStateProvider) ? (SavedStateProvider) value : null;
            if (provider != null) {
                // The provider receives the value before the registry records it.
                provider.restore(current);
            }
            this.registry.set(current, key);
            return;
        }
        // A null value that fails validation throws NullPointerException here; any other rejected
        // value reaches ErrorReporter.fail with its class.
        current.getClass();
        ErrorReporter.fail("Can't put value with type ", current.getClass(), " into saved state");
    }
}
