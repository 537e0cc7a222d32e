/*
 * A view model that exposes the active account's filters as two shared state streams. The
 * constructor requires an active account and captures its id and a request built for it. It then
 * builds two StoredListLoaders in viewModelScope that share one listener but use different load
 * functions. Each state combines three sources: the cached snapshot for a key
 * (FilterRepository.FILTERS or FILTERS_KEY), its loader's state, and the account's response from
 * the client holder. Each is shared while collectors are subscribed.
 */
package unnamed;

import java.util.Objects;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.SharingStarted;

public final class FiltersViewModel extends ViewModel {

    public final FilterRepository filterRepository;

    public final Account account;

    public final StoredListLoader filtersFlow;

    public final ErrorPolicy filtersState;

    public final StoredListLoader cacheFlow;

    public final ErrorPolicy cacheState;

    public final String accountId;
    public final CacheRepository store;
    public final InstanceRoutingApi accountState;

    /**
     * The snapshot key "filters:v2", whose element type comes from FiltersTypeToken. Only
     * cacheState reads it.
     */
    public static final StoredSnapshotKey FILTERS_KEY =
            new StoredSnapshotKey(
                    "filters:v2",
                    Objects.requireNonNull(new FiltersTypeToken().getType()));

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
        // The view model cannot be built without an active account, so it stops here before any
        // field that depends on the account is set.
        if (activeAccount == null) {
            CollectionFactory.throwIllegalState("No active account");
            throw null;
        }
        this.account = activeAccount;
        // These are read once in the constructor. Because the fields are final, they stay tied to
        // the account that was active at construction.
        this.accountId = this.account.accountId;
        this.accountState = requestFactory1.createRequest(this.account);
        // One listener instance is passed to both loaders below.
        BooleanFlagSupplier filtersListener = new BooleanFlagSupplier(streamEventHub1, (byte) 3);
        this.filtersFlow =
                new StoredListLoader(
                        AvatarLoader.viewModelScope(this),
                        filtersListener,
                        new FiltersFunction((byte) 7, null, this));
        // stateIn keeps the combined upstream running for 5000 ms after the last subscriber
        // leaves, so a brief resubscription, such as a rotation, does not restart it.
        // Long.MAX_VALUE keeps the last value from ever being discarded.
        this.filtersState =
                ThemeUtils.stateIn(
                        MiscHelpers.combine(
                                ScheduledViewModelPartsKt.observeSnapshot(cacheStore.getNotificationSync(),
                                        this.account.id,
                                        FilterRepository.FILTERS),
                                this.filtersFlow.getState(),
                                ScheduledViewModelPartsKt.getResp(clientFactoryResult, this.account.getIdentifier())),
                        AvatarLoader.viewModelScope(this),
                        SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE));
        this.cacheFlow =
                new StoredListLoader(
                        AvatarLoader.viewModelScope(this),
                        filtersListener,
                        new ContinuationTask(this, null));
        // Built the same way as filtersState, but from FILTERS_KEY and cacheFlow.
        this.cacheState =
                ThemeUtils.stateIn(
                        MiscHelpers.combine(
                                ScheduledViewModelPartsKt.observeSnapshot(cacheStore.getNotificationSync(),
                                        this.account.id,
                                        FILTERS_KEY),
                                this.cacheFlow.getState(),
                                ScheduledViewModelPartsKt.getResp(clientFactoryResult, this.account.getIdentifier())),
                        AvatarLoader.viewModelScope(this),
                        SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE));
    }
}
