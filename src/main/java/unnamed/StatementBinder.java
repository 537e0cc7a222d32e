package unnamed;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * A query's arguments bound straight into a statement: what a query that binds through
 * SupportSQLiteProgram is handed when it runs on a SQLiteStatement (TransformWrapper kind 1).
 */
public final class StatementBinder implements SupportSQLiteProgram {
    public final SQLiteStatement statement;
    public final byte kind;

    public StatementBinder(SQLiteStatement statement, byte kind) {
        this.statement = statement;
        this.kind = kind;
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindText(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void close() {
    }
}
