/*
 * Fetches one dependency each time b() is called. It passes FlowHelpers.l the stored scope, asks
 * the result for the Kotlin class of the chosen type with null qualifier and parameters, and
 * returns what comes back.
 */
package unnamed;

import android.content.ComponentCallbacks;
import kotlin.jvm.internal.Reflection;

/**
 * mode picks the type looked up in scope: 0 ApiService, 1 EventHub, 2 ServerInfoRepository, anything
 * else PreferenceStore. Every call performs the lookup.
 */
public final class KoinProvider implements NoArgFunction {
    /**
     * Fixed at construction, so one instance always resolves the same type.
     */
    public final byte mode;
    /**
     * The component handed to FlowHelpers.l on every lookup.
     */
    public final ComponentCallbacks scope;

    public KoinProvider(ComponentCallbacks scope, byte mode) {
        this.mode = mode;
        this.scope = scope;
    }

    @Override
    public final Object b() {
        // Each branch differs only in the class it asks for.
        switch (this.mode) {
            case 0:
                return FlowHelpers.l(this.scope).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
            case 1:
                return FlowHelpers.l(this.scope).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
            case 2:
                return FlowHelpers.l(this.scope).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            default:
                return FlowHelpers.l(this.scope).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
        }
    }
}
