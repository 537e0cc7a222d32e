package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinComponent;

/**
 * A reply preview's services from Koin, by kind: 0 the status cache (StatusCache), 1 the account
 * manager (AccountManager), 2 the translator (TranslationManager).
 */
public final class LazyServiceFactory implements Function0 {
    public final KoinComponent component;
    public final byte kind;

    public LazyServiceFactory(KoinComponent component, byte kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Class type = kind == 0 ? StatusCache.class : kind == 1 ? AccountManager.class : TranslationManager.class;
        return component.getKoin().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }
}
