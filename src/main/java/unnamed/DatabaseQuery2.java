/*
 * Runs one of four fixed SQL statements on the SQLiteConnection passed to invoke, chosen by the
 * kind byte set at construction, with owner bound as the first parameter and key as the second.
 * Kinds 0 and 2 read at most one row into a CacheRecord or StoredListStateRow and return null when
 * nothing matches. Kind 1 collects every matching list row into an ArrayList. Any other kind runs
 * an update and returns the result of ThemeUtils.countChanges. Each statement is closed in a
 * finally block, and any throwable leaves through rethrow unwrapped.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;

public final class DatabaseQuery2 implements Function1 {
    /**
     * Selects the statement: 0 snapshot lookup, 1 list items, 2 list state, any other value the
     * workspec update.
     */
    public final byte kind;
    /**
     * Bound as a long to the first placeholder; in the update case this becomes the
     * schedule_requested_at value.
     */
    public final long owner;
    /**
     * Bound as text to the second placeholder; in the update case it is matched against id.
     */
    public final String key;

    public DatabaseQuery2(long owner, String key, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be an SQLiteConnection; a wrong type raises ClassCastException, which
        // the catch below rethrows as is.
        try {
            byte kindHere = this.kind;
            Object resultToReturn = null;
            // Supplies the true value for endReached in kind 2 when the stored integer is nonzero.
            boolean isTrue = true;
            String keyIn = this.key;
            long ownerent = this.owner;
            SQLiteConnection representation = (SQLiteConnection) value;
            switch (kindHere) {
                case 0:
                    // Calling getClass on the connection throws NullPointerException before
                    // prepare if the argument is null.
                    representation.getClass();
                    SQLiteStatement statement = representation.prepare("SELECT * FROM StoredSnapshot WHERE owner = ? AND `key` = ?");
                    try {
                        statement.bindLong(1, ownerent);
                        statement.bindText(2, keyIn);
                        // Column positions are resolved by name before the first step, so each row
                        // read uses fixed indexes.
                        int ownerIdx = Coroutines2.getColumnIndex(statement, "owner");
                        int keyIdx = Coroutines2.getColumnIndex(statement, "key");
                        int jsonIdx = Coroutines2.getColumnIndex(statement, "json");
                        int fetchedIdx = Coroutines2.getColumnIndex(statement, "fetchedAt");
                        // Only the first matching row is read; with no match resultToReturn stays
                        // null and null is returned.
                        if (statement.step()) {
                            long ownerObtained = statement.getLong(ownerIdx);
                            String keyObtained = statement.getText(keyIdx);
                            String jsonObtained = statement.getText(jsonIdx);
                            long fetchedObtained = statement.getLong(fetchedIdx);
                            resultToReturn = new CacheRecord(ownerObtained, keyObtained, jsonObtained, fetchedObtained);
                        }
                    } finally {
                        // Closing in finally releases the statement even when binding or reading
                        // throws.
                        statement.close();
                    }
                    return resultToReturn;
                case 1:
                    representation.getClass();
                    // Rows come back highest position first, so positions 1, 3, 2 are returned as
                    // 3, 2, 1.
                    SQLiteStatement stmtis = representation.prepare("SELECT * FROM StoredListItem WHERE owner = ? AND listKey = ? ORDER BY position DESC");
                    ArrayList list;
                    try {
                        stmtis.bindLong(1, ownerent);
                        stmtis.bindText(2, keyIn);
                        int iowner = Coroutines2.getColumnIndex(stmtis, "owner");
                        int iKey = Coroutines2.getColumnIndex(stmtis, "listKey");
                        int positionindex = Coroutines2.getColumnIndex(stmtis, "position");
                        int kindIndex = Coroutines2.getColumnIndex(stmtis, "kind");
                        int itemIdindex = Coroutines2.getColumnIndex(stmtis, "itemId");
                        int cursorIndex = Coroutines2.getColumnIndex(stmtis, "cursor");
                        // The date column is read last and passed as the final StoredListItem
                        // argument.
                        int indexedAtIndex = Coroutines2.getColumnIndex(stmtis, "date");
                        list = new ArrayList();
                        // Every matching row is added; with no match the empty list is returned,
                        // never null.
                        while (stmtis.step()) {
                            long owner2 = stmtis.getLong(iowner);
                            String key2 = stmtis.getText(iKey);
                            long position2 = stmtis.getLong(positionindex);
                            String kind2 = stmtis.getText(kindIndex);
                            // itemId and cursor may be SQL NULL, so isNull is checked first and
                            // NULL becomes a Java null.
                            String itemId2 = stmtis.isNull(itemIdindex) ? null : stmtis.getText(itemIdindex);
                            String cursor2 = stmtis.isNull(cursorIndex) ? null : stmtis.getText(cursorIndex);
                            long date2 = stmtis.getLong(indexedAtIndex);
                            list.add(new StoredListItem(owner2, key2, position2, kind2, itemId2, cursor2, date2));
                        }
                    } finally {
                        stmtis.close();
                    }
                    return list;
                case 2:
                    representation.getClass();
                    SQLiteStatement statement2 = representation.prepare("SELECT * FROM StoredListState WHERE owner = ? AND listKey = ?");
                    try {
                        statement2.bindLong(1, ownerent);
                        statement2.bindText(2, keyIn);
                        int ownerIndex2 = Coroutines2.getColumnIndex(statement2, "owner");
                        int klistKey = Coroutines2.getColumnIndex(statement2, "listKey");
                        int fetchendAtStart = Coroutines2.getColumnIndex(statement2, "fetchedAt");
                        int failedAtStart = Coroutines2.getColumnIndex(statement2, "failedAt");
                        int failureStart = Coroutines2.getColumnIndex(statement2, "failure");
                        int endReachedStart = Coroutines2.getColumnIndex(statement2, "endReached");
                        int bottomCursorStart = Coroutines2.getColumnIndex(statement2, "bottomCursor");
                        if (statement2.step()) {
                            long owner3 = statement2.getLong(ownerIndex2);
                            String key3 = statement2.getText(klistKey);
                            // fetchedAt and failedAt are boxed Longs so a NULL column stays null
                            // rather than reading as 0.
                            Long fetchedAt2 = statement2.isNull(fetchendAtStart) ? null : Long.valueOf(statement2.getLong(fetchendAtStart));
                            Long failedAt2 = statement2.isNull(failedAtStart) ? null : Long.valueOf(statement2.getLong(failedAtStart));
                            String failure2 = statement2.isNull(failureStart) ? null : statement2.getText(failureStart);
                            // endReached is stored as an integer: 0 gives false, and any other
                            // value such as 1 or 2 gives true.
                            boolean endReached2 = (int) statement2.getLong(endReachedStart) == 0 ? false : isTrue;
                            String bottomCursor2 = statement2.isNull(bottomCursorStart) ? null : statement2.getText(bottomCursorStart);
                            resultToReturn = new StoredListStateRow(owner3, key3, fetchedAt2, failedAt2, failure2, endReached2, bottomCursor2);
                        }
                    } finally {
                        statement2.close();
                    }
                    return resultToReturn;
                default:
                    representation.getClass();
                    SQLiteStatement statement4 = representation.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                    try {
                        statement4.bindLong(1, ownerent);
                        statement4.bindText(2, keyIn);
                        // Step executes the update; no row is read from it.
                        statement4.step();
                        // The count is taken on the same connection right after the step, before
                        // finally closes the statement.
                        int ref2 = ThemeUtils.countChanges(representation);
                        return ref2;
                    } finally {
                        statement4.close();
                    }
            }
        } catch (Throwable th) {
            // Every failure, checked or not, passes through rethrow so it reaches the caller
            // unwrapped.
            throw rethrow(th);
        }
    }

    /**
     * The unchecked generic cast lets a checked throwable leave without a throws clause; the throw
     * always happens, so no RuntimeException is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
