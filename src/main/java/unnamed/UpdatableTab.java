package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** A step that works on an open database (DelegatingHandler hands it on to its dispatcher). */
public abstract class UpdatableTab {
    public abstract void handle(SupportSQLiteDatabase database);
}
