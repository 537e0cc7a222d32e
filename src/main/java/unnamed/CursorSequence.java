package unnamed;

import android.database.Cursor;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** A cursor's rows one after another; kind 3 gives each row's first column as a long. */
public final class CursorSequence implements Iterator {
    public final Cursor cursor;
    public final byte kind;
    private Boolean hasRow;

    public CursorSequence(Cursor cursor, byte kind) {
        this.cursor = cursor;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        if (hasRow == null) {
            hasRow = cursor.moveToNext();
        }
        return hasRow;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        hasRow = null;
        return cursor.getLong(0);
    }
}
