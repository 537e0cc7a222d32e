package unnamed;

import android.database.SQLException;

/**
 * The message of a timed-out wait for one of Room's pooled connections (BooleanAction's former
 * kind 2): f$0 is the pool, f$1 whether a reader (else a writer) connection timed out; the
 * message goes out as an SQL error.
 */
public final class RoomPoolTimeoutMessage implements ValueSupplier {
    public final Object f$0;
    public final boolean f$1;

    public RoomPoolTimeoutMessage(Object pool, boolean reader) {
        this.f$0 = pool;
        this.f$1 = reader;
    }

    @Override
    public final Object get() {
        final boolean flag = this.f$1;
        ConnectionPoolManager poolManager = (ConnectionPoolManager) this.f$0;
        // flag true means a reader connection timed out; false means a writer connection.
        String connectionType = flag ? "reader" : "writer";
        StringBuilder sb = new StringBuilder();
        // The message lists the writer pool state first, then the reader pool.
        sb.append("Timed out attempting to acquire a " + connectionType + " connection.");
        sb.append("\n\nWriter pool:\n");
        poolManager.writerPool.appendState(sb);
        sb.append("Reader pool:");
        sb.append('\n');
        poolManager.readerPool.appendState(sb);
        String message = sb.toString();

        // throwSqlError always throws
        try {
            CoroutineFlowUtils.throwSqlError(5, message);
            throw null;
        } catch (SQLException exception) {
            throw exception;
        }
    }
}
