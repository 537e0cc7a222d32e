package unnamed;

import androidx.lifecycle.SavedStateHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.enums.EnumEntries;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Query, filter and sort are restored from the saved-state keys "query", "filter" and "sort". Each
 * mutable flow is exposed only through a read-only view.
 */
public final class FilterSortViewModel extends AdminAccountViewModel {
    public final StateFlow filter;
    public final StateFlow items;
    public final StateFlow query;
    public final SavedStateHandle savedStateHandle;
    public final StateFlow selection;
    public final StateFlow sort;
    public final PageCache pagedItems;
    public final MutableStateFlow mutableUser = StateFactory.create(null);
    public final StateFlow user = ThemeUtils.asReadOnly(mutableUser);
    public final MutableStateFlow mutableItems = StateFactory.create(EmptyList.INSTANCE);
    public final MutableStateFlow mutableSelection = StateFactory.create(null);
    /** The listed servers keyed by domain, set with items (DataSyncContinuation's kind 1). */
    public final MutableStateFlow itemMap = StateFactory.create(java.util.Collections.emptyMap());
    /** The servers' statuses by domain (itemMap), read when the restrictions are shown. */
    public final ReadOnlyState instanceStatuses = new ReadOnlyState(itemMap);
    public final MutableStateFlow mutableFilter;
    /** The filters the federation area offers for its servers (the screen's filter chips), known once a page loaded. */
    public final MutableStateFlow mutableFilters = StateFactory.create(EmptyList.INSTANCE);
    public final StateFlow listState = ThemeUtils.asReadOnly(mutableFilters);
    public final MutableStateFlow mutableSort;
    /** Every server the federation area knows (FederatedInstancesLoader shows it with publish). */
    public final MutableStateFlow<List<Object>> mutableAllInstances = StateFactory.create(new ArrayList<Object>());
    public final StateFlow<List<Object>> allInstances = ThemeUtils.asReadOnly(mutableAllInstances);
    /** Whether the server publishes that list, shown beside it. */
    public final MutableStateFlow<Boolean> mutablePublish = StateFactory.create(Boolean.FALSE);
    public final StateFlow<Boolean> publish = ThemeUtils.asReadOnly(mutablePublish);
    /** The relays the server follows (FederatedInstancesLoader hands each list to the screen). */
    public final MutableStateFlow<List<Object>> mutableRelays = StateFactory.create(new ArrayList<Object>());
    public final StateFlow<List<Object>> relays = ThemeUtils.asReadOnly(mutableRelays);

    public FilterSortViewModel(SavedStateHandle savedStateStore, StatsRepository statsRepository, Authorizer authorizer) {
        super(savedStateStore, statsRepository, authorizer);
        InstanceSort instanceSort;
        InstanceFilter instanceFilter;
        ViewHelpers.requireAllNonNull(savedStateStore, statsRepository, authorizer);
        this.savedStateHandle = savedStateStore;
        this.items = ThemeUtils.asReadOnly(mutableItems);
        this.selection = ThemeUtils.asReadOnly(mutableSelection);
        this.query = savedStateStore.getStateFlow("query", "");
        // The stored string is matched against enum constant names. A missing or unknown name
        // falls back to InstanceFilter.ALL.
        String str = (String) savedStateStore.get("filter");
        if (str != null) {
            EnumEntries filterEntries = InstanceFilter.getEntries();
            Iterator filterIterator = filterEntries.iterator();
            Object next;
            do {
                if (!filterIterator.hasNext()) {
                    next = null;
                    break;
                }
                next = filterIterator.next();
            } while (!DrawerUtils.equalsNullSafe(((InstanceFilter) next).name(), str));
            instanceFilter = (InstanceFilter) next;
            if (instanceFilter == null) {
                instanceFilter = InstanceFilter.ALL;
            }
        } else {
            instanceFilter = InstanceFilter.ALL;
        }
        this.mutableFilter = StateFactory.create(instanceFilter);
        this.filter = ThemeUtils.asReadOnly(mutableFilter);
        // Unlike the filter, a missing or unknown sort name leaves sort null rather than picking a
        // default.
        String str2 = (String) this.savedStateHandle.get("sort");
        if (str2 != null) {
            EnumEntries sortEntries = InstanceSort.getEntries();
            Iterator sortIterator = sortEntries.iterator();
            Object next2 = null;
            while (sortIterator.hasNext()) {
                Object candidate = sortIterator.next();
                if (DrawerUtils.equalsNullSafe(((InstanceSort) candidate).name(), str2)) {
                    next2 = candidate;
                    break;
                }
            }
            instanceSort = (InstanceSort) next2;
        } else {
            instanceSort = null;
        }
        this.mutableSort = StateFactory.create(instanceSort);
        this.sort = ThemeUtils.asReadOnly(mutableSort);
        // The page's key is the server's domain (StatusCallback's kind 5) and its loader the
        // federation area's instance list (ApiCallContinuation's kind 3), written out in
        // InstancesPages until those classes compile.
        this.pagedItems = createEventFlow(40, InstancesPages::keyOf, InstancesPages.loader(this));
        // Construction launches two coroutines in the view model's scope: DataSyncContinuation
        // kind 0 here, and kind 1 through refresh(). That class loads a sort selection and an item
        // map (load, itemMap) this model does not hold, so it stays out.
        CoroutineLauncher.launch(AvatarLoader.scopeOf(this), null, null, new DataSyncContinuation(this, null, (byte) 0), 3);
        refresh();
    }

    /** Runs a request of the account's admin area (a suspend function of its ReadyState); its Outcome. */
    public final Object load(kotlin.jvm.functions.Function2 request, Object continuation) {
        return runRequest(request, (kotlin.coroutines.Continuation) continuation);
    }

    /**
     * Each call launches a new coroutine. Nothing here cancels an earlier one, so repeated calls
     * can run concurrently.
     */
    public final void refresh() {
        // DataSyncContinuation's kind 1 (see the constructor); the list's own reload
        // (AdminActivityFunctionReference's kind 28) is the paged list's refresh.
        CoroutineLauncher.launch(AvatarLoader.scopeOf(this), null, null, new DataSyncContinuation(this, null, (byte) 1), 3);
        pagedItems.refresh();
    }
}
