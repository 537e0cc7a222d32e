package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * A list refresh's step (ListRefreshTask): the search of the callback's query again, the one before
 * first cleared away where clearFirst asks for it. Its result is the new search.
 */
public final class RefreshStep implements Function0<Object> {
    public final DatabaseHolder2 holder;
    public final Pair callback;
    public final boolean clearFirst;
    public final Object previous;
    public final byte kind;

    public RefreshStep(DatabaseHolder2 holder, Pair callback, boolean clearFirst, Object previous, byte kind) {
        this.holder = holder;
        this.callback = callback;
        this.clearFirst = clearFirst;
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.clearFirst) {
            SearchViewModel current = this.holder.currentSearch.getValue();
            if (current != null) {
                current.cancel();
            }
            this.holder.currentSearch.setValue(null);
        }
        this.holder.search((String) this.callback.getFirst());
        return this.holder.currentSearch.getValue();
    }
}
