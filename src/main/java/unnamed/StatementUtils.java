package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * Column lookups of the DAO blocks on androidx.sqlite statements.
 */
public final class StatementUtils {
    private StatementUtils() {
    }

    /** The index of the named column; throws IllegalArgumentException when the statement has none. */
    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
