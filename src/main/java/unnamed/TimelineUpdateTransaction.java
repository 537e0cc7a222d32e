/*
 * Sets fetchedAt and startedAt on one stored record, chosen by owner and record id, through the
 * SQLiteConnection that invoke receives. kind picks the table: 0 for StoredConversation, 1 for
 * StoredNotification, and anything else for StoredRelationship, whose record is matched on
 * accountId instead of id. Each run prepares one statement, binds four values, steps it once and
 * closes it.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

public final class TimelineUpdateTransaction implements Function1 {
    public final byte kind;
    public final long fetchedAt;
    public final long startedAt;
    public final long ownerId;
    public final String recordId;

    /**
     * idx comes last among the parameters, though kind is the first field.
     */
    public TimelineUpdateTransaction(final long fetchedAt, final long startedAt, final long ownerId, final String recordId, final byte idx) {
        this.kind = idx;
        this.fetchedAt = fetchedAt;
        this.startedAt = startedAt;
        this.ownerId = ownerId;
        this.recordId = recordId;
    }

    @Override
    public final Object invoke(final Object param1) {
        final byte idx = this.kind;
        final UnitObject unit = UnitObject.instance;
        final String recordId = this.recordId;
        final long ownerId = this.ownerId;
        final long startedAt = this.startedAt;
        final long fetchedAt = this.fetchedAt;

        // The argument must be a SQLiteConnection, or the cast throws ClassCastException.
        final SQLiteConnection cursorSource = (SQLiteConnection) param1;

        switch (idx) {
            case 0: {
                SQLiteStatement stmt = cursorSource.prepare("UPDATE StoredConversation SET fetchedAt = ?, startedAt = ? WHERE owner = ? AND id = ?");
                try {
                    // Placeholders are numbered from 1 in statement order: the two timestamps,
                    // then owner, then the record id.
                    stmt.bindLong(1, fetchedAt);
                    stmt.bindLong(2, startedAt);
                    stmt.bindLong(3, ownerId);
                    stmt.bindText(4, recordId);
                    // A single step runs the UPDATE; when no row matches, the table is left
                    // unchanged and no error is raised.
                    stmt.step();
                } finally {
                    // Closed in finally, so the statement is released even when binding or
                    // stepping throws.
                    stmt.close();
                }
            }
            break;
            case 1: {
                SQLiteStatement stmt = cursorSource.prepare("UPDATE StoredNotification SET fetchedAt = ?, startedAt = ? WHERE owner = ? AND id = ?");
                try {
                    stmt.bindLong(1, fetchedAt);
                    stmt.bindLong(2, startedAt);
                    stmt.bindLong(3, ownerId);
                    stmt.bindText(4, recordId);
                    stmt.step();
                } finally {
                    stmt.close();
                }
            }
            break;
            // Any kind other than 0 or 1 lands here; for example, kind 5 updates
            // StoredRelationship.
            default: {
                SQLiteStatement stmt = cursorSource.prepare("UPDATE StoredRelationship SET fetchedAt = ?, startedAt = ? WHERE owner = ? AND accountId = ?");
                try {
                    stmt.bindLong(1, fetchedAt);
                    stmt.bindLong(2, startedAt);
                    stmt.bindLong(3, ownerId);
                    stmt.bindText(4, recordId);
                    stmt.step();
                } finally {
                    stmt.close();
                }
            }
        }
        // Returns unit in every case; the number of updated rows is not reported.
        return unit;
    }
}
