package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MainViewModel extends AdminAccountViewModel {
    public final EventChannel events;
    public final EventFlow eventFlow;
    public final MutableStateFlow draftTypeState;
    public final ReadOnlyState draftTypeFlow;
    public final MutableStateFlow refreshingState;
    public final ReadOnlyState refreshing;
    public final PageCache repliesFlow;
    public final MutableStateFlow tabState;
    public final ReadOnlyState tabFlow;
    public final MutableStateFlow subscriptionTypeState;
    public final ReadOnlyState subscriptionTypeFlow;
    public final MutableStateFlow selectedState;
    public final ReadOnlyState selected;
    public final MutableStateFlow pendingState;
    public final ReadOnlyState pending;
    public final PageCache notesFlow;
    public final PageCache mentionsFlow;
    public final StateHandle savedStateHandle;

    static {
        new BrowserCache((byte) 0);
    }

    /**
     * The tab is restored from saved state by enum name. A missing or unknown name falls back to
     * SUBSCRIPTIONS.
     */
    public MainViewModel(StateHandle savedStateHandle, ViewModelContext viewModelContext, Authorizer viewModelArgs) {
        super(savedStateHandle, viewModelContext, viewModelArgs);
        this.savedStateHandle = savedStateHandle;
        String tab = (String) savedStateHandle.get("tab");
        DomainSubscriptionsMode domainSubscriptionsMode;
        if (tab != null) {
            EntryList entries = DomainSubscriptionsMode.getEntries();
            EntryIterator iterator = TextHelpers.iterator(entries, entries);
            Object found;
            // Linear search that stops at the first entry whose name equals the saved string.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Objects2.areEqual(((DomainSubscriptionsMode) found).name(), tab));
            domainSubscriptionsMode = (DomainSubscriptionsMode) found;
            if (domainSubscriptionsMode == null) {
                domainSubscriptionsMode = DomainSubscriptionsMode.SUBSCRIPTIONS;
            }
        } else {
            domainSubscriptionsMode = DomainSubscriptionsMode.SUBSCRIPTIONS;
        }
        this.tabState = StateFactory.create(domainSubscriptionsMode);
        this.tabFlow = FlowUtils.asReadOnly(this.tabState);
        // Draft and subscription types are read from saved state through BrowserCache.fromValue.
        this.draftTypeState = StateFactory.create(BrowserCache.fromValue((String) this.savedStateHandle.get("draftType")));
        this.draftTypeFlow = FlowUtils.asReadOnly(this.draftTypeState);
        this.subscriptionTypeState = StateFactory.create(BrowserCache.fromValue((String) this.savedStateHandle.get("subscriptionType")));
        this.subscriptionTypeFlow = FlowUtils.asReadOnly(this.subscriptionTypeState);
        this.refreshingState = StateFactory.create(Boolean.FALSE);
        this.refreshing = FlowUtils.asReadOnly(this.refreshingState);
        this.selectedState = StateFactory.create(null);
        this.selected = FlowUtils.asReadOnly(this.selectedState);
        this.pendingState = StateFactory.create(null);
        this.pending = FlowUtils.asReadOnly(this.pendingState);
        this.events = ChannelFactory2.createChannel(Integer.MAX_VALUE, 6, null);
        this.eventFlow = ChannelFlows.asFlow(this.events);
        // Notes and replies use the same loader type, told apart only by its kind byte.
        this.notesFlow = createEventFlow(40, new MappingFunction((byte) 25), new NoteLoader(this, null, (byte) 0));
        this.mentionsFlow = createEventFlow(40, new MappingFunction((byte) 26), new MentionLoader((byte) 0));
        this.repliesFlow = createEventFlow(40, new MappingFunction((byte) 27), new NoteLoader(this, null, (byte) 1));
        // Launched last because the task receives this. Every state and flow field must already be
        // assigned when it starts.
        CoroutineLauncher.launch(ChannelFactory2.scopeOf(this), null, null, new InitTask((byte) 7, null, this), 3);
    }
}
