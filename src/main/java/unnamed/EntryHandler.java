package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * One database connection (b) that DelegatingSource hands out: a(sql, block, continuation)
 * prepares sql on it, gives the statement to block and closes the statement afterwards.
 */
public final class EntryHandler {
    public final SQLiteConnection b;

    public EntryHandler(SQLiteConnection connection) {
        this.b = connection;
    }

    public final Object a(String sql, fz2 block, vh1 continuation) {
        SQLiteStatement statement = this.b.prepare(sql);
        try {
            return block.a(statement);
        } finally {
            statement.close();
        }
    }
}
