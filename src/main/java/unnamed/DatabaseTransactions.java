/*
 * Reorders the arguments of Room's DBUtil.performSuspending so a Java caller can pass its
 * continuation first; the block runs on a connection under the given read-only and transaction
 * flags.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Room's performSuspending, the caller's continuation first. */
public final class DatabaseTransactions {
    private DatabaseTransactions() {
    }

    public static Object run(Continuation continuation, RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performSuspending(database, isReadOnly, inTransaction, block, continuation);
    }
}
