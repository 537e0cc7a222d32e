package unnamed;

import java.util.Objects;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.SharingStarted;

/**
 * Exposes filter state for the active account, wired up once in the constructor.
 */
public final class FiltersViewModel extends ViewModel {

    public final FilterRepository filterRepository;

    public final Account account;

    public final EntrySerializer filtersFlow;

    public final ErrorPolicy filtersState;

    public final EntrySerializer cacheFlow;

    public final ErrorPolicy cacheState;

    public final String accountId;
    public final CacheRepository store;
    public final InstanceRoutingApi accountState;

    /**
     * Renaming "filters:v2" makes cacheState observe a different stored entry.
     */
    public static final SavedStateHolder FILTERS_KEY =
            new SavedStateHolder(
                    "filters:v2",
                    Objects.requireNonNull(new FiltersTypeToken().getType()),
                    (byte) 3);

    /**
     * Throws when no account is active, so this view model cannot exist without one.
     */
    public FiltersViewModel(
            AccountManager accountManager1,
            CacheRepository cacheStore,
            FilterRepository filterRepository,
            RequestFactory2 requestFactory1,
            StreamHandle streamEventHub1,
            HttpClientHolder clientFactoryResult) {
        this.store = cacheStore;
        this.filterRepository = filterRepository;
        Account activeAccount = accountManager1.activeAccount;
        if (activeAccount == null) {
            CollectionFactory.throwIllegalState("No active account");
            // Keeps account definitely assigned for the code below.
            throw null;
        }
        this.account = activeAccount;
        this.accountId = this.account.accountId;
        this.accountState = requestFactory1.forAccount(this.account);
        // One listener instance feeds both serializers, so both react to the same stream events.
        BooleanFlagSupplier filtersListener = new BooleanFlagSupplier(streamEventHub1, (byte) 3);
        this.filtersFlow =
                new EntrySerializer(
                        AvatarLoader.viewModelScope(this),
                        filtersListener,
                        new FiltersFunction((byte) 7, null, this));
        // Combines the cached FILTERS entry, the refresh flow and the client state for this
        // account.
        this.filtersState =
                ThemeUtils.stateIn(
                        MiscHelpers.combine(
                                cacheStore.notificationSync.observe(
                                        this.account.id,
                                        FilterRepository.FILTERS),
                                this.filtersFlow.asFlow(),
                                clientFactoryResult.stateFor(this.accountId)),
                        AvatarLoader.viewModelScope(this),
                        SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE));
        this.cacheFlow =
                new EntrySerializer(
                        AvatarLoader.viewModelScope(this),
                        filtersListener,
                        new ContinuationTask(this, null));
        // Same shape as filtersState, but it reads the entry stored under FILTERS_KEY.
        this.cacheState =
                ThemeUtils.stateIn(
                        MiscHelpers.combine(
                                cacheStore.notificationSync.observe(
                                        this.account.id,
                                        FILTERS_KEY),
                                this.cacheFlow.asFlow(),
                                clientFactoryResult.stateFor(this.accountId)),
                        AvatarLoader.viewModelScope(this),
                        SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE));
    }
}
