/*
 * Acts as a provider that advances the shared cursor one row per invoke call and hands back the
 * same cursor object each time, so callers must read a row before calling again.
 */
package unnamed;

import android.database.Cursor;

/**
 * Yields the cursor while it can move to a next row, then null.
 */
public final class CursorIterator implements Provider2 {
    /**
     * Either value gives the same behaviour.
     */
    public final byte kind;
    public final Cursor cursor;

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Cursor cursor = this.cursor;
        Object object = null;
        switch (kind) {
            case 0:
                if (cursor.moveToNext()) {
                    object = cursor;
                }
                return object;
            default:
                if (cursor.moveToNext()) {
                    object = cursor;
                }
                return object;
        }
    }

    public CursorIterator(Cursor cursor, byte by) {
        this.kind = by;
        this.cursor = cursor;
    }
}
