package unnamed;

import kotlin.Pair;

import android.content.SharedPreferences;

import com.fenbevex.tusky.entity.Status;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SearchViewModel {
    public final SearchResultsViewModel parent;
    public final CoroutineScope scope;
    public final MutableStateFlow statusesState;
    public final MutableStateFlow accountsState;
    public final MutableStateFlow hashtagsState;
    // CombinedFlow: the statuses' results, each through the filters of the chain in statusesState.
    public final CombinedFlow combinedFlow;
    public final ErrorPolicy accountsResults;
    public final ErrorPolicy hashtagsResults;

    public SearchViewModel(SearchResultsViewModel db, String query) {
        this.parent = db;
        CoroutineContext context = ViewModelKt.getViewModelScope(db).getCoroutineContext();
        Job parentJob = SliderTabHelpers.requireJob(ViewModelKt.getViewModelScope(db).getCoroutineContext());
        // The scope's job is a child of the view model's job. Cancelling the view model cancels
        // these searches, while cancel() stops only this scope.
        this.scope = Coroutines.createScope(context.plus(SupervisorKt.SupervisorJob(parentJob)));
        SharedPreferences sharedPreferences = db.preferences;
        // Searching other servers is on unless the preference turns it off.
        boolean searchOtherServers = sharedPreferences.getBoolean("searchOtherServers", true);
        EmptyLists emptyList = EmptyLists.INSTANCE;
        EmptySets emptySet = EmptySets.INSTANCE;
        // The chain's filters are maps (keyed by status id): they start as the empty map.
        this.statusesState = StateFactory.stateOf(new FilterChain(EmptyMapHolder.INSTANCE, EmptyMapHolder.INSTANCE, emptySet));
        this.accountsState = StateFactory.stateOf(emptySet);
        // The lookup of stored statuses by id (StoredStatusesTask) is a map as well.
        this.hashtagsState = StateFactory.stateOf(EmptyMapHolder.INSTANCE);
        Account account = db.accountManager.activeAccount;
        Long l = account != null ? account.id : null;
        // With no active account, the per-account load is not started.
        if (l != null) {
            CoroutineLauncher.launch(this.scope, null, null, new StoredStatusesTask(this, db, l, null, (byte) 29), 3);
        }
        // BranchRunner kind 18 (which BranchRunner.java does not hold), written out: each status found,
        // paired with its view data under the account's settings.
        // ErrorPolicy statusResults = Logger2.share(ParserContext.search(db.getDialogParser(), SearchEntryType.Status, query, searchOtherServers, new BranchRunner(this, db, (byte) 18)), this.scope);
        boolean alwaysShowSensitive = account != null && account.alwaysShowSensitiveMedia;
        boolean alwaysOpenSpoiler = account != null && account.alwaysOpenSpoiler;
        ErrorPolicy statusResults = Logger2.share(ParserContext.search(db.getDialogParser(), SearchEntryType.STATUS, query, searchOtherServers, results -> {
            List pairs = new ArrayList();
            for (Status status : ((SearchResults) results).getStatuses()) {
                pairs.add(new Pair(status, MiscUtils.toViewData(status, alwaysShowSensitive, alwaysOpenSpoiler)));
            }
            return pairs;
        }), this.scope);
        CombinedFlow filteredFlow = new CombinedFlow(statusResults, this.hashtagsState, new FlowTransform((byte) 6, null, this));
        FlowCombiner flowCombiner = new FlowCombiner(3, null, (byte) 12);
        this.combinedFlow = new CombinedFlow(filteredFlow, this.statusesState, flowCombiner);
        this.accountsResults = Logger2.share(ParserContext.search(db.getFilterParser(), SearchEntryType.ACCOUNT, query, searchOtherServers, new JoinTransform((byte) 26)), this.scope);
        // Only the hashtag search gets the prefix. Status and account searches above use the raw
        // query. For example, "cats" becomes "#cats", and "#cats" stays as it is.
        if (!StringExtensions.startsWith(query, false, "#")) {
            query = "#".concat(query);
        }
        this.hashtagsResults = Logger2.share(ParserContext.search(db.getSearchParser(), SearchEntryType.HASHTAG, query, searchOtherServers, new JoinTransform((byte) 27)), this.scope);
    }

    /**
     * Returns the input unchanged when the lookup has no status for its id. Otherwise the view
     * data is rebuilt from the looked-up status with current settings and filters.
     */
    // It waits on its classes (StatusMappers, ViewDataFilters, the view model's filters).
    // public final Pair attachFilter(Pair searchType, Map metadataLookup) {
    //     Status status;
    //     Pair entry = (Pair) metadataLookup.get(((Status) searchType.getFirst()).getId());
    //     return (entry == null || (status = (Status) entry.getFirst()) == null) ? searchType : new Pair(status, ViewDataFilters.applyFilter(StatusMappers.toViewData(status, this.parent.displaySettings, this.parent.expandSettings), this.parent.filterService.filter(status.getFilters())));
    // }

    /**
     * The pair with the status the lookup holds for its id, its view data made again under the
     * account's settings; the pair as it is when the lookup (a map by status id) has none.
     */
    public final Pair attachFilter(Pair searchType, Object metadataLookup) {
        if (!(metadataLookup instanceof Map)) {
            return searchType;
        }
        TagEntry entry = (TagEntry) ((Map) metadataLookup).get(((Status) searchType.getFirst()).getId());
        Status status;
        if (entry == null || (status = entry.first) == null) {
            return searchType;
        }
        Account account = this.parent.accountManager.activeAccount;
        return new Pair(status, MiscUtils.toViewData(status, account != null && account.alwaysShowSensitiveMedia, account != null && account.alwaysOpenSpoiler));
    }

    /** The chain of filters the statuses found go through (statusesState). */
    public final MutableStateFlow<FilterChain> filters() {
        return this.statusesState;
    }

    public final void cancel() {
        Coroutines.cancel(this.scope);
    }

    public final MutableStateFlow getStatuses() {
        return this.statusesState;
    }

    public final MutableStateFlow getHashtags() {
        return this.hashtagsState;
    }
}
