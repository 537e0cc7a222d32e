package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * A list refresh's step (ListRefreshTask): the search of the callback's query again, the one before
 * first cleared away where clearFirst asks for it. Its result is the new search.
 */
public final class RefreshStep implements Function0<Object> {
    public final SearchResultsViewModel holder;
    public final Pair callback;
    public final boolean clearFirst;
    public final Object previous;
    public final byte kind;

    public RefreshStep(SearchResultsViewModel holder, Pair callback, boolean clearFirst, Object previous, byte kind) {
        this.holder = holder;
        this.callback = callback;
        this.clearFirst = clearFirst;
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.clearFirst) {
            this.holder.clearQuery();
        }
        this.holder.setQuery((String) this.callback.getFirst());
        return this.holder.getState().getValue();
    }
}
