/*
 * Gives coroutine work an SQLite connection. The connection is obtained lazily through SyncLazy,
 * or reused when the coroutine context already carries one. useConnection either runs producer
 * directly on the context's connection, or wraps the lazy connection in a ScopedConnection,
 * installs it as a ConnectionElement and runs the work through withContext. close shuts the
 * connection only if it was obtained.
 */
package unnamed;
import androidx.sqlite.SQLiteConnection;

public final class LazyResource implements ConnectionManager {
    public final ConnectionFactory dataSource;
    public final String accountId;
    public final BinaryOperation scope;
    public final SyncLazy client;

    public LazyResource(ConnectionFactory dataSource, String accountId, BinaryOperation scope) {
        this.dataSource = dataSource;
        this.accountId = accountId;
        this.scope = scope;
        // Nothing is opened here; the connection comes from this initializer on the first
        // getValue.
        ViewModelFactory3 viewmodel = new ViewModelFactory3(this, (byte) 9);
        this.client = new SyncLazy(viewmodel);
    }

    public final void close() throws Exception {
        // Comparing against the uninitialized marker keeps close from forcing a connection into
        // existence just to close it.
        if (this.client.cachedValue != FilterUtils.UNINITIALIZED) {
            SQLiteConnection watchTagParams = (SQLiteConnection)this.client.getValue();
            watchTagParams.close();
        }
    }

    public final Object useConnection(boolean refresh, BinaryOperation producer, CoroutineContinuation consumer) {
        Object obj;
        ConnectionElement twitterCookie = (ConnectionElement)consumer.getContext().get(ConnectionElement.KEY);

        // A ConnectionElement already in the context means an enclosing scope installed a
        // connection, so it is reused with no new wrapper or context switch.
        if (twitterCookie != null) obj = twitterCookie.connection;
        else obj = null;
        if (obj != null) {
            return producer.combine(obj, consumer);
        }
        else {
            SQLiteConnection watchTagParams = (SQLiteConnection)this.client.getValue();
            ScopedConnection filterResult = new ScopedConnection(this.scope, watchTagParams);
            SuspendStateMachine action = new SuspendStateMachine((byte) 9, null, producer, filterResult);

            // Installing the element lets calls made inside this work see filterResult and take
            // the reuse branch above.
            Object result = CoroutineBuilders.withContext(new ConnectionElement(filterResult), action, consumer);
            return result;
        }
    }
}
