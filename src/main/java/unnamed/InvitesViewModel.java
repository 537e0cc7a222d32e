/*
 * A view model for the invites screen. The constructor restores the saved filter from the
 * "invitesFilter" entry of the saved state by enum name, and falls back to ALL when the entry is
 * missing or matches no constant. It builds a pager with pages of 40 and combines its page flow
 * with the filter state into the invites flow. It also exposes an unbounded event channel as a
 * flow and launches loading of the area's features in the view model scope.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import java.util.Iterator;
import kotlin.enums.EnumEntries;
import kotlin.text.Regex;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.channels.Channel;

public final class InvitesViewModel extends AdminAccountViewModel {
    public static final Regex EMAIL_PATTERN = new Regex("^[^@\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]+@[^@\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]+\\.[^@\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]+$");
    public final SavedStateHandle repository3;
    public final MutableStateFlow mutableFilter;
    public final DashboardHolder filter;
    public final MutableStateFlow mutableInvites;
    public final DashboardHolder invitesState;
    public final PageCache pager;
    public final CombinedFlow invites;
    public final Channel eventChannel5;
    public final Flow events;

    /** Whether the invite dialog waits on a request (TaskDispatchCoroutine's kind 3 resets it once sent). */
    public final BusyState loadingState = new BusyState();

    public InvitesViewModel(SavedStateHandle repository,
                            StatsRepository repository2,
                            Authorizer repository3
    ) {
        super(repository, repository2, repository3);
        // This field keeps the saved-state handle, which is the first constructor argument.
        this.repository3 = repository;
        this.mutableFilter = StateFactory.create(null);
        this.filter = ThemeUtils.asReadOnly(this.mutableFilter);
        // The filter is stored by its enum name, so a name that matches no current constant falls
        // back to ALL.
        String savedFilterName = (String) repository.get("invitesFilter");
        InviteFilter savedFilter;
        if (savedFilterName != null) {
            EnumEntries filterValues = InviteFilter.entries();
            Iterator iterator = StringFormatter.iterate(filterValues, filterValues);
            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (!DrawerUtils.equalsNullSafe(((InviteFilter) match).name(), savedFilterName));
            savedFilter = (InviteFilter) match;
            if (savedFilter == null) {
                savedFilter = InviteFilter.ALL;
            }
        } else {
            savedFilter = InviteFilter.ALL;
        }
        // This state seeds the combiner with the restored filter. mutableFilter above starts as
        // null instead.
        this.mutableInvites = StateFactory.create(savedFilter);
        this.invitesState = ThemeUtils.asReadOnly(this.mutableInvites);
        // ConfigFactory's kind 6 (an invite's key) and SourceFactory's kind 1 (a page of the invites
        // area), written out in InviteActions until those classes compile.
        this.pager = createEventFlow(40, InviteActions.key, InviteActions.pages());
        CombinedFlow pages = this.pager.flow();
        // FilterCombiner's kind 6, written out in InviteActions.
        kotlin.jvm.functions.Function3 combiner = InviteActions.filterPages;
        this.invites = new CombinedFlow(pages, this.invitesState, combiner);
        // Integer.MAX_VALUE is the unlimited capacity, so sending an event never suspends.
        this.eventChannel5 = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
        this.events = ChannelFlows.flowNoRetain(this.eventChannel5);
        // AdminCoroutineLambda's kind 20 (the invites area's features), written out in InviteActions.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, InviteActions.loadFeatures(this), 3);
    }
}
