package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Reflection;

/**
 * The emoji picker dialog's lazily resolved dependencies, each looked up in the app's Koin scope:
 * kind 0 the shared preferences (its recents and favourites), 1 the account manager, 2 the emoji
 * reaction sender, 3 the federated emoji post service, 4 the per-account API factory; kind 5 is
 * the owner of the store that keeps the picker's view model, the hosting activity, so the dialog
 * and its pages share one SearchViewModel2.
 */
public final class EmojiPickerProvider implements Provider2 {
    public final EmojiPickerDialog dialog;
    public final byte kind;

    public EmojiPickerProvider(EmojiPickerDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ThemeUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 1:
                return ThemeUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
            case 2:
                return ThemeUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(EmojiReactSender.class), null, null);
            case 3:
                return ThemeUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(FederatedEmojiPostService.class), null, null);
            case 4:
                return ThemeUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(RequestFactory2.class), null, null);
            default:
                return this.dialog.requireActivity();
        }
    }
}
