/*
 * Fragment listing chat conversations, with a shoutbox row above them and a load-state footer
 * below, all joined in one ConcatAdapter. onCreate builds the shared display options and both
 * adapters from preferences and the active account. onViewCreated wires the swipe refresh, layout
 * manager and scroll listener, and starts the first load once per fragment instance. refresh()
 * cancels any load job and launches a ListRefresher, while maybeLoadMore launches a
 * LoadMoreCoroutine for the current page. updateViews derives the empty view, message view and
 * stored-content banner from the loaded, hasMore, refreshing and error fields. Refresh requests
 * made while no view exists are deferred through refreshPending.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.Lazy;
import kotlin.UnsafeLazyImpl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import androidx.paging.LoadState;
import android.preference.PreferenceManager;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ConcatAdapter;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class DirectMessagesFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, LinkClickListener, ViewEventListener, TabEventListener {
   /**
    * Passed as the property argument of binding.getBinding.
    */
   public static final KProperty[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(DirectMessagesFragment.class, "binding", "getBinding()Lcom/fenbevex/tusky/databinding/FragmentDirectMessagesBinding;", 0)};
   /**
    * View binding holder created in the constructor from DirectMessagesBinder.BIND_FUNCTION and
    * read only through getBinding.
    */
   public final MultiRoleHolder binding;
   public final ListAdapterProxy adapterListener;
   // the Pleroma shoutbox row above the chats (Shoutbox, ShoutboxUpdater's name: ShoutboxAdapter is the shoutbox's own list)
   public Shoutbox shoutbox;
   // MixedListAdapter's kind 0 written out: ChatRowsAdapter
   public ChatRowsAdapter adapter;
   /**
    * Computed on the first getLimit call by ShoutboxActionProvider kind 1 without synchronization
    * (UnsafeLazyImpl). The service lookups below use synchronized lazies instead.
    */
   public final Lazy limit;
   public final Lazy eventHub;
   public final Lazy accountManager;
   public final Lazy timeSource;
   public final Lazy settingsSource;
   public final Lazy serverRepository;
   public final Lazy dispatchers;
   public final Lazy connectionTracker;
   public final LinkedHashSet selectedIds;

   /**
    * Copied from the fabHide preference each time a view is created.
    */
   public boolean fabHidden;
   public LinkSheetActivity bottomSheetActivity;
   /**
    * Footer adapter placed after the chats. maybeLoadMore sets it to Loading and refresh resets it
    * to NotLoading.
    */
   public final NetworkStateAdapterDelegate stateMachine;
   public final ConversationList conversations;
   /**
    * Diffs the snapshots handed over by sortConversations, on a background pool shared by every
    * instance.
    */
   public final AsyncListDiffer loader;
   /**
    * The active account's domain, set in onCreate. Readers call throwUninitialized while it is
    * still null.
    */
   public String domain;
   public LinearLayoutManager layoutManager;
   /**
    * Page number handed to each LoadMoreCoroutine.
    */
   public int page;
   /**
    * Job of the running load. While it is non-null maybeLoadMore does nothing, and refresh cancels
    * and clears it.
    */
   public Job refreshJob;
   public FailureReason account;
   public long accountId;
   /**
    * A refresh() call made while this is set only raises refreshAgain instead of starting a second
    * load.
    */
   public boolean refreshing;
   public boolean refreshAgain;

   public Throwable error;
   /**
    * Once loaded or hasMore is set, updateViews treats an empty list as real data, so it shows the
    * empty message rather than an error.
    */
   public boolean loaded;
   public boolean sorting;
   /**
    * False until the first onViewCreated, which launches the initial load and sets it.
    */
   public boolean initialized;
   public boolean hasMore;
   public boolean fetchedOnce;
   /**
    * One-shot flag: onResume clears it and refreshes.
    */
   public boolean resumeRefresh;
   /**
    * Set when a refresh is requested with no view. onViewCreated then runs that refresh.
    */
   public boolean refreshPending;
   /**
    * While non-null, maybeLoadMore loads nothing.
    */
   public Throwable refreshError;
   public Long lastStatusId;
   public ScrollListener scrollListener;

   @Override
   public final void openInBrowser(String url) {
      // Needs onAttach to have stored the host activity first; before that, throwUninitialized is
      // reached.
      LinkSheetActivity activity = bottomSheetActivity;
      if (activity == null) {
         DrawerUtils.throwUninitialized("bottomSheetActivity");
         throw null;
      }
      LinkSheetActivity.openUrl(activity, url, LinkOpenMode.OPEN_IN_BROWSER, 4);
   }

   public final int indexOfConversation(String id) {
      // Linear scan that returns the position of the first conversation whose getId equals id, or
      // -1. For example, ids a, b, c searched for b give 1.
      Iterator iterator = conversations.iterator();
      int i = 0;
      while (iterator.hasNext()) {
         ChatNotificationData item = (ChatNotificationData) iterator.next();
         if (DrawerUtils.equalsNullSafe(item.getId(), id)) {
            return i;
         }
         i++;
      }
      return -1;
   }

   public final ChatRowsAdapter getAdapter() {
      // Set in onCreate; any earlier call reaches throwUninitialized.
      ChatRowsAdapter adapter = this.adapter;
      if (adapter == null) {
         DrawerUtils.throwUninitialized("adapter");
         throw null;
      }
      return adapter;
   }

   public final FragmentDirectMessagesBinding getBinding() {
      KProperty property = $$delegatedProperties[0];
      return (FragmentDirectMessagesBinding) binding.getBinding(this, property);
   }

   public final int getLimit() {
      return ((Number) limit.getValue()).intValue();
   }

   public final void maybeLoadMore() {
      // Loads only when the fragment is at least STARTED and the first load has finished. There
      // must also be no refresh, load job, sort or stored load error, and a view must exist.
      if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0 && loaded && !refreshing && refreshJob == null && !sorting && refreshError == null && getView() != null) {
         LinearLayoutManager manager = layoutManager;
         // The load is skipped when findLastVisibleItemPosition() returns -1. Without a layout manager it proceeds.
         if (manager == null || manager.findLastVisibleItemPosition() != -1) {
            // The footer switches to loading before the coroutine is launched.
            stateMachine.setLoadState(LoadState.Loading.INSTANCE);
            int next = page;
            CoroutineScope scope = Utils.getOrStartSharedFlow(this);
            LoadMoreCoroutine block = new LoadMoreCoroutine(this, next, null);
            // The job is started lazily and stored in refreshJob before job.start(), so the field
            // already holds it when its body begins running.
            CoroutineStart start = CoroutineStart.LAZY;
            Job job = CoroutineBuilders.launch(scope, null, start, block, 1);
            refreshJob = job;
            job.start();
         }
      }
   }

   /** Loads the next page of conversations (the list's load, DirectMessagesLoadFunction), as reaching the list's end does. */
   public final void load() {
      maybeLoadMore();
   }

   public final void openConversation(String id) {
      int index = indexOfConversation(id);
      // Ids that are not in the list return without doing anything.
      if (index == -1) {
         return;
      }
      ChatNotificationData item = (ChatNotificationData) conversations.items.get(index);
      // waits on OpenConversationCoroutine (no file)
      // CoroutineBuilders.launch(Utils.getOrStartSharedFlow(this), null, null, new OpenConversationCoroutine((byte) 12, null, this, item), 3);
   }

   public final void refreshIfEmpty() {
      if (!isAdded() || getView() == null) {
         return;
      }
      // 0 is View.VISIBLE. The method skips when the empty view is showing or the swipe spinner is
      // already running; otherwise it turns the spinner on and requests a refresh.
      if (getBinding().emptyView.getVisibility() == 0 || getBinding().swipeRefresh.isRefreshing()) {
         return;
      }
      getBinding().swipeRefresh.setRefreshing(true);
      refreshFromTab2();
   }

   public final void sortConversations() {
      ConversationList list = conversations;
      // Copying the entries gives the differ a snapshot that later list changes cannot alter.
      // RunnableTask kind 13 runs once the diff result is committed.
      List copy = new ArrayList<>(list.entries);
      RunnableTask task = new RunnableTask(this, (byte) 13);
      loader.submitList(copy, task);
   }

   public final void refresh() {
      // A refresh requested mid-refresh is only noted in refreshAgain.
      if (refreshing) {
         refreshAgain = true;
         return;
      }

      // Any in-flight load job is cancelled and refreshJob cleared before the new load starts.
      Job job = refreshJob;
      if (job != null) {
         job.cancel(null);
      }

      refreshJob = null;
      refreshing = true;

      // NotLoading(false) clears the footer's loading state without marking the end of the list.
      LoadState.NotLoading state = new LoadState.NotLoading(false);
      stateMachine.setLoadState(state);

      // Runs before the launch, so the views already reflect refreshing = true when ListRefresher
      // kind 4 starts.
      updateViews();
      CoroutineBuilders.launch(Utils.getOrStartSharedFlow(this), null, null, new ListRefresher(this, null, (byte) 4), 3);
   }

   public final void updateViews() {
      if (getView() == null) {
         return;
      }

      Throwable error = this.error;
      // hasData is true once loaded or hasMore is set. Example: nothing loaded, an empty list, an
      // error and no refresh running gives showError; after a load that returned nothing,
      // showEmpty holds. The two never hold together, since one needs hasData and the other its
      // absence.
      boolean hasData = !loaded && !hasMore ? false : true;
      boolean empty = conversations.isEmpty();
      boolean showEmpty = empty && hasData;
      boolean showError = error != null && empty && !hasData && !refreshing;

      // The empty view shows only for an empty list during a refresh whose swipe spinner is off,
      // and only when the empty message is not due.
      ViewUtils.setVisibleOrGone(getBinding().emptyView, empty && !showEmpty && refreshing && !getBinding().swipeRefresh.isRefreshing());

      if (showError) {
         ViewUtils.setVisibleOrGone(getBinding().messageView, true);

         BackgroundMessageView view = getBinding().messageView;
         FailureReason reason = account;

         String domain = this.domain;
         if (domain == null) {
            DrawerUtils.throwUninitialized("domain");
            throw null;
         }

         CoroutineFlowUtils.showErrorBanner(view, reason, domain, new ShoutboxActionProvider(this, (byte) 4)
         );
      }
      else if (showEmpty) {
         ViewUtils.setVisibleOrGone(getBinding().messageView, true);
         getBinding().messageView.show(social.ree.chudsky.R.drawable.elephant_friend_empty, social.ree.chudsky.R.string.message_empty, null);
      }
      else {
         // 8 is View.GONE: with no error and no empty state, the message view is hidden.
         getBinding().messageView.setVisibility(8);
      }

      FailureReason reason = account;
      // With no account failure, the server repository's stored failure for this domain is used
      // instead.
      if (reason == null) {
         HttpClientHolder server = (HttpClientHolder) serverRepository.getValue();

         String domain = this.domain;
         if (domain == null) {
            DrawerUtils.throwUninitialized("domain");
            throw null;
         }

         reason = server.entryFor(domain).failure;

         // the server's stored failure is only shown while a refresh is running
         if (reason == null || !refreshing) {
            reason = null;
         }
      }
      StoredContentBanner banner = getBinding().storedContentBanner;
      BannerState bannerState;

      // No banner appears for an empty list without the empty message, or when there is no failure
      // reason. Otherwise the banner gets the domain, the reason, lastStatusId and the CHATS type.
      if (empty && !showEmpty ||
              reason == null) bannerState = null;
      else {
         String domain = this.domain;
         if (domain == null) {
            DrawerUtils.throwUninitialized("domain");
            throw null;
         }

         Long lastId = lastStatusId;
         StoredContentType bannerType = StoredContentType.CHATS;

         bannerState = new BannerState(domain, reason, lastId, bannerType);
      }
      banner.setState(bannerState);
   }

   @Override
   public final void onRefresh() {
      refreshFromTab2();
   }

   @Override
   public final void onMention(String name) {
   }

   @Override
   public final void openInCustomTab(String url) {
      LinkSheetActivity activity = bottomSheetActivity;
      if (activity == null) {
         DrawerUtils.throwUninitialized("bottomSheetActivity");
         throw null;
      }
      activity.openInCustomTab(url);
   }

   @Override
   public final void onAttach(Context activity) {
      super.onAttach(activity);
      // The host must be a LinkSheetActivity; any other host reaches throwIllegalState.
      if (activity instanceof LinkSheetActivity) {
         bottomSheetActivity = (LinkSheetActivity) activity;
         return;
      }
      CollectionFactory.throwIllegalState("Fragment must be attached to a BottomSheetActivity!");
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      Context context = requireContext();
      // Mode 0 is Context.MODE_PRIVATE, applied to the default preferences file.
      SharedPreferences preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);
      // activeAccount is dereferenced at once, so an active account must exist when the fragment
      // is created.
      Account account = ((AccountManager) accountManager.getValue()).activeAccount;

      accountId = account.id;

      domain = account.domain;
      AbsoluteTimeFormat format = FilterUtils.getDateFormatter(requireContext(), preferences, preferences.getBoolean("timeSeconds", true));
      // The same options object goes to both the chat rows and the shoutbox, so both render with
      // the same settings.
      StatusDisplayOptions options = new StatusDisplayOptions(preferences.getBoolean("animateGifAvatars", false), account.mediaPreviewEnabled, preferences.getBoolean("absoluteTimeView", false), preferences.getBoolean("showBotOverlay", true), false, false, false, false, false, preferences.getBoolean("animateMedia", true), false, false, 0, format, 0.0f, false, false, 2029568);

      adapter = new ChatRowsAdapter(
              adapterListener,
              options,
              this,
              account.accountId
      );
      String domain = this.domain;
      if (domain == null) {
         DrawerUtils.throwUninitialized("domain");
         throw null;
      }
      shoutbox = new Shoutbox(
              options,
              account.accountId,
              domain,
              new ShoutboxActionProvider(this, (byte) 5)
      );
   }

   @Override
   public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedState) {
      // attachToRoot is false because the fragment machinery adds the returned view to the
      // container itself.
      return layoutInflater.inflate(social.ree.chudsky.R.layout.fragment_direct_messages, container, false);
   }

   @Override
   public final void onDestroyView() {
      RecyclerView recycler = getBinding().recyclerView;

      // The cast relies on onViewCreated having installed a ConcatAdapter.
      ConcatAdapter adapter = (ConcatAdapter)recycler.getAdapter();

      // Detaching the adapter, layout manager and scroll listeners leaves the destroyed recycler
      // holding none of them.
      recycler.setAdapter(null);
      recycler.setLayoutManager(null);

      recycler.clearOnScrollListeners();

      List adapters = adapter.getAdapters();
      // Removal walks a copy, because removeAdapter changes the list being walked.
      Iterator iterator = CollectionUtils.copyOf(adapters).iterator();
      while (iterator.hasNext()) {
         adapter.removeAdapter((RecyclerView.Adapter) iterator.next());
      }

      // Cleared so that onTabEvent and onResume skip the old manager and listener until the next
      // onViewCreated.
      layoutManager = null;
      scrollListener = null;
      super.onDestroyView();
   }

   @Override
   public final void onPause() {
      super.onPause();
      Context context = requireContext();
      SharedPreferences preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);
      // With absolute times on, no update loop is started at pause.
      if (preferences.getBoolean("absoluteTimeView", false)) {
         return;
      }
      // LifecycleLaunchers is CommonUtils3: the loop is cancelled at the next ON_PAUSE.
      CommonUtils3.launchOnLifecycle(this, Lifecycle.Event.ON_PAUSE, new ShoutboxUpdateLoop(this, null, (byte) 1));
   }

   @Override
   public final void refreshFromTab2() {
      // With a view present, the pending flag is cleared and the refresh runs now. Without one,
      // refreshPending defers it until onViewCreated.
      if (getView() != null) {
         refreshPending = false;
         refresh();
         return;
      }
      refreshPending = true;
   }

   @Override
   public final void onTabEvent(TabEvent event) {
      // Scrolling to top jumps to position 0, stops any fling and clears the scroll listener's
      // lastReportTime.
      if (event.scrollToTop && isAdded() && getView() != null) {
         LinearLayoutManager manager = layoutManager;
         if (manager != null) {
            manager.scrollToPosition(0);
         }
         getBinding().recyclerView.stopScroll();
         VisibleTextScrollListener listener = scrollListener;
         if (listener != null) {
            listener.lastReportTime = null;
         }
      }
      // A refresh event goes through refreshIfEmpty, so it is dropped while the empty view or the
      // swipe spinner is showing.
      if (event.refresh) {
         refreshIfEmpty();
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (resumeRefresh) {
         resumeRefresh = false;
         refreshFromTab2();
      }
      if (getView() != null) {
         // The scroll listener is resumed against the current recycler.
         BaseScrollListener listener = scrollListener;
         if (listener != null) {
            listener.resume(getBinding().recyclerView);
         }
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedState) {
      getBinding().swipeRefresh.setOnRefreshListener(this);
      getBinding().swipeRefresh.setColorSchemeResources(social.ree.chudsky.R.color.theme_accent);
      // MethodRefAction kind 2 (no file) written out: a reference to refreshFromTab
      getBinding().storedContentBanner.setOnRetry(() -> {
         refreshFromTab2();
         return kotlin.Unit.INSTANCE;
      });

      getBinding().recyclerView.setAccessibilityDelegateCompat(new MessageActionHelper(getBinding().recyclerView, this, new ClickListener(this, (byte) 19)));
      getBinding().recyclerView.setHasFixedSize(true);

      Context context = view.getContext();
      layoutManager = new LinearLayoutManager(context);

      getBinding().recyclerView.setLayoutManager(layoutManager);
      getBinding().recyclerView.addItemDecoration(new RecyclerDecoration(view.getContext(), (byte) 0));

      Shoutbox shoutbox = this.shoutbox;
      if (shoutbox == null) {
         DrawerUtils.throwUninitialized("shoutbox");
         throw null;
      }

      // The concatenation order sets the row order: shoutbox first, then the chats, then the
      // load-state footer.
      getBinding().recyclerView.setAdapter(
              new ConcatAdapter(new RecyclerView.Adapter[]{
                      shoutbox, getAdapter(), stateMachine
              })
      );

      // Launched in the view lifecycle's scope, so each new view starts its own loop.
      CoroutineBuilders.launch(Utils.getOrStartSharedFlow(getViewLifecycleOwner()), null, null, new ShoutboxUpdateLoop(this, null, (byte) 0), 3);

      // The first view launches the initial load (ListRefresher kind 3) in the fragment's scope.
      // Later views only run a refresh that was deferred while no view existed.
      if (!initialized) {
         initialized = true;
         CoroutineBuilders.launch(Utils.getOrStartSharedFlow(this), null, null, new ListRefresher(this, null, (byte) 3), 3);
      }
      else if (refreshPending) {
         refreshFromTab2();
      }

      Context context2 = requireContext();
      SharedPreferences preferences = context2.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context2), 0);
      fabHidden = preferences.getBoolean("fabHide", false);

      LinearLayoutManager manager = layoutManager;
      if (manager != null) {
         // Stored so that onTabEvent, onResume and onDestroyView can reach this view's listener.
         ScrollListener listener = new ScrollListener(manager, this, (byte) 3);
         scrollListener = listener;

         getBinding().recyclerView.addOnScrollListener(listener);
         if (!fetchedOnce) {
            // waits on EventSubscriptions (no file) and ActionLambda kind 24
            // EventSubscriptions.subscribeEvents((EventHub) eventHub.getValue(), Utils.getOrStartSharedFlow(this), new ActionLambda(this, (byte) 24));
            fetchedOnce = true;
         }

         CoroutineFlowUtils.launchInActivity(this, (NetworkMonitor) settingsSource.getValue(), new ShoutboxActionProvider(this, (byte) 0));

         // This refresher runs in the view's scope and is restarted with every new view.
         // ListRefresher kind 1: what it runs no caller says (kinds 3 and 4 are the loads)
         // CoroutineBuilders.launch(Utils.getOrStartSharedFlow(getViewLifecycleOwner()), null, null, new ListRefresher(this, null, (byte) 1), 3);

         updateViews();

         return;
      }

      CollectionFactory.throwIllegalState("Required value was null.");
   }

   public DirectMessagesFragment() {
      // Binds the view binding holder to this fragment and DirectMessagesBinder.BIND_FUNCTION.
      this.binding = TuskyHelpers.createScopedPair(this, DirectMessagesBinder.BIND_FUNCTION);
      ShoutboxActionProvider limitProvider = new ShoutboxActionProvider(this, (byte) 1);
      this.limit = new UnsafeLazyImpl(limitProvider);
      LazyMode mode = LazyMode.SYNCHRONIZED;
      // Each service is resolved on first use in synchronized mode; the ServiceLocatorProvider
      // kinds 0 to 6 choose which one.
      this.eventHub = LazyFactory.lazy(mode, new ServiceLocatorProvider(this, (byte)0));
      this.accountManager = LazyFactory.lazy(mode, new ServiceLocatorProvider(this, (byte)1));
      this.timeSource = LazyFactory.lazy(mode, new ServiceLocatorProvider(this, (byte)2));
      this.settingsSource = LazyFactory.lazy(mode, new ServiceLocatorProvider(this, (byte)3));
      this.serverRepository = LazyFactory.lazy(mode, new ServiceLocatorProvider(this, (byte)4));
      this.dispatchers = LazyFactory.lazy(mode, new ServiceLocatorProvider(this, (byte)5));
      this.connectionTracker = LazyFactory.lazy(mode, new ServiceLocatorProvider(this, (byte)6));
      this.selectedIds = new LinkedHashSet();

      ShoutboxActionProvider retryProvider = new ShoutboxActionProvider(this, (byte) 2);
      ShoutboxActionProvider footerProvider = new ShoutboxActionProvider(this, (byte)3);

      // The footer adapter gets a retry action (kind 2) and a footer action (kind 3).
      stateMachine = new NetworkStateAdapterDelegate(retryProvider, footerProvider);
      TaggedDispatcher itemOrder = new TaggedDispatcher((byte) 15);

      conversations = new ConversationList(itemOrder);

      ListAdapterProxy listener = new ListAdapterProxy(this);
      ItemCallback callback = new ItemCallback((byte) 0);
      ExecutorService executor;
      // the background executor is shared and created only once
      synchronized (ThemeUtils.lock) {
         executor = ThemeUtils.executor;
         if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
            ThemeUtils.executor = executor;
         }
      }
      AsyncDifferConfig wrapper = new AsyncDifferConfig.Builder(callback).setBackgroundThreadExecutor(executor).build();

      // The differ reports to one ListAdapterProxy, while adapterListener is a second, separate
      // proxy handed to ChatRowsAdapter.
      loader = new AsyncListDiffer(listener, wrapper);
      adapterListener = new ListAdapterProxy(this);
   }
}
