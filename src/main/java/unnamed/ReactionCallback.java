/*
 * Runs after a post is deleted. If a search state exists, it swaps the statuses chain for one that
 * hides the post's id, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Kind 1: once the post [id] is deleted, the current search stops listing it (its chain hides the id).
 */
public final class ReactionCallback implements Function1<Object, Unit> {
    public final SearchResultsViewModel viewModel;
    public final String id;
    public final byte kind;

    public ReactionCallback(SearchResultsViewModel viewModel, String id, byte kind) {
        this.viewModel = viewModel;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        SearchViewModel search = this.viewModel.getState().getValue();
        // With no current search there is nothing to filter, so the call does nothing.
        if (search != null) {
            MutableStateFlow chain = search.statusesState;
            Object value;
            // Read, then compareAndSet, and retry whenever another writer changed the flow in
            // between, so no concurrent update is lost.
            do {
                value = chain.getValue();
            } while (!chain.compareAndSet(value, ((FilterChain) value).hideType(this.id)));
        }
        return Unit.INSTANCE;
    }
}
