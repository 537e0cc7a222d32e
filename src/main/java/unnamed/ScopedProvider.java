/*
 * Fetches a dependency from the Koin scope of the link sheet activity each time it is invoked,
 * with no qualifier or parameters. The kind byte picks the type, as documented on the constructor.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class ScopedProvider implements Provider2 {
    public final byte kind;
    public final LinkSheetActivity owner;

    /**
     * kind 0 yields ApiService; any other value yields ServerInfoRepository.
     */
    public ScopedProvider(LinkSheetActivity linkSheetActivity, byte kind) {
        // Nothing is resolved here; the lookup waits until invoke.
        this.kind = kind;
        this.owner = linkSheetActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LinkSheetActivity linkSheetActivity = this.owner;
                return ThemeUtils.getKoinScope(linkSheetActivity).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
            default:
                LinkSheetActivity linkSheetActivity2 = this.owner;
                return ThemeUtils.getKoinScope(linkSheetActivity2).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
        }
    }
}
