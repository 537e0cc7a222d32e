/*
 * Looks up a dependency, on each call to invoke, from the scope that ThemeUtils.getKoinScope
 * returns for a ComponentCallbacks holder. Kind 0 returns the EventHub and any other kind returns
 * the PreferenceStore. Only the holder is kept, so nothing is looked up at construction.
 */
package unnamed;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;

public final class ServiceProvider5 implements Provider2 {
    public final byte kind;
    public final ComponentCallbacks holder;

    public ServiceProvider5(ComponentCallbacks koinHolder, byte b) {
        this.kind = b;
        this.holder = koinHolder;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        ComponentCallbacks koinHolder = this.holder;
        switch (b) {
            case 0:
                return ThemeUtils.getKoinScope(koinHolder).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
            default:
                return ThemeUtils.getKoinScope(koinHolder).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
        }
    }
}
