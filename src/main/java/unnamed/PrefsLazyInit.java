/*
 * Supplies a dependency for AppUpdatesPreferenceFragment, chosen by type. Types 0 to 2 resolve
 * AutoUpdateState, AppUpdateManager or SubscriptionManager from the fragment's Koin scope, and any
 * other type returns the fragment itself.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class PrefsLazyInit implements Provider2 {
    public final byte type;
    public final AppUpdatesPreferenceFragment scope;

    public PrefsLazyInit(AppUpdatesPreferenceFragment scope, byte type) {
        this.type = type;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                // Nothing is cached here, so each invoke repeats the scope lookup.
                Object scope = ThemeUtils.getKoinScope(this.scope)
                        .get(Reflection.getOrCreateKotlinClass(AutoUpdateState.class), null, null);
                return scope;
            }
            case 1: {
                Object scope = ThemeUtils.getKoinScope(this.scope)
                        .get(Reflection.getOrCreateKotlinClass(AppUpdateManager.class), null, null);
                return scope;
            }
            case 2: {
                Object scope = ThemeUtils.getKoinScope(this.scope)
                        .get(Reflection.getOrCreateKotlinClass(SubscriptionManager.class), null, null);
                return scope;
            }
            default: {
                return this.scope;
            }
        }
    }
}
