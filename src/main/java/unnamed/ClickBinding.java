package unnamed;

/** A view's click binding: the listener its click runs (a ClickAction). */
public final class ClickBinding {
    public final Object listener;

    public ClickBinding(Object listener) {
        this.listener = listener;
    }
}
