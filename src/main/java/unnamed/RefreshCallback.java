/*
 * Reports a finished refresh as a success: whatever result arrives, the listener in the pair's
 * second slot is called with true.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A list refresh that went through (ListRefreshTask): the callback's listener hears it did. */
public final class RefreshCallback implements Function1<Object, Unit> {
    public final Pair callback;
    public final SearchResultsViewModel holder;

    public RefreshCallback(Pair callback, SearchResultsViewModel holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public Unit invoke(Object result) {
        // The cast is unchecked. A null second slot means nobody listens, so nothing is called.
        Function1<Boolean, Unit> listener = (Function1<Boolean, Unit>) this.callback.getSecond();
        if (listener != null) {
            listener.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
