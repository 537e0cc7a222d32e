package unnamed;

/** A view's action: the runnable its click dispatches (ActionHolderClickListener). */
public final class ActionHolder {
    public final Runnable dispatcher;

    public ActionHolder(Runnable dispatcher) {
        this.dispatcher = dispatcher;
    }
}
