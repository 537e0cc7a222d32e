/*
 * Handles SQLite corruption by closing the database and deleting its files. The SqliteDatabase2
 * wrapper cached in holder.target is reused only when it wraps this same SQLiteDatabase; otherwise
 * a new one replaces it. A closed database just has its own file deleted. An open one is closed
 * first, then each attached database file is deleted, or only the main path if the attached list
 * could not be read.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final TextOrHeapQueue helper;
    public final TaggedWrapper holder;

    public CorruptionHandler(TextOrHeapQueue helper, TaggedWrapper holder) {
        this.helper = helper;
        this.holder = holder;
    }

    @Override
    public final void onCorruption(SQLiteDatabase dbObj) {
        int VERSION = DatabaseConstants.VERSION;
        dbObj.getClass();
        TaggedWrapper corruptionHandler = this.holder;
        SqliteDatabase2 wrapper = (SqliteDatabase2) corruptionHandler.target;
        if (wrapper == null || !wrapper.db.equals(dbObj)) {
            wrapper = new SqliteDatabase2(dbObj);
            corruptionHandler.target = wrapper;
        }
        SQLiteDatabase db = wrapper.db;
        this.helper.getClass();
        if (!db.isOpen()) {
            String path = db.getPath();
            if (path != null) {
                TextOrHeapQueue.deleteDatabaseFile(path);
                return;
            }
            return;
        }
        // Android includes the main database in the attached list, so when the list is read the
        // loop deletes the main file as well.
        List<Pair<String, String>> attachedDbs = null;
        try {
            try {
                attachedDbs = db.getAttachedDbs();
            } catch (SQLiteException e) {
            }
            try {
                if (false) {
                    throw new IOException();
                }
                wrapper.close();
            } catch (IOException e2) {
            }
        } finally {
            // Deletion is in finally, so it still runs if closing throws something other than
            // IOException.
            if (attachedDbs != null) {
                for (Pair<String, String> p : attachedDbs) {
                    Object obj = p.second;
                    obj.getClass();
                    TextOrHeapQueue.deleteDatabaseFile((String) obj);
                }
            } else {
                String path2 = db.getPath();
                if (path2 != null) {
                    TextOrHeapQueue.deleteDatabaseFile(path2);
                }
            }
        }
    }
}
