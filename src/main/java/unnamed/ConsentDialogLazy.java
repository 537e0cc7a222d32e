package unnamed;

import kotlin.jvm.internal.Reflection;

/**
 * The app-update consent dialog's lazies (the name LazyInitializer takes in that dialog): kind 0 the
 * stored accounts (AccountManager, from the dialog's Koin scope), kind 1 the dialog itself, whose
 * view-model store holds its AutoUpdateViewModel.
 */
public final class ConsentDialogLazy implements Provider2 {
    public final AppUpdateConsentDialog dialog;
    public final byte kind;

    public ConsentDialogLazy(AppUpdateConsentDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return ThemeUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
        }
        return this.dialog;
    }
}
