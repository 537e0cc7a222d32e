package unnamed;

import java.lang.reflect.Type;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

/**
 * Builds the data source for one timeline kind and account, plus the pager and state that wrap it.
 */
public final class TimelineSource {
    /**
     * Null until setSubscription is called.
     */
    public Job subscription;
    public final TimelineKind2 kind;
    public final String accountId;
    public final AdminDataSource source;
    public final SourcePager pager;
    public final MutableStateFlow state;

    public TimelineSource(TimelineSourceViewModel accountViewModel2, TimelineKind2 timelineKind2, String accountId) {
        // Fails fast with NullPointerException if the kind is null.
        timelineKind2.getClass();
        this.kind = timelineKind2;
        this.accountId = accountId;
        // One holder is shared by the loaders of cases 1, 2 and 3.
        TypedHolder typedHolder = new TypedHolder((byte) 16);
        int ordinal = timelineKind2.ordinal();
        ContentKind accountKind = ContentKind.ACCOUNT;
        AdminDataSource pullListSource;
        // The switch works on the ordinal, so reordering or inserting TimelineKind2 constants
        // changes which source each kind gets.
        switch (ordinal) {
            case 0:
                {
                    StoredKey savedStateHolder = TimelineConstants.FOLLOWED_TAGS_KEY;
                    FollowedTagFactory factory = FollowedTagFactory.INSTANCE;
                    RequestLoader requestLoader = new RequestLoader((byte) 26, null, accountViewModel2);
                    pullListSource = new StoredListSource(accountViewModel2, savedStateHolder, factory, requestLoader);
                    break;
                }
            case 1:
                {
                    TrendingPostsLoader cacheFiles = new TrendingPostsLoader(accountViewModel2, typedHolder, (byte) 26);
                    TimelineType timelineType = TimelineType.DEFAULT;
                    pullListSource = new ChannelSource(accountViewModel2, timelineType, true, cacheFiles);
                    break;
                }
            case 2:
                {
                    StoredKey savedStateHolder = TimelineConstants.TRENDING_KEY;
                    TrendingFactory factory = TrendingFactory.INSTANCE;
                    TrendingListLoader createPageLambda = new TrendingListLoader(accountViewModel2, typedHolder, null, (byte) 0);
                    pullListSource = new StoredListSource(accountViewModel2, savedStateHolder, factory, createPageLambda);
                    break;
                }
            case 3:
                {
                    StoredKey savedStateHolder = TimelineConstants.SEARCH_KEY;
                    SearchFactory factory = SearchFactory.INSTANCE;
                    TrendingListLoader createPageLambda = new TrendingListLoader(accountViewModel2, typedHolder, null, (byte) 1);
                    pullListSource = new StoredListSource(accountViewModel2, savedStateHolder, factory, createPageLambda);
                    break;
                }
            case 4:
                {
                    StoredKey followedTagsKey = TimelineConstants.FOLLOWED_TAGS_KEY;
                    // The key is scoped per account; for example, accountId "42" gives
                    // "tags:featured:42".
                    String featuredTagsKey = "tags:featured:".concat(accountId);
                    Type type = new FeaturedTagsTypeToken().getType();
                    StoredKey savedStateHolder = new StoredKey(featuredTagsKey, type, (byte) 3);
                    FeaturedTagFactory factory = FeaturedTagFactory.INSTANCE;
                    RequestLoader requestLoader = new RequestLoader((byte) 27, null, accountViewModel2, accountId);
                    pullListSource = new StoredListSource(accountViewModel2, savedStateHolder, factory, requestLoader);
                    break;
                }
            case 5:
                {
                    // The key is scoped per account, so each account keeps its own endorsement
                    // list.
                    TimelineType timelineType = new TimelineType("endorsements:".concat(accountId), accountKind, false);
                    AccountPageLoader loader = new AccountPageLoader(accountViewModel2, accountId, (byte) 0);
                    pullListSource = new ChannelSource(accountViewModel2, timelineType, false, loader);
                    break;
                }
            case 6:
                {
                    TimelineType timelineType = new TimelineType("familiar-followers:".concat(accountId), accountKind, false);
                    AccountPageLoader loader = new AccountPageLoader(accountViewModel2, accountId, (byte) 1);
                    pullListSource = new ChannelSource(accountViewModel2, timelineType, false, loader);
                    break;
                }
            case 7:
                {
                    // Case 7 fills the holder's fields directly instead of passing them through a
                    // constructor.
                    EditHistorySource chatListStateSource = new EditHistorySource();
                    pullListSource = chatListStateSource;
                    chatListStateSource.viewModel = accountViewModel2;
                    chatListStateSource.accountId = accountId;
                    StoredKey followedTagsKey = TimelineConstants.FOLLOWED_TAGS_KEY;
                    String historyPrefKey = "history:".concat(accountId);
                    Type type = new ChatListTypeToken().getType();
                    StoredKey stateHolder = new StoredKey(historyPrefKey, type, (byte) 3);
                    chatListStateSource.state = stateHolder;
                    // Observes the store under the view model's own accountId, not under the
                    // accountId parameter used in the key.
                    Flow basePager = accountViewModel2.settings.getStore().observe(accountViewModel2.accountId, stateHolder);
                    chatListStateSource.flow = new FlowForwarder(basePager, (byte) 1);
                    break;
                }
            default:
                // Any other ordinal throws. The throw null below is never reached.
                TypeDispatcher.throwUnsupported();
                throw null;
        }
        this.source = pullListSource;
        CoroutineScope scope = AvatarLoader.scopeOf(accountViewModel2);
        BooleanFlagSupplier accountManager = accountViewModel2.sessionStore;
        // The callback receives this object while the constructor is still running. source is
        // already assigned at this point, but state is not.
        SourceCallback flowMux = new SourceCallback((byte) 6, null, this);
        this.pager = new SourcePager(scope, accountManager, flowMux);
        this.state = StateFactory.create(new OptionFlags(3, false));
    }

    public final MutableStateFlow getState() {
        return this.state;
    }

    public final Job getSubscription() {
        return this.subscription;
    }

    public final SourcePager getPager() {
        return this.pager;
    }

    public final AdminDataSource getSource() {
        return this.source;
    }

    public final void setSubscription(Job channelHolder) {
        this.subscription = channelHolder;
    }
}
