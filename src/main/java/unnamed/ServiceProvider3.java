/*
 * Supplies a value tied to a media fragment, chosen by kind. Kind 0 resolves a StreamHandle from
 * the fragment's Koin scope on each call, and any other kind returns the fragment itself.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class ServiceProvider3 implements Provider2 {
    public final byte kind;
    public final MediaFragment fragment;

    @Override // unnamed.Provider2
    public final Object invoke() {
        byte kind = this.kind;
        MediaFragment mediaFragment = this.fragment;
        switch (kind) {
            case 0:
                // Resolves a StreamHandle from the fragment's scope.
                return ThemeUtils.getKoinScope(mediaFragment).get(Reflection.getOrCreateKotlinClass(StreamHandle.class), null, null);
            default:
                return mediaFragment;
        }
    }

    public ServiceProvider3(MediaFragment mediaFragment, byte kind) {
        this.kind = kind;
        this.fragment = mediaFragment;
    }
}
