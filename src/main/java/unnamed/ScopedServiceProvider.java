/*
 * Koin-backed supplier that looks up one dependency from a scope each time get is called.
 */
package unnamed;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves one dependency from the scope, chosen by kind. Any kind other than 0, 1 or 2 yields the
 * current account from AccountManager.
 */
public final class ScopedServiceProvider implements ValueSupplier {
    public final byte kind;
    public final Scope scope;

    public ScopedServiceProvider(Scope scope, byte kind) {
        this.kind = kind;
        this.scope = scope;
    }

    /**
     * Nothing is cached: each call resolves from the scope again, and kind 2 builds a new
     * PendingSyncChecker around the resolved pager every time.
     */
    @Override
    public final Object get() {
        Scope scope = this.scope;
        byte b = this.kind;
        switch (b) {
            case 0:
                return (NotificationPager) scope.get(Reflection.getOrCreateKotlinClass(NotificationPager.class), null, null);
            case 1:
                return (FeatureFlags) scope.get(Reflection.getOrCreateKotlinClass(FeatureFlags.class), null, null);
            case 2:
                return new PendingSyncChecker((NotificationPager) scope.get(Reflection.getOrCreateKotlinClass(NotificationPager.class), null, null));
            default:
                return ((AccountManager) scope.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null)).activeAccount;
        }
    }
}
