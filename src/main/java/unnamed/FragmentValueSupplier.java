package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Reflection;

/**
 * What AccountsInListFragment's lazy values take from the fragment, by kind: 0 the app's event
 * stream (Koin's StreamHandle in the fragment's scope), any other kind the fragment itself, the
 * owner of the store its view model lives in.
 */
public final class FragmentValueSupplier implements Provider2 {
    public final Fragment host;
    public final byte kind;

    public FragmentValueSupplier(Fragment host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return ThemeUtils.getKoinScope(this.host).get(Reflection.getOrCreateKotlinClass(StreamHandle.class), null, null);
        }
        return this.host;
    }
}
