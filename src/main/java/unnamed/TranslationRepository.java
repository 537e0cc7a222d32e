/*
 * Keeps the database it is built with in one final field and nothing more.
 */
package unnamed;

/** AppDatabase's instance DAO (instanceDao()). */
public final class TranslationRepository {
    public final AccountRepository2 database;

    public TranslationRepository(AccountRepository2 database) {
        this.database = database;
    }
}
