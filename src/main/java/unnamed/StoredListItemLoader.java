/*
 * Function run with a SQLite connection that reads StoredListItem rows for one owner and list key
 * and maps each row to a StoredListItem, keeping the query's order. It prepares one statement,
 * binds three parameters, resolves column positions by name and then steps through the rows. The
 * statement is closed on every path, and any throwable escapes as it was thrown.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

// Loads the items of one stored list for an owner, newest position first, up to the limit.
public final class StoredListItemLoader implements Function1 {
    public final String $listKey;
    public final int $limit;
    public final long $owner;

    public StoredListItemLoader(long owner, String listKey, int limit) {
        this.$owner = owner;
        this.$listKey = listKey;
        this.$limit = limit;
    }

    @Override
    public final Object invoke(final Object input) {
        try {
            final SQLiteConnection transaction = (SQLiteConnection) input;
            // Calling getClass fails with a NullPointerException when the connection is null,
            // before any statement is prepared.
            transaction.getClass();
            final SQLiteStatement prepare = transaction.prepare("SELECT * FROM StoredListItem WHERE owner = ? AND listKey = ? ORDER BY position DESC LIMIT ?");
            try {
                // Parameters are 1-based and follow the placeholders in order: owner, then
                // listKey, then the limit, which is bound as a long.
                prepare.bindLong(1, this.$owner);
                prepare.bindText(2, this.$listKey);
                prepare.bindLong(3, this.$limit);
                // Column positions are looked up once by name, so the row loop reads by index
                // whatever order SELECT * returns the columns in.
                final int columnIndex = CoroutineRunner.getColumnIndex(prepare, "owner");
                final int columnIndex2 = CoroutineRunner.getColumnIndex(prepare, "listKey");
                final int columnIndex3 = CoroutineRunner.getColumnIndex(prepare, "position");
                final int columnIndex4 = CoroutineRunner.getColumnIndex(prepare, "kind");
                final int columnIndex5 = CoroutineRunner.getColumnIndex(prepare, "itemId");
                final int columnIndex6 = CoroutineRunner.getColumnIndex(prepare, "cursor");
                final int columnIndex7 = CoroutineRunner.getColumnIndex(prepare, "date");
                final ArrayList<StoredListItem> list = new ArrayList<StoredListItem>();
                while (prepare.step()) {
                    final long long1 = prepare.getLong(columnIndex);
                    final String text = prepare.getText(columnIndex2);
                    final long long2 = prepare.getLong(columnIndex3);
                    final String text2 = prepare.getText(columnIndex4);
                    String string;
                    // itemId and cursor may be NULL and become Java null; the other columns are
                    // read without a null check.
                    if (prepare.isNull(columnIndex5)) {
                        string = null;
                    }
                    else {
                        string = prepare.getText(columnIndex5);
                    }
                    String string2;
                    if (prepare.isNull(columnIndex6)) {
                        string2 = null;
                    }
                    else {
                        string2 = prepare.getText(columnIndex6);
                    }
                    list.add(new StoredListItem(long1, text, long2, text2, string, string2, prepare.getLong(columnIndex7)));
                }
                return list;
            }
            finally {
                // Closes the statement on both the return path and the exception path.
                prepare.close();
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw never runs; it only ends the path for
            // Java's flow rules.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the database unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable is rethrown with its own
        // type, and checked exceptions need no declaration.
        throw (T) thrown;
    }
}
