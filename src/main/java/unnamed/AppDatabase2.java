package unnamed;

/** AppDatabase's conversation DAO (conversationDao()). */
public final class AppDatabase2 {
    public final AccountRepository2 database;

    public AppDatabase2(AccountRepository2 database) {
        this.database = database;
    }
}
