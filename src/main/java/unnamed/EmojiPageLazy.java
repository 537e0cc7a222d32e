package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Reflection;

/**
 * An emoji picker page's lazily resolved dependencies (EmojiPickerFragment), each looked up in its
 * Koin scope: kind 0 the federated emoji catalogue (InstanceRepository), 1 the look-up of an
 * account's own server emojis (FederatedEmojiLookup, over the app's Retrofit), 2 the app's
 * preferences.
 */
public final class EmojiPageLazy implements Provider2 {
    public final EmojiPickerFragment fragment;
    public final byte kind;

    public EmojiPageLazy(EmojiPickerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ThemeUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(InstanceRepository.class), null, null);
            case 1:
                return new FederatedEmojiLookup(new ClientFactory(org.koin.java.KoinJavaComponent.inject(retrofit2.Retrofit.class)));
            default:
                return ThemeUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        }
    }
}
