package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;

/**
 * Kind 0: the thread pane's ThreadViewModel, resolved through Koin in the store of the owner that
 * the owner initializer gives.
 */
public final class ThreadViewModelProvider implements Function0 {
    public final ThreadFragment fragment;
    public final Function0 owner;
    public final byte kind;

    public ThreadViewModelProvider(ThreadFragment fragment, Function0 owner, byte kind) {
        this.fragment = fragment;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ThreadViewModel.class),
                ((ViewModelStoreOwner) owner.invoke()).getViewModelStore(), null,
                fragment.getDefaultViewModelCreationExtras(), null, ThemeUtils.getKoinScope(fragment), null);
    }
}
