package unnamed;

/**
 * Keeps the listener next to the session, database and tables passed up to it3.
 */
public final class ContextualRequest extends it3 {
    public final AsyncRequestSource listener;

    public ContextualRequest(as6 session, AsyncRequestSource listener, ur6 database, String[] tables) {
        super(session, database, tables);
        this.listener = listener;
    }
}
