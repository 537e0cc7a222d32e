/*
 * Records a distributor in the distributors table with a null fallback_from, then deletes every
 * other row whose fallback_from is NULL. invoke first checks whether a row for the distributor
 * exists, and then either clears that row's fallback_from or inserts a new row. Next it collects
 * the other NULL-fallback rows into fallbackSet and deletes them. state and fallbackSet are shared
 * references, so whoever holds them can see, after invoke, whether the row existed and which
 * distributors matched the delete.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Set;

public final class DistributorFallbackTask implements Provider2 {
    public final String distributor;
    public final BooleanWrapper state;
    public final SQLiteDatabase database;
    public final Ref.ObjectRef fallbackSet;
    public final DistributorStore repository;

    public DistributorFallbackTask(
            final String distributor,
            final BooleanWrapper state,
            final SQLiteDatabase database,
            final Ref.ObjectRef fallbackSet,
            final DistributorStore repository
    ) {
        this.distributor = distributor;
        this.state = state;
        this.database = database;
        this.fallbackSet = fallbackSet;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        final String distributor = this.distributor;
        final BooleanWrapper state = this.state;
        final SQLiteDatabase database = this.database;
        final Ref.ObjectRef fallbackSet = this.fallbackSet;
        final DistributorStore repository = this.repository;

        // Only the fallback_from column is fetched; the query serves to learn whether a matching
        // row exists.
        String[] args = new String[]{"fallback_from"};
        final Cursor cursor = database.query(

                "distributors",
                args,
                "distributor = ?",
                new String[]{distributor},
                null,
                null,
                null
        );

        try {

            // moveToFirst is true only when at least one row matched.
            state.value = cursor.moveToFirst();
        } catch (final Throwable e) {

            // On a failure the cursor is closed along with that failure, and the failure then
            // propagates.
            try {

                throw e;
            } finally {
                AdapterConfig.closeWithSuppressed(cursor, e);
            }
        }
        // On the normal path the cursor is closed before any write.
        cursor.close();

        if (state.value) {

            final ContentValues values = new ContentValues();

            // An existing row keeps its other columns; only fallback_from is cleared.
            values.putNull("fallback_from");

            database.update(

                    "distributors",
                    values,
                    "distributor = ?",
                    new String[]{distributor}
            );
        } else {

            final ContentValues values = new ContentValues();

            values.put("distributor", distributor);
            values.put("ack", 0);
            values.put("date_insertion", System.currentTimeMillis());
            values.putNull("fallback_from");

            // 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that conflicts on insert is replaced
            // rather than causing an error.
            database.insertWithOnConflict(

                    "distributors",
                    null,
                    values,
                    5
            );
        }

        // The set is read through the repository's own writable database before the delete runs,
        // while the matching rows still exist.
        final SQLiteDatabase database2 = repository.openHelper.getWritableDatabase();

        String[] args2 = new String[]{distributor};

        final Set removed = DistributorStore.query(
                "distributor != ? AND fallback_from is NULL",
                args2,
                database2
        );
        // Written into the shared reference so the collected set outlives this call.
        fallbackSet.element = removed;

        // Returns the number of deleted rows, boxed as an Integer; the current distributor's row
        // and any row with fallback_from set are kept.
        return database.delete(

                "distributors",
                "distributor != ? AND fallback_from is NULL",
                args2
        );
    }
}
