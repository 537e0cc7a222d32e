/*
 * Supplier bound to an AccountBlockHandler. Kinds 0, 1 and 2 look up AccountManager,
 * ServerInfoRepository and StreamHandle in the handler's Koin scope, and any other kind returns
 * the handler itself.
 */
package unnamed;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class KoinServiceProvider2 implements Supplier {
    public final byte kind;
    public final AccountBlockHandler host;


    @Override
    public final Object get() {
        byte kind = this.kind;
        AccountBlockHandler host = this.host;
        switch(kind) {
            case 0:
                Scope scope = ThemeUtils.getKoinScope(host);
                // Each call asks the scope again, with no qualifier and no parameters.
                return scope.get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
            case 1:
                Scope scope2 = ThemeUtils.getKoinScope(host);
                return scope2.get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            case 2:
                Scope scope3 = ThemeUtils.getKoinScope(host);
                return scope3.get(Reflection.getOrCreateKotlinClass(StreamHandle.class), null, null);
            default:
                return host;
        }
    }

    public KoinServiceProvider2(AccountBlockHandler accountBlockHandler, byte kind) {
        this.kind = kind;
        this.host = accountBlockHandler;
    }
}
