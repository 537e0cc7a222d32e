/*
 * A cursor factory that binds a SupportSQLiteQuery's arguments onto the framework SQLiteQuery just
 * before the cursor is built, so the query runs through SQLiteDatabase with its bound parameters.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import java.util.Objects;

public final class SqliteCursorFactory implements Function4 {
    public final SupportSQLiteQuery handler;

    public SqliteCursorFactory(final SupportSQLiteQuery binder) {
        this.handler = binder;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2, Object sqLiteQuery) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) arg0;
        SQLiteCursorDriver sQLiteCursorDriver = (SQLiteCursorDriver) arg1;
        String str = (String) arg2;
        SQLiteQuery query = (SQLiteQuery) sqLiteQuery;
        // Binding must happen before the cursor is created; a null query fails here with a
        // NullPointerException.
        this.handler.bindTo(new FrameworkSQLiteProgram(Objects.requireNonNull(query)));
        return new SQLiteCursor(sQLiteCursorDriver, str, query);
    }
}
