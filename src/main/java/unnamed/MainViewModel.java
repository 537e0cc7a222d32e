/*
 * View model for a screen with tabs of DomainSubscriptionsMode. It restores the tab, draft type
 * and subscription type from the SavedStateHandle and pairs each MutableStateFlow with a read-only
 * view created from it. One-off events go through a channel exposed as a flow. Three paged caches
 * for notes, mentions and replies are built with createEventFlow. An InitTask is launched in the
 * view model's scope once everything else is set.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import java.util.Iterator;
import kotlin.enums.EnumEntries;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class MainViewModel extends AdminAccountViewModel {
    public final Channel events;
    public final Flow eventFlow;
    public final MutableStateFlow draftTypeState;
    public final StateFlow draftTypeFlow;
    public final MutableStateFlow refreshingState;
    public final StateFlow refreshing;
    public final PageCache repliesFlow;
    public final MutableStateFlow tabState;
    public final StateFlow tabFlow;
    public final MutableStateFlow subscriptionTypeState;
    public final StateFlow subscriptionTypeFlow;
    public final MutableStateFlow selectedState;
    public final StateFlow selected;
    public final MutableStateFlow pendingState;
    public final StateFlow pending;
    public final PageCache notesFlow;
    public final PageCache mentionsFlow;
    /** The keys of the jobs running on the screen's rows (a subscription's test is "test" and its id). */
    public final ReadOnlyState busyKeys = new ReadOnlyState((StateFlow) getSelectedItemIdsFlow());
    public final SavedStateHandle savedStateHandle;
    /** Whether the domain subscriptions area can remove retracted entries (set as the subscriptions load). */
    public final MutableStateFlow retractionSupportState = StateFactory.create(Boolean.FALSE);
    public final ReadOnlyState retractionSupport = new ReadOnlyState((StateFlow) retractionSupportState);

    static {
        new BrowserCache((byte) 0);
    }

    public MainViewModel(SavedStateHandle savedStateHandle, StatsRepository viewModelContext, Authorizer viewModelArgs) {
        super(savedStateHandle, viewModelContext, viewModelArgs);
        this.savedStateHandle = savedStateHandle;
        // The saved tab name must equal an enum name exactly; a missing or unmatched name falls
        // back to SUBSCRIPTIONS. E.g. a saved "subscriptions" in lower case does not match name()
        // and also ends at SUBSCRIPTIONS.
        String tab = (String) savedStateHandle.get("tab");
        DomainSubscriptionsMode domainSubscriptionsMode;
        if (tab != null) {
            EnumEntries entries = DomainSubscriptionsMode.getEntries();
            Iterator iterator = entries.iterator();
            Object found;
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
        // Each state flow is created before its read-only view, since asReadOnly receives the
        // field's current value and would otherwise get null.
        this.tabState = StateFactory.create(domainSubscriptionsMode);
        this.tabFlow = FlowUtils.asReadOnly(this.tabState);
        this.draftTypeState = StateFactory.create(BrowserCache.fromValue((String) this.savedStateHandle.get("draftType")));
        this.draftTypeFlow = FlowUtils.asReadOnly(this.draftTypeState);
        this.subscriptionTypeState = StateFactory.create(BrowserCache.fromValue((String) this.savedStateHandle.get("subscriptionType")));
        this.subscriptionTypeFlow = FlowUtils.asReadOnly(this.subscriptionTypeState);
        // Refreshing, selected and pending are not restored; they start as false and null on every
        // construction.
        this.refreshingState = StateFactory.create(Boolean.FALSE);
        this.refreshing = FlowUtils.asReadOnly(this.refreshingState);
        this.selectedState = StateFactory.create(null);
        this.selected = FlowUtils.asReadOnly(this.selectedState);
        this.pendingState = StateFactory.create(null);
        this.pending = FlowUtils.asReadOnly(this.pendingState);
        this.events = ChannelFactory2.createChannel(Integer.MAX_VALUE, 6, null);
        this.eventFlow = ChannelFlows.asFlow(this.events);
        // Notes and replies share the NoteLoader class, told apart by its last argument; mentions
        // use a separate loader.
        this.notesFlow = createEventFlow(40, new MappingFunction((byte) 25), new NoteLoader(this, null, (byte) 0));
        this.mentionsFlow = createEventFlow(40, new MappingFunction((byte) 26), new MentionLoader((byte) 0));
        this.repliesFlow = createEventFlow(40, new MappingFunction((byte) 27), new NoteLoader(this, null, (byte) 1));
        // Launched last, so the task starts only after every field above has been assigned.
        CoroutineLauncher.launch(ChannelFactory2.scopeOf(this), null, null, new InitTask((byte) 7, null, this), 3);
    }
}
