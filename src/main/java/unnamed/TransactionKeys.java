package unnamed;

import androidx.room.TransactionElement;

import kotlin.coroutines.CoroutineContext;

/** The context key of the element that Room's transaction coroutines carry (Room's own key). */
public final class TransactionKeys {
    public static final CoroutineContext.Key<?> KEY = TransactionElement.Key;

    private TransactionKeys() {
    }
}
