package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The thread pane's lazy values by kind. Kind 3: the network's state (Koin's StreamHandle in the
 * pane's scope), which its refresh follows; kind 4: its coroutine scope (the pane's lifecycle's);
 * kind 5: the owner of its view model's store, the pane itself. The pane's other lazies (kinds 0-2:
 * its event flow, context flow, view model store) are read only by lines that wait on their
 * classes, so they are not written: resolving one throws.
 */
public final class ThreadLazyProvider extends StoreOwnerProvider implements Function0 {
    public final ThreadFragment fragment;
    public final byte kind;

    public ThreadLazyProvider(ThreadFragment fragment, byte kind) {
        super(fragment);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 5) {
            return fragment;
        }
        if (kind == 3) {
            return ThemeUtils.getKoinScope(fragment).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StreamHandle.class), null, null);
        }
        if (kind == 4) {
            return androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment);
        }
        throw new IllegalStateException("ThreadFragment's lazy value of kind " + kind + " is not written");
    }
}
