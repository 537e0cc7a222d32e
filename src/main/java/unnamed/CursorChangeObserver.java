/*
 * Re-queries a holder's cursor whenever the observed content changes, and stores whether the
 * requery worked in the holder's dataValid flag. Nothing happens unless autoRequery is set and the
 * cursor exists and is open.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorChangeObserver extends ContentObserver {
    public final CursorOwner cursorHolder;

    public CursorChangeObserver(CursorOwner holder) {
        // new Handler() binds to the constructing thread's Looper, so that thread must have one
        // and onChange runs on it.
        super(new Handler());
        this.cursorHolder = holder;
    }

    @Override // android.database.ContentObserver
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        CursorState cursorState = this.cursorHolder;
        if (cursorState.autoRequery) {
            Cursor cursor = cursorState.cursor;
            if (cursor != null && !cursor.isClosed()) {
                // A false return marks the holder's data as invalid.
                cursorState.dataValid = cursorState.cursor.requery();
            }
        }
    }
}
