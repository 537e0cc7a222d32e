package unnamed;

import kotlin.coroutines.Continuation;

/** AppDatabase's chat DAO (chatDao()). */
public final class CacheDao {
    public final AccountRepository2 database;

    public CacheDao(AccountRepository2 database) {
        this.database = database;
    }

    /**
     * The outbox row with this id, or null (OutboxSender's lookup of an entry, which hands its
     * frame as the continuation).
     */
    public Object find(String id, Object continuation) {
        return new OutboxDao(database).find(id, (Continuation) continuation);
    }
}
