/*
 * Wraps a database with three CacheLayer instances, each built from an insert adapter and a key
 * mapper with its own kind codes, and runs callers' functions inside transactions.
 */
package unnamed;

public final class RoomTransactionRunner {
    public final AccountRepository2 database;
    public final CacheLayer firstCache;
    public final CacheLayer secondCache;
    public final CacheLayer thirdCache;

    public RoomTransactionRunner(AccountRepository2 database) {
        this.database = database;
        this.firstCache = new CacheLayer(new StoredRowInsertAdapter((byte) 14), new KeyMapper((byte) 8), (byte) 13);
        this.secondCache = new CacheLayer(new StoredRowInsertAdapter((byte) 15), new KeyMapper((byte) 9), (byte) 13);
        this.thirdCache = new CacheLayer(new StoredRowInsertAdapter((byte) 16), new KeyMapper((byte) 10), (byte) 13);
    }

    public final Object runInTransaction(long j, String str, ArityFunctionBase arityFunctionBase) {
        DatabaseQuery2 query = new DatabaseQuery2(j, str, (byte) 0);
        // The id and string become a DatabaseQuery2, which is passed to the transaction runner
        // together with the flags true and false.
        return DatabaseTransactions.run(arityFunctionBase, this.database, true, false, query);
    }
}
