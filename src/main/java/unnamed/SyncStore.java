package unnamed;

/** AppDatabase's pending-action DAO (pendingActionDao()). */
public final class SyncStore {
    public final AccountRepository2 database;

    public SyncStore(AccountRepository2 database) {
        this.database = database;
    }
}
