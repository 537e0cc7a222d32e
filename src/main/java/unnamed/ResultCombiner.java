package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function4;

/**
 * Kind 0 (RelationshipViewModel2): the members window, the members refresh and the server's health
 * as the pair UiStateBuilder reads: the window, and a load whose data is the window's accounts (null
 * before the window is read), its page state as the cursor, whether a refresh runs and why the last
 * one failed. A change of the server's health only makes the pair again.
 */
public final class ResultCombiner implements Function4 {
    public final byte kind;

    public ResultCombiner(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object window, Object load, Object health, Object continuation) {
        FilterState filterState = (FilterState) window;
        ListLoad listLoad = (ListLoad) load;
        List accounts = null;
        if (filterState != null) {
            accounts = new ArrayList();
            for (Object item : filterState.items) {
                if (item instanceof AccountRowItem) {
                    accounts.add(((AccountRowItem) item).account);
                }
            }
        }
        Throwable failure = listLoad.failure;
        RefreshFailure error = failure instanceof Exception
                ? new RefreshFailure(FailureReason.Companion.fromException((Exception) failure, false), (Exception) failure)
                : null;
        return new Pair(filterState, new ApiScopeData(accounts, filterState != null ? filterState.pageInfo : null, listLoad.loading, error));
    }
}
