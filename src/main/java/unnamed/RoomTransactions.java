package unnamed;

import androidx.room.TransactionElement;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/** Room's TransactionElement, whose class Kotlin code outside Room cannot name. */
public final class RoomTransactions {
    private RoomTransactions() {
    }

    public static CoroutineContext.Element element(ContinuationInterceptor interceptor) {
        return new TransactionElement(interceptor);
    }
}
