package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The type of AppDatabase's draft DAO (the first commit's AsyncRequestSource names it AccountDao).
 * Callers cast it to DraftDaoImpl, which holds the queries and runs these two through
 * AsyncRequestSource.
 */
public interface DraftDao {
    /** The draft with this id, or null (suspending). */
    Object loadPage(int id, Continuation continuation);

    /** Inserts the draft, or replaces the stored one with its id; gives the row id (suspending). */
    Object loadRequest(DraftEntity draft, Continuation continuation);
}
