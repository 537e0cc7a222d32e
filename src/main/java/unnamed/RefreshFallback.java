package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A list refresh that failed (ListRefreshTask): where the list was cleared first it is left empty
 * (no search), and the callback's listener hears it failed.
 */
public final class RefreshFallback implements Function1<Throwable, Unit> {
    public final SearchResultsViewModel holder;
    public final Pair callback;
    public final boolean clearFirst;

    public RefreshFallback(SearchResultsViewModel holder, Pair callback, boolean clearFirst) {
        this.holder = holder;
        this.callback = callback;
        this.clearFirst = clearFirst;
    }

    @Override
    public Unit invoke(Throwable error) {
        if (this.clearFirst) {
            this.holder.clearQuery();
        }
        Function1<Boolean, Unit> listener = (Function1<Boolean, Unit>) this.callback.getSecond();
        if (listener != null) {
            listener.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
