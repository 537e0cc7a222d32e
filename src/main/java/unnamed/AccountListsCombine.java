/*
 * Builds the account's lists screen state from four latest inputs: the lists scope data, the
 * fetched ids of the lists that hold the account, the set of ids being changed and the display
 * options. invokeWithArgs makes a fresh instance for each call, stores the inputs in its fields
 * and runs invokeSuspend at once. invokeSuspend maps each list to a ListForAccount with its
 * membership and returns a FilterOutcome. Both switches have only a default branch, so every
 * variant takes the same path.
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
 * An account's lists screen state: the lists, which of them hold the account, the ids being changed and the display options, combined (once CombineLambda's variant 3).
 */
public final class AccountListsCombine extends ArityFunctionBase implements FourArgSuspendFunction {
    /**
     * These hold one call's inputs. fourth holds the set of changing ids and third the display
     * options, the same order invokeSuspend reads them back in.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public final byte variant;
    public final ViewModel owner;

    public AccountListsCombine(ViewModel owner, Continuation continuation, byte variant) {
        // Arity 5: the four inputs plus the continuation.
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
                ApiScopeData apiScopeData = (ApiScopeData) object;
                FetchResult fetchResult = (FetchResult) object2;
                Set set2 = (Set) object3;
                DisplayOptions displayOptions = (DisplayOptions) object4;
                // A new instance per call keeps concurrent calls from sharing these fields.
                AccountListsCombine lambda4 = new AccountListsCombine((ListOwner) cacheBase, continuation, (byte) 3);
                lambda4.first = apiScopeData;
                lambda4.second = fetchResult;
                lambda4.fourth = set2;
                lambda4.third = displayOptions;
                return lambda4.invokeSuspend(unitObject);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.variant) {
            default: {
                ApiScopeData scopeData = (ApiScopeData) this.first;
                FetchResult fetchResult = (FetchResult) this.second;
                Set pending = (Set) this.fourth;
                DisplayOptions displayOptions = (DisplayOptions) this.third;
                CommonUtils3.throwIfFailure(object);
                List ids;
                Set idSet;
                // idSet stays null while the membership ids are unknown, and each list then gets
                // null membership instead of false.
                if (fetchResult != null && (ids = (List) fetchResult.value) != null) {
                    idSet = CollectionUtils.toSet(ids);
                } else {
                    idSet = null;
                }
                RefreshFailure refreshFailure = scopeData.error;
                boolean loading = scopeData.loading;
                Object data = scopeData.data;
                Iterable items = (List) data;
                ArrayList lists;
                if (items != null) {
                    lists = new ArrayList(CollectionUtils2.collectionSizeOrDefault(items, 10));
                    Iterator itemIterator = items.iterator();
                    while (itemIterator.hasNext()) {
                        AccountFieldEntity apiResponse = (AccountFieldEntity) itemIterator.next();
                        lists.add(new ListForAccount(apiResponse, idSet != null ? Boolean.valueOf(idSet.contains(apiResponse.getId())) : null));
                    }
                } else {
                    lists = null;
                }
                // The state is busy while loading or while any id is being changed: loading false
                // with pending holding one id still gives true.
                boolean busy = loading || !pending.isEmpty();
                RefreshFailure shownFailure = scopeData.isFailed() ? refreshFailure : null;
                FilterOption filterOption = scopeData.filterOptionFor(((ListOwner) this.owner).account, FilterTarget.LISTS);
                FilterOption shownOption = idSet != null ? filterOption : null;
                // This failure is set only when the lists are loaded, loading has ended and the
                // membership ids are still missing. For example, data present, loading false and
                // idSet null passes the scope's error, while any known idSet gives null.
                RefreshFailure pendingFailure = idSet == null && data != null && !loading ? refreshFailure : null;
                return new FilterOutcome(lists, busy, shownFailure, shownOption, pendingFailure, pending, displayOptions);
            }
        }
    }
}
