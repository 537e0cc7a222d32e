package unnamed;

/** AppDatabase's list DAO (listDao()). */
public final class DispatcherContext {
    public final AccountRepository2 database;

    public DispatcherContext(AccountRepository2 database) {
        this.database = database;
    }
}
