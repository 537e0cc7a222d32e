/*
 * Supplies one dependency for an activity on each invoke, resolved from the activity's Koin scope.
 * The kind byte fixed at construction picks which type is resolved.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Reflection;

public final class DependencyProvider3 implements Provider2 {
    public final byte kind;
    public final ComponentActivity scope;

    public DependencyProvider3(ComponentActivity featureFlags, byte kind) {
        this.kind = kind;
        this.scope = featureFlags;
    }

    @Override
    public final Object invoke() {
        final byte kind = this.kind;
        final ComponentActivity scope = this.scope;
        // Kind 0 resolves ServerInfoRepository, 1 EventHub and 2 StreamHandle, each with no
        // qualifier or parameters; any other kind returns the activity itself.
        switch(kind) {
            case 0:

                return ThemeUtils.getKoinScope(scope).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            case 1:

                return ThemeUtils.getKoinScope(scope).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
            case 2:

                return ThemeUtils.getKoinScope(scope).get(Reflection.getOrCreateKotlinClass(StreamHandle.class), null, null);
            default:

                return scope;
        }
    }
}
