/*
 * Backs a screen that shows an account list's members and an account search, for the active
 * account that must exist at construction. Search results go to searchState, relationship entries
 * go to a copy-on-write map, and the constructor combines these with the pager and preference
 * flows into uiState. That state runs in viewModelScope.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModel;

public final class RelationshipViewModel2 extends ViewModel {
    public final String accountId;

    public final ErrorPolicy uiState;
    public final MutableStateFlow queryState;
    public final MutableStateFlow searchState;
    public final StoredListLoader pager;

    public final Account account;
    public final MutableStateFlow relationships;
    public final ListMembershipManager resources;
    public final CacheRepository dispatcher;
    public final ApiService repository;

    /**
     * The current search coroutine; each new search cancels it first.
     */
    public Job searchJob;
    /**
     * Incremented on every putRelationship attempt, so each entry stores a rising sequence number.
     */
    public long counter;
    public boolean pendingRefresh;

    /**
     * Replaces the map instead of mutating it, retrying with compareAndSet until no other writer
     * intervened. A retry builds a fresh entry and raises counter again.
     */
    public void putRelationship(String accountId, Account3 account) {
        MutableStateFlow state = this.relationships;
        Object current;
        Map updated;
        do {
            current = state.getValue();
            Map existing = (Map) current;
            CacheEntry entry = new CacheEntry(account, this.counter += 1L);
            if (existing.isEmpty()) {
                // A first entry uses an immutable singleton map; later ones copy into a
                // LinkedHashMap, which keeps insertion order and lets the new key overwrite an old
                // entry.
                updated = Collections.singletonMap(accountId, entry);
            } else {
                Map copy = new LinkedHashMap(existing);
                copy.put(accountId, entry);
                updated = copy;
            }
        } while (!state.compareAndSet(current, updated));

    }

    /**
     * Three cases: "" resets results to a null list, whitespace such as "  " sets an empty list,
     * and text such as "bob" launches ListMemberSearchTask and keeps its job.
     */
    public void search(String query) {
        Job listJob = this.searchJob;
        if (listJob != null) {
            listJob.cancel(null);
        }

        // Cleared before branching so a non-launching query leaves no stale job reference.
        this.searchJob = null;
        MutableStateFlow state = this.searchState;
        AccountBundle result;
        if (query.length() == 0) {
            result = new AccountBundle(null);
            state.setValue(result);
        } else if (StringUtils2.isBlank(query)) {
            result = new AccountBundle(ImmutableEmptyList.INSTANCE);
            state.setValue(result);
        } else {
            this.searchJob = CoroutineBuilders.launch(ChannelFactory2.viewModelScope(this), null, null,
                    new ListMemberSearchTask((byte) 6, null, this, query), 3);
        }

    }

    public RelationshipViewModel2(ApiService repository, CacheRepository dispatcher, ListMembershipManager resources, AccountManager accountRepository, StreamHandle eventStream, HttpClientHolder preferences) {
        super();
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.resources = resources;
        Account activeAccount = accountRepository.activeAccount;
        // Without an active account the view model cannot be built, and throwIllegalState reports
        // it.
        if (activeAccount == null) {
            CollectionFactory.throwIllegalState("No active account");
            throw null;
        }
        this.account = activeAccount;
        // The numeric account id is kept as a string for API calls.
        this.accountId = String.valueOf(this.account.id);
        this.queryState = StateFactory.create(null);
        this.relationships = StateFactory.create(EmptyMapHolder.INSTANCE);
        this.searchState = StateFactory.create(new AccountBundle(null));

        // The pager loads within viewModelScope, with a supplier over the event stream and a
        // cleanup coroutine bound to this view model.
        this.pager = new StoredListLoader(
                ChannelFactory2.viewModelScope(this),
                new BooleanFlagSupplier(eventStream, (byte) 0),
                new TimelineCleanupCoroutine(this, null));
        Flow queryFlow = FlowBuilders.transform(this.queryState, new AccountListLoader(null, this, (byte) 0));
        FallbackHelper fallback = new FallbackHelper((byte) 0);
        // searchFlow reacts to both query and search state, with FallbackHelper supplying the
        // fallback.
        Flow searchFlow = FlowBuilders.transform(new CombinedFlow(this.queryState, this.searchState, fallback), new AccountListLoader(null, this, (byte) 1));
        // Merges the query-driven flow, the pager state and the account's preferences through
        // ResultCombiner.
        Flow combined = Coroutines2.combine3(queryFlow, this.pager.getState(), ScheduledViewModelPartsKt.getResp(preferences, this.account.getIdentifier()), new ResultCombiner((byte) 0));
        Flow uiFlow = Coroutines2.combine4(combined, this.relationships, this.searchState, searchFlow, new UiStateBuilder(this, null, (byte) 0));
        // uiState becomes a state flow in viewModelScope, so it stops when the view model is
        // cleared.
        this.uiState = ThemeUtils.stateIn(uiFlow, ChannelFactory2.viewModelScope(this), PostModerationDefaults.TYPE_SEVEN);
    }
}
