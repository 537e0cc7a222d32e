/*
 * Combines four inputs of the list members screen into one state: a pair of filter state and paged
 * data, a map of cached entries by account id, a bundle of accounts and a set of pending ids.
 * invokeWithArgs copies the four values into a new instance that shares the view model, then runs
 * invokeSuspend on it. invokeSuspend maps the paged data and pairs each account with a flag. Every
 * variant takes the same branch.
 */
package unnamed;

import kotlin.Result;
import kotlin.Pair;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import androidx.lifecycle.ViewModel;


/**
 * The list members screen's state (RelationshipViewModel2): its list and page, the accounts' relationships, the search and the ids being changed, combined (once CombineLambda's variant 0).
 */
public final class UiStateBuilder extends ArityFunctionBase implements FourArgSuspendFunction {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public final byte variant;
    public final ViewModel owner;

    public UiStateBuilder(ViewModel owner, Continuation continuation, byte variant) {
        // The base is given arity 5: the four values plus the continuation.
        super(5, continuation);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invokeWithArgs(Object object, Object object2, Object object3, Object object4, Continuation continuation) {
        UnitObject unitObject = UnitObject.instance;
        ViewModel cacheBase = this.owner;
        switch (this.variant) {
            default:
                Pair accountKey3 = (Pair) object;
                Map map = (Map) object2;
                AccountBundle accountBundle = (AccountBundle) object3;
                Set set = (Set) object4;
                // Each call gets a new instance because the four input fields are mutable and must
                // not carry over between combinations.
                UiStateBuilder lambda = new UiStateBuilder((RelationshipViewModel2) cacheBase, continuation, (byte) 0);
                lambda.first = accountKey3;
                lambda.second = map;
                lambda.third = accountBundle;
                lambda.fourth = set;
                return lambda.invokeSuspend(unitObject);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.variant) {
            default: {
                RelationshipViewModel2 viewModel = (RelationshipViewModel2) this.owner;
                Pair pair = (Pair) this.first;
                Map entries = (Map) this.second;
                AccountBundle accountBundle = (AccountBundle) this.third;
                Set pendingIds = (Set) this.fourth;
                CommonUtils3.throwIfFailure(object);
                FilterState filterState = (FilterState) pair.getFirst();
                ApiScopeData scopeData = (ApiScopeData) pair.getSecond();
                // enabled is false when the filter state is null or not ready, and the mapper gets
                // its negation. For example, a null filter state passes true.
                boolean enabled = filterState != null && filterState.ready;
                MultiActionFunction mapper = new MultiActionFunction((byte) 0, viewModel, entries, !enabled);
                Object data;
                // Missing paged data stays null instead of being mapped. The cursor, loading and
                // error pass through unchanged.
                ApiScopeData mapped = new ApiScopeData((data = scopeData.data) != null ? mapper.invoke(data) : null, scopeData.cursor, scopeData.loading, scopeData.error);
                Iterable accounts = accountBundle.accounts;
                ArrayList result = null;
                // Null accounts leave a null list in the result, not an empty one.
                if (accounts != null) {
                    result = new ArrayList(CollectionUtils2.collectionSizeOrDefault(accounts, 10));
                    Iterator accountIterator = accounts.iterator();
                    while (accountIterator.hasNext()) {
                        Account3 account = (Account3) accountIterator.next();
                        CacheEntry entry = (CacheEntry) entries.get(account.getId());
                        // An account's flag comes from its cached entry when there is one: true if
                        // the entry holds a value. Only when there is no entry does the flag come
                        // from whether the id is pending. For example, an entry with a null value
                        // gives false even while its id is pending.
                        result.add(new Pair(account, Boolean.valueOf(entry != null ? entry.value != null : pendingIds.contains(account.getId()))));
                    }
                }
                return new FilterResultHolder(mapped, result, filterState);
            }
        }
    }
}
