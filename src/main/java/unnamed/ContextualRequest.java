/*
 * QueryPagingSource that hands session, database and tables to its parent and keeps an
 * AsyncRequestSource listener.
 */
package unnamed;

public final class ContextualRequest extends QueryPagingSource {
    public final AsyncRequestSource listener;

    public ContextualRequest(TokenSession session, AsyncRequestSource listener, AccountRepository2 database, String[] tables) {
        super(session, database, tables);
        this.listener = listener;
    }
}
