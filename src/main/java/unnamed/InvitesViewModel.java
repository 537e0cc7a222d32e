package unnamed;

import kotlin.enums.EnumEntries;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.channels.Channel;

public final class InvitesViewModel extends AdminAccountViewModel {
    public static final RegexPattern EMAIL_PATTERN = new RegexPattern("^[^@\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]+@[^@\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]+\\.[^@\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]+$");
    public final SavedStateStore repository3;
    public final MutableStateFlow mutableFilter;
    public final ReadOnlyState filter;
    public final MutableStateFlow mutableInvites;
    public final ReadOnlyState invitesState;
    public final PageCache pager;
    public final CombinedFlow invites;
    public final Channel eventChannel5;
    public final EventFlow events;

    public InvitesViewModel(SavedStateStore repository,
                            StatsRepository repository2,
                            Authorizer repository3
    ) {
        super(repository, repository2, repository3);
        this.repository3 = repository;
        this.mutableFilter = StateFactory.create(null);
        this.filter = ThemeUtils.asReadOnly(this.mutableFilter);
        // Restores the filter by enum name. An absent or unknown name falls back to ALL.
        String savedFilterName = (String) repository.get("invitesFilter");
        InviteFilter savedFilter;
        if (savedFilterName != null) {
            EnumEntries filterValues = InviteFilter.entries();
            ArrayIterator iterator = StringFormatter.iterator(filterValues, filterValues);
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
        // Holds the selected InviteFilter; invites below combines it with the paged results.
        this.mutableInvites = StateFactory.create(savedFilter);
        this.invitesState = ThemeUtils.asReadOnly(this.mutableInvites);
        this.pager = createPager(40, new ConfigFactory((byte) 6), new SourceFactory((byte) 1));
        CombinedFlow pages = this.pager.flow();
        FilterCombiner combiner = new FilterCombiner((byte) 6);
        this.invites = new CombinedFlow(pages, this.invitesState, combiner);
        this.eventChannel5 = QuietFlow.channel(Integer.MAX_VALUE, 6, null);
        this.events = ChannelFlows.flowNoRetain(this.eventChannel5);
        CoroutineLauncher.launch(QuietFlow.viewModelScope(this), null, null, new AdminCoroutineLambda((byte) 20, null, this), 3);
    }
}
