package unnamed;

/**
 * The thread pane's retry actions: kind 0 (the error message's retry) and kind 2 (the stored
 * content banner's retry) both load the thread again.
 */
public final class ThreadFragmentAction implements dz2, Provider2 {
    public final ThreadFragment fragment;
    public final byte kind;

    public ThreadFragmentAction(ThreadFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        fragment.getViewModel().refresh();
        fragment.updateBackgroundMessage();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        return b();
    }
}
