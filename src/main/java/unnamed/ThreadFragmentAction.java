package unnamed;

/**
 * The thread pane's actions: kind 0 (the error message's retry), kind 2 (the stored content
 * banner's retry) and kind 3 (the network back) load the thread again; kind 1 (the pane resumed)
 * tells its host what its rows show.
 */
public final class ThreadFragmentAction implements NoArgFunction, Provider2 {
    public final ThreadFragment fragment;
    public final byte kind;

    public ThreadFragmentAction(ThreadFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        if (kind == 1) {
            fragment.updateNavigation();
            return kotlin.Unit.INSTANCE;
        }
        fragment.getViewModel().refresh();
        fragment.updateBackgroundMessage();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        return b();
    }
}
