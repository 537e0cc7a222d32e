package unnamed;

import kotlin.jvm.internal.Reflection;

public final class ServiceProvider5 implements Provider2 {
    public final byte kind;
    public final KoinHolder holder;

    public ServiceProvider5(KoinHolder koinHolder, byte b) {
        this.kind = b;
        this.holder = koinHolder;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        KoinHolder koinHolder = this.holder;
        switch (b) {
            case 0:
                return ThemeUtils.getKoinScope(koinHolder).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
            default:
                return ThemeUtils.getKoinScope(koinHolder).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
        }
    }
}
