package unnamed;

public final class DelegatingHandler extends UpdatableTab {
    public final ActionDispatcher delegate;

    public DelegatingHandler(ActionDispatcher actionDispatcher) {
        this.delegate = actionDispatcher;
    }

    @Override
    public final void handle(SqlDatabase sqlDatabase) {
        // Passes the database to the wrapped dispatcher without change.
        this.delegate.handle(sqlDatabase);
    }
}
