/*
 * Implements Kotlin's Function0 so a lazy can call invoke, which turns the stored byte index into
 * a new DAO built over the one AppDatabase_Impl it was given.
 */
package unnamed;

import com.fenbevex.tusky.db.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Builds one of AppDatabase_Impl's DAOs for its lazy; index is the order in which the constructor
 * assigns them.
 */
public final class AppDatabaseDaoInitializer implements Function0 {
    public final AppDatabase_Impl database;
    public final byte index;

    public AppDatabaseDaoInitializer(AppDatabase_Impl database, byte index) {
        this.database = database;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        AppDatabase_Impl db = this.database;
        // Indices 0 to 7 pick a named DAO; any other byte, including a negative one, falls to the
        // default and yields a RoomTransactionRunner. Each call constructs a new object.
        switch (this.index) {
            case 0:
                return new DraftDaoImpl(db);
            case 1:
                return new OutboxDao(db);
            case 2:
                return new PageRepository(db);
            case 3:
                return new TranslationRepository(db);
            case 4:
                return new CacheDao(db);
            case 5:
                return new AppDatabase2(db);
            case 6:
                return new SyncStore(db);
            case 7:
                return new DispatcherContext(db);
            default:
                return new RoomTransactionRunner(db);
        }
    }
}
