package unnamed;

/** AppDatabase's chat DAO (chatDao()). */
public final class CacheDao {
    public final AccountRepository2 database;

    public CacheDao(AccountRepository2 database) {
        this.database = database;
    }
}
