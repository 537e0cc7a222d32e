package unnamed;

/** The list state while the first load is still running. */
public final class ViewStateIdle implements ViewState {
    public static final ViewStateIdle INSTANCE = new ViewStateIdle();

    private ViewStateIdle() {
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
