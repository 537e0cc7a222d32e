package unnamed;

/** The notifications pane's failure message's retry (its kind 1): the newest page is loaded again. */
public final class NotificationsRetryAction implements NoArgFunction {
    public final ActionSink pane;
    public final byte kind;

    public NotificationsRetryAction(ActionSink pane, byte kind) {
        this.pane = pane;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        pane.onRefresh();
        return kotlin.Unit.INSTANCE;
    }
}
