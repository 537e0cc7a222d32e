/*
 * Records in the distributors table that one distributor falls back from another. invoke rejects a
 * pairing that is already present, does nothing when fallbackFrom has no row of its own, and
 * otherwise updates or inserts the distributor's row with fallback_from set. It then removes every
 * other row that had the same fallback_from, first reading those rows into remainingSet.
 * existsFlag and remainingSet are out-parameters that invoke writes; existsFlag tells whether the
 * distributor already had a row.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.Set;
import kotlin.io.CloseableKt;

public final class DistributorFallbackTask2 implements Provider2 {
    public final SQLiteDatabase db;
    public final BooleanWrapper existsFlag;
    public final String fallbackFrom;
    public final DistributorStore helper;
    public final Ref.ObjectRef remainingSet;
    public final String distributor;

    public DistributorFallbackTask2(String distributor, DistributorStore helper, SQLiteDatabase db, String fallbackFrom, BooleanWrapper existsFlag, Ref.ObjectRef remainingSet) {
        this.distributor = distributor;
        this.helper = helper;
        this.db = db;
        this.fallbackFrom = fallbackFrom;
        this.existsFlag = existsFlag;
        this.remainingSet = remainingSet;
    }

    @Override // unnamed.Provider2
    public final Object invoke() {
        try {
            // Any stored entry for this distributor whose name equals fallbackFrom throws
            // DuplicateDistributorException before anything is written.
            Set query = DistributorStore.query("distributor = ?", new String[]{this.distributor}, this.db);
            boolean isEmpty = query.isEmpty();
            String str = this.fallbackFrom;
            if (!isEmpty) {
                Iterator it = query.iterator();
                while (it.hasNext()) {
                    if (DrawerUtils.equalsNullSafe(((DistributorInfo) it.next()).name, str)) {
                        throw new DuplicateDistributorException();
                    }
                }
            }
            SQLiteDatabase sQLiteDatabase = this.db;
            // On a read error the cursor is closed and the error rethrown; on success the cursor
            // is closed before its result is used.
            Cursor query2 = sQLiteDatabase.query("distributors", new String[]{"fallback_from"}, "distributor = ?", new String[]{str}, null, null, null);
            boolean moveToFirst;
            try {
                moveToFirst = query2.moveToFirst();
            } catch (Throwable th) {
                CloseableKt.closeFinally(query2, th);
                throw th;
            }
            query2.close();
            UnitObject unitObject = UnitObject.instance;
            // With no row for fallbackFrom, Unit is returned and nothing is written.
            if (!moveToFirst) {
                return unitObject;
            }
            Cursor query3 = sQLiteDatabase.query("distributors", new String[]{"fallback_from"}, "distributor = ?", new String[]{this.distributor}, null, null, null);
            boolean moveToFirst2;
            try {
                moveToFirst2 = query3.moveToFirst();
            } catch (Throwable th) {
                CloseableKt.closeFinally(query3, th);
                throw th;
            }
            query3.close();
            this.existsFlag.value = moveToFirst2;
            String str2 = this.distributor;
            if (moveToFirst2) {
                String[] strArr = {str2};
                ContentValues contentValues = new ContentValues();
                contentValues.put("fallback_from", str);
                sQLiteDatabase.update("distributors", contentValues, "distributor = ?", strArr);
            } else {
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("distributor", str2);
                // A new row starts with ack 0 and the current time as its insertion date.
                contentValues2.put("ack", 0);
                contentValues2.put("date_insertion", Long.valueOf(System.currentTimeMillis()));
                contentValues2.put("fallback_from", str);
                sQLiteDatabase.insertWithOnConflict("distributors", null, contentValues2, 5);
            }
            String[] strArr2 = {this.distributor, str};
            DistributorStore distributorStore = this.helper;
            SQLiteDatabase writableDatabase = distributorStore.openHelper.getWritableDatabase();
            // The rows are read before the delete so remainingSet still holds them. Example:
            // distributor A with fallbackFrom X, while rows B and C also hold fallback_from X; B
            // and C land in remainingSet and are then deleted.
            this.remainingSet.element = DistributorStore.query("distributor != ? AND fallback_from = ?", strArr2, writableDatabase);
            sQLiteDatabase.delete("distributors", "distributor != ? AND fallback_from = ?", strArr2);
            return unitObject;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
