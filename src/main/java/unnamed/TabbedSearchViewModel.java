/*
 * A view model that keeps four tab lists of access-rule entries, a search query and a header mode,
 * all as state flows. The constructor restores the selected tab and header mode from
 * SavedStateHandle by enum name. It then builds derived flows that join tab state with the query
 * or header mode, and launches SearchFiltersLoad. updateTab cancels a tab's running load and
 * starts a new one through loadInto. loadInto marks the tab's state and launches AccessListLoad,
 * and tabJobs keeps the current job per tab. resolveSelectedTab chooses which tab to show from the
 * keys in _selectedTabIds.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.collections.EmptyList;

public class TabbedSearchViewModel extends AdminAccountViewModel {
    public final SavedStateHandle savedStateHandle;

    /**
     * Filter keys the tabs are checked against in resolveSelectedTab; null until set, which
     * resolveSelectedTab treats as an empty set.
     */
    public final MutableStateFlow _selectedTabIds;
    public final StateFlow selectedTabIds;

    public final MutableStateFlow _loadingSearch;
    public final StateFlow loadingSearch;

    public final StateFlow itemsFlow;
    public final MutableStateFlow refreshTrigger;
    public final StateFlow refreshTriggerFlow;

    public final MutableStateFlow _selectedTab;
    public final StateFlow selectedTab;
    public final StateFlow query;

    public final MutableStateFlow _headerMode;
    public final StateFlow headerMode;
    /**
     * Each of the four tab states starts as new FlowSource(13, null) and is changed by loadInto
     * and the load it launches. updateTab maps tab ordinals 0 to 3 onto them in this order.
     */
    public final MutableStateFlow firstTabStateFlow;
    public final StateFlow firstTabFlow;
    public final MutableStateFlow secondTabStateFlow;
    public final StateFlow secondTabFlow;
    public final MutableStateFlow thirdTabStateFlow;
    public final StateFlow thirdTabFlow;
    public final MutableStateFlow fourthTabStateFlow;
    public final StateFlow fourthTabFlow;
    public final StateFlow firstTabItems;
    public final StateFlow secondTabItems;
    public final StateFlow headerItems;
    public final MutableStateFlow _closeKeyboard;
    public final StateFlow closeKeyboard;
    public final Channel closeKeyboardChannel;
    public final Flow closeKeyboardFlow;
    /**
     * Holds at most one load job per tab, keyed by AccessRuleType, so updateTab can cancel the
     * previous one.
     */
    public final LinkedHashMap tabJobs;
    /**
     * The server's family (SearchFiltersLoad sets it, with the search filters it offers as the
     * selected tab ids), and that load's failure.
     */
    public final AtomicReference apiType = new AtomicReference();
    public final AtomicReference error = new AtomicReference();

    public TabbedSearchViewModel(SavedStateHandle savedStateHandle, StatsRepository repo, Authorizer authorizer) {
        super(savedStateHandle, repo, authorizer);
        ViewHelpers.requireAllNonNull(savedStateHandle, repo, authorizer);
        this.savedStateHandle = savedStateHandle;
        this._selectedTabIds = StateFactory.create(null);
        this.selectedTabIds = FlowUtils.asReadOnly(_selectedTabIds);
        this._loadingSearch = StateFactory.create(null);
        this.loadingSearch = FlowUtils.asReadOnly(_loadingSearch);
        DispatchSuspendFunction flatFlow = new DispatchSuspendFunction(this.selectedTabIds, (byte) 0);
        CoroutineScope scope = AvatarLoader.viewModelScope(this);
        MiscHelper instance = PostModerationDefaults.TYPE_SEVEN;
        EmptyList emptyItems = EmptyList.INSTANCE;
        this.itemsFlow = FlowUtils.stateIn(flatFlow, scope, instance, emptyItems);
        this.refreshTrigger = StateFactory.create(null);
        this.refreshTriggerFlow = FlowUtils.asReadOnly(this.refreshTrigger);

        // Restore the selected tab by its enum name
        String tabName = (String) savedStateHandle.get("tab");
        AccessRuleType initialTab;
        // A missing or unknown name leaves the tab null, unlike the header mode below, which falls
        // back to ALL.
        if (tabName != null) {
            EnumEntries tabs = AccessRuleType.getEntries();
            EntriesIterator iterator = StringFormatter.entriesIterator(tabs, tabs);
            initialTab = null;
            while (iterator.hasNext()) {
                AccessRuleType candidate = (AccessRuleType) iterator.next();
                if (DrawerUtils.equalsNullSafe(candidate.name(), tabName)) {
                    initialTab = candidate;
                    break;
                }
            }
        } else {
            initialTab = null;
        }
        this._selectedTab = StateFactory.create(initialTab);
        this.selectedTab = FlowUtils.asReadOnly(this._selectedTab);
        // getStateFlow follows the handle, so search writing the key query updates this flow. The
        // text stays empty until the first search.
        this.query = this.savedStateHandle.getStateFlow("query", "");

        // Restore the header mode by its enum name, falling back to ALL
        String rawMode = (String) this.savedStateHandle.get("headerKind");
        AccessRuleMode mode;
        if (rawMode != null) {
            EnumEntries modes = AccessRuleMode.getEntries();
            EntriesIterator iterator = StringFormatter.entriesIterator(modes, modes);
            mode = null;
            while (iterator.hasNext()) {
                AccessRuleMode candidate = (AccessRuleMode) iterator.next();
                if (DrawerUtils.equalsNullSafe(candidate.name(), rawMode)) {
                    mode = candidate;
                    break;
                }
            }
            if (mode == null) {
                mode = AccessRuleMode.ALL;
            }
        } else {
            mode = AccessRuleMode.ALL;
        }

        this._headerMode = StateFactory.create(mode);
        this.headerMode = FlowUtils.asReadOnly(this._headerMode);
        this.firstTabStateFlow = StateFactory.create(new FlowSource(13, null));
        this.firstTabFlow = FlowUtils.asReadOnly(this.firstTabStateFlow);
        this.secondTabStateFlow = StateFactory.create(new FlowSource(13, null));
        this.secondTabFlow = FlowUtils.asReadOnly(this.secondTabStateFlow);
        this.thirdTabStateFlow = StateFactory.create(new FlowSource(13, null));
        this.thirdTabFlow = FlowUtils.asReadOnly(this.thirdTabStateFlow);
        this.fourthTabStateFlow = StateFactory.create(new FlowSource(13, null));
        this.fourthTabFlow = FlowUtils.asReadOnly(this.fourthTabStateFlow);

        EventHookArgs firstArgs = new EventHookArgs((byte) 0);
        // firstTabItems and secondTabItems join a tab's state with the query, and headerItems
        // joins the fourth tab with the header mode. The third tab has no derived flow.
        this.firstTabItems = FlowUtils.stateIn(new CombineFlow(this.firstTabFlow, this.query, firstArgs), AvatarLoader.viewModelScope(this),
                instance, emptyItems);
        EventHookArgs secondArgs = new EventHookArgs((byte) 1);
        this.secondTabItems = FlowUtils.stateIn(new CombineFlow(this.secondTabFlow, this.query, secondArgs), AvatarLoader.viewModelScope(this),
                instance, emptyItems);
        FilterHookArgs headerArgs = new FilterHookArgs((byte) 1);
        this.headerItems = FlowUtils.stateIn(new CombineFlow(this.fourthTabFlow, this.headerMode, headerArgs), AvatarLoader.viewModelScope(this),
                instance, emptyItems);
        this._closeKeyboard = StateFactory.create(null);
        this.closeKeyboard = FlowUtils.asReadOnly(this._closeKeyboard);
        this.closeKeyboardChannel = AvatarLoader.createChannel(Integer.MAX_VALUE, 6, null);
        this.closeKeyboardFlow = ChannelFlows.flowNoRetain(this.closeKeyboardChannel);
        this.tabJobs = new LinkedHashMap<>();

        this.refreshTrigger.setValue(null);
        // The filter load starts as soon as the view model is built.
        CoroutineLauncher.launch(AvatarLoader.viewModelScope(this), null, null, new SearchFiltersLoad(null, this), 3);
    }

    /** The saved query still to run once the filters are known, null when it is empty. */
    public final String pendingQuery() {
        String text = (String) this.query.getValue();
        return text == null || text.isEmpty() ? null : text;
    }

    /** Runs the search for text: it becomes the saved query the tab lists are narrowed by. */
    public final void search(String text) {
        this.savedStateHandle.set("query", text);
    }

    /**
     * Searches the second tab for another entry holding the same range. The entry whose id equals
     * oldData's id is skipped, and only entries whose decoded data is a ValidCidr can
     * match. With oldData null, entries with a null id are skipped. Returns null when nothing
     * matches.
     */
    public final IpBlock findMatchingItem(ValidCidr statusViewData, IpBlock oldData) {
        Iterator iterator = ((FlowSource) this.secondTabStateFlow.getValue()).items().iterator();
        while (iterator.hasNext()) {
            IpBlock pagingData = (IpBlock) iterator.next();
            if (DrawerUtils.equalsNullSafe(pagingData.getId(), oldData != null ? oldData.getId() : null)) {
                continue;
            }
            CidrParseResult coroutines4 = IpParser.parse(pagingData.getIp());
            Object statusId = null;
            ValidCidr statusViewData2 = coroutines4 instanceof ValidCidr ? (ValidCidr) coroutines4 : null;
            if (statusViewData2 != null) {
                statusId = statusViewData2.getCidr();
            }
            if (DrawerUtils.equalsNullSafe(statusId, statusViewData.getCidr())) {
                return pagingData;
            }
        }
        return null;
    }

    public final void updateTab(AccessRuleType byFlag) {
        // Cancels the tab's running load, if any, and starts a new one for that tab's state flow.
        // The AccessListRequest kind equals the tab's ordinal, so ordinal 1 loads
        // secondTabStateFlow with request 1.
        byFlag.getClass();
        LinkedHashMap linkedMap = this.tabJobs;
        Job previousJob = (Job) linkedMap.get(byFlag);
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        Job job;
        switch (byFlag.ordinal()) {
            case 0:
                job = loadInto(this.firstTabStateFlow, new AccessListRequest((byte) 0));
                break;
            case 1:
                job = loadInto(this.secondTabStateFlow, new AccessListRequest((byte) 1));
                break;
            case 2:
                job = loadInto(this.thirdTabStateFlow, new AccessListRequest((byte) 2));
                break;
            case 3:
                job = loadInto(this.fourthTabStateFlow, new AccessListRequest((byte) 3));
                break;
            default:
                ErrorReporter.unreachable();
                return;
        }
        // The new job replaces the old one in the map.
        linkedMap.put(byFlag, job);
    }

    public final Job loadInto(MutableStateFlow stateFlowHolder, BinaryOperation operation) {
        Object value;
        // compareAndSet retries if another writer changed the state between the read and the
        // write. The copy, built by FlowSource.copy with true as its flag, therefore always starts
        // from the latest value.
        do {
            value = stateFlowHolder.getValue();
        } while (!stateFlowHolder.compareAndSet(value, FlowSource.copy((FlowSource) value, null, true, null, 9)));

        // The launched AccessListLoad receives both the request and the same state flow.
        return CoroutineLauncher.launch(AvatarLoader.viewModelScope(this), null, null, new AccessListLoad(this, operation, stateFlowHolder, null, (byte) 7), 3);
    }

    public final AccessRuleType resolveSelectedTab() {
        // Returns the current tab while its key is among _selectedTabIds. Otherwise it returns the
        // first tab in enum order whose key is there, or null when none is. If the keys match tabs
        // 1 and 3 and the current tab is 0, tab 1 is returned.
        EnumEntries tabs = AccessRuleType.getEntries();
        ArrayList available = new ArrayList<>();
        tabs.getClass();
        EntriesIterator iterator = new EntriesIterator(tabs, (byte) 0);
        while (iterator.hasNext()) {
            Object next = iterator.next();
            AccessRuleType tab = (AccessRuleType) next;
            Set keys = (Set) this._selectedTabIds.getValue();
            // A null set is treated as empty, so no tab is available and the method returns null.
            if (keys == null) {
                keys = EmptyItemSet.INSTANCE;
            }
            if (keys.contains(tab.getKey())) {
                available.add(next);
            }
        }
        AccessRuleType currentTab = (AccessRuleType) this._selectedTab.getValue();
        if (currentTab != null) {
            if (!available.contains(currentTab)) {
                currentTab = null;
            }
            if (currentTab != null) {
                return currentTab;
            }
        }
        return (AccessRuleType) CollectionsKt.firstOrNull(available);
    }
}
