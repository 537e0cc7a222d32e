/*
 * A provider whose invoke looks up a dependency in the scope of an EmojiReactionController,
 * choosing the type by a kind byte fixed at construction. The result comes back as Object, so the
 * caller has to cast it to the type its kind maps to.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.Reflection;

public final class KoinServiceProvider3 implements Provider2 {

    /**
     * Final and set once, so every invoke of one provider resolves the same type.
     */
    public final byte kind;
    public final EmojiReactionController component;

    public KoinServiceProvider3(EmojiReactionController component, byte kind) {
        this.kind = kind;
        this.component = component;
    }

    /**
     * No exception is caught here, so a failed lookup reaches the caller.
     */
    @Override
    public final Object invoke() {
        byte kind = this.kind;
        EmojiReactionController component = this.component;
        // kind picks what is looked up in the component's scope: 1 gives ServerInfoRepository and 2
        // gives EventHub. Every other value, including 0 and negative bytes, gives
        // SharedPreferences. The lookup runs on every call.
        switch (kind) {
            case 0:
                // Cases 0, 3 and 4 repeat the default lookup.
                return KoinLite.scopeOf(component).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class),
                        null, null);
            case 1:
                return KoinLite.scopeOf(component).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            case 2:
                return KoinLite.scopeOf(component).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
            case 3:
                return KoinLite.scopeOf(component).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 4:
                return KoinLite.scopeOf(component).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            default:
                return KoinLite.scopeOf(component).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        }
    }
}
