/*
 * Runs one of twenty-three deferred actions, chosen by a byte flag, against up to three objects
 * captured when the runnable was built. Each case casts first, second and third to the types it
 * needs, so the flag and the argument types must be chosen together; a mismatch fails with
 * ClassCastException at run time. The actions cover account removal, admin filter chips and list
 * updates, audio track release, HTTP callback delivery, emoji font loading, task completion,
 * streaming connection updates, paging state, preference highlighting and streaming network loss.
 * Most cases finish with return, so only one action runs per call.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import com.google.common.collect.ImmutableList;

import kotlin.jvm.internal.Ref;

import android.animation.ValueAnimator;
import android.media.AudioTrack;
import android.net.Network;
import android.os.Handler;
import android.text.Editable;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;
import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.service.StreamingService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import social.ree.chudsky.R;

/**
 * Runs one of several deferred actions, selected by {@code flag}, on up to three captured arguments.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the action in run(); values 0 to 22 have their own case and any other value,
     * negative ones included, goes to the default case.
     */
    public final byte flag;
    /**
     * First captured argument; its type depends on flag, for example an AccountManager for 0 or an
     * AudioTrack for 6.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The flag comes last in the parameter list, after the three arguments it describes; the
     * fields are only assigned here, so the arguments are the references the caller passed in.
     */
    public DispatchRunnable(Object first, Object second, Object third, byte flag) {
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Several cases below compare a captured object with the owner's current one by reference
        // and do nothing on a mismatch, so a runnable that was queued for an older adapter, socket
        // or network callback has no effect once that object has been replaced.
        switch (flag) {
            case 0:{
                {
                    AccountManager t = (AccountManager) first;

                    Account account = (Account) second;
                    Account next = (Account) third;

                    DelegateHolder d = (DelegateHolder) t.delegate;

                    // getClass() on d and account throws NullPointerException before any work
                    // starts if either is null.
                    d.getClass();
                    account.getClass();

                    // The account work is handed off in three calls to runWithDispatcher, then
                    // clearAccount is called directly; this method does not wait on the three
                    // tasks before it returns.
                    Coroutines2.runWithDispatcher(d.host, false, true, new DispatchingLambda(d, account, (byte) 2));

                    AppDatabase database = t.database;
                    long accountId = account.id;
                    long nextId = next.id;
                    CacheDao cacheDao = database.chatDao();

                    // The query receives both ids, with the next account's id before the removed
                    // one's.
                    Coroutines2.runWithDispatcher(((AsyncRequestSource) cacheDao).scope, false, true, new AccountDeleteQuery((byte) 0, nextId, accountId));

                    PageRepository pageRepository = database.accountDao();
                    Coroutines2.runWithDispatcher(pageRepository.clearAll, false, true, new DraftDatabaseTask((byte) 0, accountId, pageRepository));

                    // clearAccount is called synchronously on the database with the removed
                    // account's id.
                    DatabaseCleanup.clearAccount(database, accountId);
                    return;
                }
            } 
        case 1:{
            {
                AdminAccountsActivity activity = (AdminAccountsActivity) first;

                AccountFilterState selectedChip = (AccountFilterState) second;
                AccountFilterHolder filtersHolder = (AccountFilterHolder) third;

                PopupMenuHolder keyProvider = activity.filterBar;
                // The filter bar must be set before this runs; if it is null, throwUninitialized
                // is called, and throw null raises NullPointerException if that call returns.
                if (keyProvider == null) {
                    component.throwUninitialized("filterBar");
                    throw null;
                }
                ListBuffer buffer = AppUtils.createBuffer();
                AccountFilters filters = filtersHolder.filters;
                EntryList choices = SearchField.ALL_FIELDS;

                // Each of the four blocks below keeps, in the order of the full list, only the
                // entries that the current filters allow, and adds a chip only when more than one
                // entry is left. With a single allowed entry there is nothing to pick, so no chip
                // is shown; for example, if filters.searchFields holds one field, the search-by
                // chip is left out.
                ArrayList arrayList = new ArrayList();
                Iterator it = choices.iterator();
                while (((Iterator) it).hasNext()) {
                    Object item;
                    Object element = item = ((Iterator) it).next();
                    SearchField field = (SearchField) item;

                    if (filters.searchFields.contains(field)) {
                        arrayList.add(element);
                    }
                }
                if (arrayList.size() > 1) {
                    String title = activity.getString(R.string.admin_moderation_accounts_search_by);
                    title.getClass();
                    SearchField selectedField = selectedChip.searchField;
                    // The byte passed to FilterClickListener picks its behaviour: 1 for the search
                    // field, 2 for status, 3 for origin and 4 for sort.
                    FilterClickListener clickListener1 = new FilterClickListener(activity, (byte) 1);
                    AdminAccountsViewModel viewModel = activity.viewModel();
                    // The listener is built from the view model together with the setField name
                    // and signature, tying this chip to that setter.
                    AdminActionsLambda listener = new AdminActionsLambda(1, viewModel, AdminAccountsViewModel.class, "setField",
                        "setField(Lcom/fenbevex/tusky/components/admin/data/AccountSearchField;)V", 0, (byte) 11);
                    ChoiceKey parameter = new ChoiceKey(title, arrayList, selectedField, clickListener1, listener);
                    buffer.add(parameter);

                }
                EntryList scopes = AccountScope.ALL_SCOPES;

                ArrayList arrayList2 = new ArrayList();
                Iterator it3 = scopes.iterator();
                while (((Iterator) it3).hasNext()) {
                    Object item;
                    Object element2 = item = ((Iterator) it3).next();
                    AccountScope scope = (AccountScope) item;

                    if (filters.scopes.contains(scope)) {
                        arrayList2.add(element2);
                    }
                }
                if (arrayList2.size() > 1) {
                    AccountScope selectedStatus = selectedChip.status;
                    FilterClickListener clickListener2 = new FilterClickListener(activity, (byte) 2);
                    AdminAccountsViewModel viewModel2 = activity.viewModel();
                    AdminActionsLambda listener2 = new AdminActionsLambda(1, viewModel2, AdminAccountsViewModel.class, "setStatus",
                        "setStatus(Lcom/fenbevex/tusky/components/admin/data/AccountStatusFilter;)V", 0, (byte) 12);
                    // The status chip uses ChipsSummaryKey, which takes no title string, while the
                    // other three chips are ChoiceKey entries that carry a title.
                    ChipsSummaryKey parameter2 = new ChipsSummaryKey(clickListener2, listener2, selectedStatus, arrayList2);
                    buffer.add(parameter2);
                }
                EntryList origins = AccountOrigin.ALL_ORIGINS;

                ArrayList arrayList3 = new ArrayList();
                Iterator it5 = origins.iterator();
                while (((Iterator) it5).hasNext()) {
                    Object item;
                    Object element3 = item = ((Iterator) it5).next();
                    AccountOrigin origin = (AccountOrigin) item;

                    if (filters.origins.contains(origin)) {
                        arrayList3.add(element3);
                    }
                }
                if (arrayList3.size() > 1) {
                    String title2 = activity.getString(R.string.admin_moderation_accounts_origin);
                    title2.getClass();
                    AccountOrigin selectedOrigin = selectedChip.origin;
                    FilterClickListener clickListener3 = new FilterClickListener(activity, (byte) 3);
                    AdminAccountsViewModel viewModel3 = activity.viewModel();
                    AdminActionsLambda listener3 = new AdminActionsLambda(1, viewModel3, AdminAccountsViewModel.class, "setOrigin",
                        "setOrigin(Lcom/fenbevex/tusky/components/admin/data/AccountOrigin;)V", 0, (byte) 13);
                    ChoiceKey parameter3 = new ChoiceKey(title2, arrayList3, selectedOrigin, clickListener3, listener3);
                    buffer.add(parameter3);
                }
                EntryList orders = SortOrder.ALL_ORDERS;

                ArrayList arrayList4 = new ArrayList();
                Iterator it7 = orders.iterator();
                while (((Iterator) it7).hasNext()) {
                    Object item;
                    Object element4 = item = ((Iterator) it7).next();
                    SortOrder order = (SortOrder) item;

                    if (filters.sorts.contains(order)) {
                        arrayList4.add(element4);
                    }
                }
                if (arrayList4.size() > 1) {
                    String title3 = activity.getString(R.string.admin_moderation_accounts_sort);
                    title3.getClass();
                    SortOrder selectedSort = selectedChip.sort;

                    FilterClickListener clickListener4 = new FilterClickListener(activity, (byte) 4);
                    AdminAccountsViewModel viewModel4 = activity.viewModel();
                    AdminActionsLambda listener4 = new AdminActionsLambda(1, viewModel4, AdminAccountsViewModel.class, "setSort",
                        "setSort(Lcom/fenbevex/tusky/components/admin/data/AccountSort;)V", 0, (byte) 14);
                    ChoiceKey parameter4 = new ChoiceKey(title3, arrayList4, selectedSort, clickListener4, listener4);
                    buffer.add(parameter4);
                }
                // The chips are set in the order search field, status, origin, sort, skipping any
                // that were left out; if none qualify, an empty list is set.
                keyProvider.setItems(AppUtils.freezeBuilder(buffer));

                return;
            }

        }
        case 2:{
          {
            AdminAnnouncementsActivity activity = (AdminAnnouncementsActivity) first;
            AnnouncementItem item = (AnnouncementItem) second;
            AdminListLayout layout = (AdminListLayout) third;
            // The item is given to the recycler controller before the layout shows the item's
            // state.
            activity.recyclerController.add(item);
            layout.showState(item.state);
            return;
          }

        }
        case 3: {      
            AdminListLayout t = (AdminListLayout) first;
            Ref.ObjectRef search = (Ref.ObjectRef) second;
            QueryListener cb = (QueryListener) third;

            // The current search text is trimmed; a null Editable gives an empty string, so a
            // cleared field is treated like an empty query.
            Editable editable = ((TextInputEditText) t.binding.searchInput).getText();
            String query = editable != null ? editable.toString() : null;
            if (query != null) {
                query = TextHelpers.trim(query).toString();
            }
            if (query == null) {
                query = "";
            }
            // The listener fires only when the trimmed text differs from the last one stored in
            // search.element. For example, typing "cat " after "cat" trims to "cat" again and
            // triggers no callback.
            if (!query.equals(search.element)) {
                search.element = query;
                cb.onQueryChanged(query);
            }
            // break leaves the switch, and since nothing follows it this ends run() just as the
            // other cases' return does.
            break;
        }
        case 4:{
            {
                AdminReportsActivity activity = (AdminReportsActivity) first;
                ReportFilters filters = (ReportFilters) second;
                ReportsState state = (ReportsState) third;

                List stateChoices = state.stateChoices;
                PopupMenuHolder keyProvider = activity.filterBar;
                // Same requirement as in the accounts screen: filterBar must already be set.
                if (keyProvider == null) {
                    component.throwUninitialized("filterBar");
                    throw null;
                }
                ListBuffer buffer = AppUtils.createBuffer();
                // The state chip is added only when there are at least two state choices to switch
                // between.
                if (stateChoices.size() > 1) {
                    ReportState2 selectedChip = filters.state;
                    AdminReportsFilterHandler labelHandler = new AdminReportsFilterHandler(activity, (byte) 0);
                    AdminReportsFilterHandler selectHandler = new AdminReportsFilterHandler(activity, (byte) 1);
                    ChipsSummaryKey parameter = new ChipsSummaryKey(labelHandler, selectHandler, selectedChip, stateChoices);
                    buffer.add(parameter);
                }
                // The remaining chips are collected in a second buffer and appended after the
                // state chip, so the state chip always comes first when present.
                ListBuffer buffer2 = AppUtils.createBuffer();
                AccountRef target = filters.target;
                // The target and reporter chips each appear only when that account filter is set;
                // their handlers differ only in the byte, 0 for the target and 1 for the reporter.
                if (target != null) {
                    String title = activity.getString(R.string.admin_moderation_reports_about, target.acct);
                    title.getClass();
                    AdminReportsUpdateTask removeTarget = new AdminReportsUpdateTask(activity, (byte) 0);
                    RemovableKeyProvider removable = new RemovableKeyProvider(removeTarget, title);
                    buffer2.add(removable);
                }
                AccountRef reporter = filters.reporter;
                if (reporter != null) {
                    String title2 = activity.getString(R.string.admin_moderation_reports_by, reporter.acct);
                    title2.getClass();
                    AdminReportsUpdateTask removeReporter = new AdminReportsUpdateTask(activity, (byte) 1);
                    RemovableKeyProvider removable2 = new RemovableKeyProvider(removeReporter, title2);
                    buffer2.add(removable2);
                }
                Set visibleFilters = state.visibleFilters;
                List ruleChoices = state.ruleChoices;
                // The origin, assignee and rule chips each appear only when their key is in
                // state.visibleFilters.
                if (visibleFilters.contains(ModerationAction.FILTER_ORIGIN)) {
                    String title3 = activity.getString(R.string.admin_moderation_reports_origin);
                    title3.getClass();
                    EnumEntries choices = ReportOrigin.ALL_VALUES;
                    ReportOrigin selected = filters.origin;
                    AdminReportsFilterHandler selectedLabel = new AdminReportsFilterHandler(activity, (byte) 2);
                    ReportsViewModel viewModel = activity.getViewModel();
                    ReportFilterSetter adapterFunction = new ReportFilterSetter(1, viewModel,
                        ReportsViewModel.class, "setOrigin", "setOrigin(Lcom/fenbevex/tusky/components/admin/data/ReportOrigin;)V", 0,
                        (byte) 8);
                    ChoiceKey parameter = new ChoiceKey(title3, choices, selected, selectedLabel, adapterFunction);
                    buffer2.add(parameter);
                }

                if (visibleFilters.contains(ModerationAction.FILTER_ASSIGNEE)) {
                  String title = activity.getString(R.string.admin_moderation_reports_assigned_to_me);
                  title.getClass();
                  boolean setting = filters.assignedToMe;
                  ReportsViewModel viewModel = activity.getViewModel();
                  ReportFilterSetter adapterFunction = new ReportFilterSetter(1, viewModel,
                      ReportsViewModel.class, "setAssignedToMe", "setAssignedToMe(Z)V", 0,
                      (byte) 9);
                  ToggleSettingKey parameter = new ToggleSettingKey(title, setting, adapterFunction);
                  buffer2.add(parameter);
                }

                // The rule chip also needs at least one rule choice, since the list would
                // otherwise hold only the leading null entry.
                if (visibleFilters.contains(ModerationAction.FILTER_RULE) && !ruleChoices.isEmpty()) {
                    String title4 = activity.getString(R.string.admin_moderation_reports_rule);
                    title4.getClass();
                    // A null entry is put in front of the rule choices, so the chip offers one
                    // more entry than there are rules, for example four entries for three rules.
                    ArrayList choices2 = CollectionUtils.plus(AppUtils.singletonList(null), ruleChoices);
                    Iterator it3 = ruleChoices.iterator();

                    // The currently selected rule, or null when none of the choices matches it
                    Object selectedRule;
                    // The search stops at the first candidate whose id matches the current rule's
                    // id, so with duplicate ids the earliest one is selected; when no rule is set,
                    // the candidates are compared against null instead.
                    while (true) {
                        if (!it3.hasNext()) {
                            selectedRule = null;
                            break;
                        }
                        Object candidate = it3.next();
                        RuleFilter currentRule = filters.rule;
                        if (component.areEqual(
                            ((RuleFilter) candidate).id,
                            currentRule != null ? currentRule.id : null)) {
                            selectedRule = candidate;
                            break;
                        }
                    }
                    AdminReportsFilterHandler selectedLabel2 = new AdminReportsFilterHandler(activity, (byte) 3);
                    ReportsViewModel viewModel = activity.getViewModel();
                    ReportFilterSetter adapterFunction = new ReportFilterSetter(1, viewModel,
                        ReportsViewModel.class, "setRule", "setRule(Lcom/fenbevex/tusky/components/admin/data/ReportRule;)V",
                        0, (byte) 10);
                    ChoiceKey parameter = new ChoiceKey(title4, choices2, selectedRule,
                        selectedLabel2, adapterFunction);
                    buffer2.add(parameter);
                }
                // The second buffer is frozen and appended after the state chip, then the whole
                // list is frozen and handed to the filter bar.
                buffer.addAll(AppUtils.freezeBuilder(buffer2));
                keyProvider.setItems(AppUtils.freezeBuilder(buffer));
                return;
            }

        }
        case 5:{
            {
                AdminTrendsActivity activity = (AdminTrendsActivity) first;
                ReviewType tab = (ReviewType) second;
                AnnouncementItem item = (AnnouncementItem) third;

                // The listener and the layout are looked up separately by tab; if either has no
                // entry for this tab, that step is skipped.
                TrendsListener listener = (TrendsListener) activity.listeners.get(tab);
                if (listener != null) {
                    listener.accept(item);
                }
                AdminListLayout layout = (AdminListLayout) activity.layouts.get(tab);
                if (layout != null) {
                    layout.showState(item.state);
                }
                return;
            }

        }
        case 6: {
            AudioTrack audioTrack = (AudioTrack) first;
            Handler handler = (Handler) second;
            EventDispatcher eventDispatcher = (EventDispatcher) third;

            // The track is flushed and released inside try, so the work in finally still runs if
            // either call throws.
            try {
                audioTrack.flush();
                audioTrack.release();
            } finally {
                // The event is posted only while the handler's looper thread is alive, since a
                // dead thread would never run it.
                if (handler.getLooper().getThread().isAlive()) {
                    handler.post(new LibraryRunnableTask(eventDispatcher, (byte) 10));
                }
                // The count is decremented under the shared lock so that concurrent releases see
                // consistent values. For example, with two active tracks, the first release leaves
                // the count at 1 and the second brings it to 0, which shuts the executor down and
                // clears the reference.
                synchronized (AudioPlayerPool.LOCK) {
                    // The last released track shuts the shared executor down
                    if (--AudioPlayerPool.activeCount == 0) {
                        ExecutorService executorService = AudioPlayerPool.executor;
                        executorService.shutdown();
                        AudioPlayerPool.executor = null;
                    }
                }
            }
            return;
        }

        case 7: {
            TimelineFragment fragment = (TimelineFragment) first;

            ConversationAdapter pagingAdapter2 = (ConversationAdapter) second;
            PageState loadState = (PageState) third;

                // The load state is applied only if this adapter is still the fragment's current
                // one; a result for a replaced adapter is ignored.
                if (fragment.currentAdapter == pagingAdapter2) {
                    fragment.pageState = loadState;
                    // While the first load is pending and the new state has no next key, the flag
                    // is cleared and the list jumps to the top; this happens at most once, because
                    // the flag stays false afterwards.
                    if (fragment.loadingFirst && loadState.nextKey == null) {
                        fragment.loadingFirst = false;
                        fragment.getBinding().recyclerView.scrollToPosition(0);
                    }
                    // The scroll callback is attached only when a timeline adapter exists and a
                    // callback has been created.
                    if (fragment.timelineAdapter != null) {
                        VisibleTextScrollListener callback3 = fragment.scrollCallback;
                        if (callback3 != null) {
                            callback3.setRecyclerView(fragment.getBinding().recyclerView);
                        }
                    }
                }
                return;
        }

        case 8: {
            CacheFiles cacheFiles = (CacheFiles) first;

            ResultCallback3 response2 = (ResultCallback3) second;
            ApiResponse2 proceedResult2 = (ApiResponse2) third;

            HttpCall call = (HttpCall) cacheFiles.call;

            // Cancellation is checked when the runnable runs, so a call canceled after the result
            // arrived still reports failure, with an IOException whose message is "Canceled",
            // instead of delivering the result.
            if (call.canceler.isCanceled()) {
                response2.onFailure(call, new IOException("Canceled"));
            } else {
                response2.onResult(call, proceedResult2);
            }
            return;
        }

        case 9: {
            CacheFiles cacheFiles = (CacheFiles) first;

            ResultCallback3 response = (ResultCallback3) second;
            Throwable failure = (Throwable) third;

            // The failure is passed to onFailure unchanged, with no cancellation check.
            response.onFailure((HttpCall) cacheFiles.call, failure);
            return;
        }

        case 10:
        {
          ViewGroup container = (ViewGroup) first;
            View previousView = (View) second;
            FragmentEffect host = (FragmentEffect) third;

          // The view transition on the container is ended first, and then the host is removed from
          // its transition manager.
          container.endViewTransition(previousView);
            ((StageLog) host.transition.manager).remove(host);
          return;
        }

      case 11: {
            ModuleManifestParser parser = (ModuleManifestParser) first;

            CompatUtils2 callback = (CompatUtils2) second;
            ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;

            try {
                // A missing font provider throws inside the same try, so it follows the error path
                // below like any other failure.
                EmojiProvider emojiFontProvider = AppHelpers.findEmojiFontProvider(parser.context);
                if (emojiFontProvider == null) {
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                }
                EmojiFontHolder holder = (EmojiFontHolder) emojiFontProvider.holder;
                // The executor is stored on the holder under the holder's lock before the callback
                // is registered.
                synchronized (holder.lock) {
                    holder.executor = threadPoolExecutor;
                }
                emojiFontProvider.holder.register(new EmojiCallbackWrapper(callback, threadPoolExecutor));
            } catch (Throwable error) {
                callback.onError(error);
                threadPoolExecutor.shutdown();
            }
            return;
      }

        case 12: {
            AtomicBoolean atomicBoolean = (AtomicBoolean) first;

            ResultCompleter completer = (ResultCompleter) second;
            CancelableTask cancelableTask = (CancelableTask) third;
            // If the flag is already set, the task never runs and the completer is not called at
            // all.
            if (atomicBoolean.get()) {
                return;
            }
            try {
                cancelableTask.run();
                // A task that returns normally completes with null; anything it throws completes
                // the completer exceptionally.
                completer.complete(null);
            } catch (Throwable error) {
                completer.completeExceptionally(error);
            }
            return;
        }

        case 13:{
            {
                StreamingManager t = (StreamingManager) first;

                Account account = (Account) second;
                Status status = (Status) third;

                RequestTarget streamType = t.streamRequest;
                // The edit event is posted only when a stream request exists and belongs to the
                // same account id as the given account.
                if (streamType != null && streamType.account.id == account.id) {
                    EventHub eventHub = t.eventBus;
                    StatusEditedEvent event = new StatusEditedEvent(status);
                    ((EventHubImpl) eventHub).getClass();
                    EventHubImpl.events.post(event);
                }
                return;
            }

        }
        case 14:
            ((StreamingManager) first).handleSocketClosed((ChoiceCallback) second, (Integer) third);
            return;

        case 15: {
            StreamingManager streamingManager2 = (StreamingManager) first;

            EntityMarker marker = (EntityMarker) second;

                        List list = (List) third;
                        // Filters are stored and pushed only if the socket is still the one this
                        // runnable was created for, compared by reference.
                        if (streamingManager2.streamSocket == marker) {
                            streamingManager2.pendingFilters = list;
                            streamingManager2.pushFilters();
                        }
                        return;
        }

        case 16: {
            StreamingManager streamingManager3 = (StreamingManager) first;

            NetworkCallbackDispatcher dispatcher = (NetworkCallbackDispatcher) second;

                        Network network2 = (Network) third;
                        // Applies only when the callback is still the registered one and the lost
                        // network is the active one.
                        if (streamingManager3.networkCallback == dispatcher && component.areEqual(streamingManager3.activeNetwork, network2)) {
                            streamingManager3.activeNetwork = null;
                            // The stream request is saved before disconnect(true) and written back
                            // after it, so the field holds the same request once the call returns.
                            RequestTarget target = streamingManager3.streamRequest;
                            streamingManager3.disconnect(true);
                            streamingManager3.streamRequest = target;
                        }
                        return;
        }

        case 17: {
            ComposeFragment fragment2 = (ComposeFragment) first;

            ComposeSource composeSource = (ComposeSource) second;
            Endpoint t2 = (Endpoint) third;

                        EventLogger t3 = fragment2.eventLogger;
                        ImmutableArrayList items = composeSource.getItems();
                        EntrySerializer conf = t3.mediaPeriodQueue;
                        FeatureProvider player = t3.player;
                        player.getClass();
                        // The item list is copied into an ImmutableList before any other field is
                        // set.
                        conf.items = ImmutableList.copyOf(items);
                        // With at least one item, the first one becomes firstEndpoint and t2
                        // becomes the selected endpoint; getClass() on t2 throws if it is null.
                        // With an empty list, both fields keep their earlier values.
                        if (!items.isEmpty()) {
                            conf.firstEndpoint = (Endpoint) items.get(0);
                            t2.getClass();
                            conf.selectedEndpoint = t2;
                        }
                        // An endpoint is created from the player, items, first endpoint and period
                        // only when none exists yet, so an existing endpoint is kept.
                        if (((Endpoint) conf.endpoint) == null) {
                            conf.endpoint = EntrySerializer.create(player, (ImmutableList) conf.items, (Endpoint) conf.firstEndpoint, (TimelinePeriod) conf.period);
                        }
                        conf.setInfo(((Connection) player).getInfo());
                        return;
        }

        case 18: {
            ComposeTrigger composeTrigger = (ComposeTrigger) first;

            Pair pair = (Pair) second;
            ComposeResult res = (ComposeResult) third;
            ComposeSink composeSink = composeTrigger.host;
                        // The pair holds the Integer first and the Endpoint second, and both are
                        // passed along with the result.
                        Integer num2 = (Integer) pair.first;
                        Endpoint endpoint = (Endpoint) pair.second;
                        composeSink.sink.dispatch(num2, endpoint, res);
                        return;
        }

        case 19: {
            ActionSink actionSink = (ActionSink) first;

            RecyclerView targetView = (RecyclerView) second;
            ListPageState event = (ListPageState) third;

            MultiLayoutBinding multiLayoutBinding = actionSink.layoutBinding;
            RecyclerView recyclerView2 = multiLayoutBinding != null ? (RecyclerView) multiLayoutBinding.recyclerView : null;
            // Ignored unless the bound recycler view is the one this state was produced for; a
            // missing binding counts as a mismatch.
            if (recyclerView2 != targetView) {
                return;
            }
            actionSink.pageState = event;
                        // As in the timeline case, the first load with no next key scrolls to the
                        // top once and clears the flag; refresh runs in every case that passes the
                        // check above.
                        if (actionSink.loadingFirst && event.nextKey == null) {
                            actionSink.loadingFirst = false;
                            targetView.scrollToPosition(0);
                        }
                        actionSink.refresh();
                        return;
        }

        case 20:
            ((SurfaceSyncHelper) first).syncWithSurface((SurfaceView) second, (SurfaceListener) third);
            return;

        case 21: {
            BasePreferenceFragment fragment3 = (BasePreferenceFragment) first;

            RecyclerView recyclerView3 = (RecyclerView) second;
            Preference preference = (Preference) third;

                // Nothing happens unless both the preference adapter and the decoration exist.
                if (fragment3.preferenceAdapter != null) {
                    CardDecorationView decoration = fragment3.decorationAdapter;

                    if (decoration != null) {
                        recyclerView3.getClass();
                        // Any running highlight is canceled first so two animations never drive
                        // the same decoration.
                        ValueAnimator valueAnimator = decoration.highlightAnimator;
                        if (valueAnimator != null) {
                            valueAnimator.cancel();
                        }
                        decoration.selectedPreference = preference;
                        // Four evenly spaced values over 1800 ms give three 600 ms segments: fade
                        // in from 0 to 1, hold at 1, then fade back out to 0.
                        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f, 1.0f, 0.0f);
                        ofFloat.setDuration(1800L);
                        ofFloat.addUpdateListener(new AnimationUpdateListener2(decoration, recyclerView3, (byte) 1));
                        ofFloat.start();
                        decoration.highlightAnimator = ofFloat;
                    }
                }

            return;
        }

        case 22: {
            StreamingService streamingService = (StreamingService) first;

            NetworkCallbackDispatcher expected = (NetworkCallbackDispatcher) second;
            Network network3 = (Network) third;

            NetworkCallbackDispatcher current = streamingService.networkCallback;

            // The callback must still be the registered one, compared by reference; the non-null
            // check below also keeps a null expected value from matching a null current one.
            if (current == expected) {
                Runnable runnable = streamingService.networkTimeoutRunnable;
                Handler mainHandler = streamingService.mainHandler;
                if (current != null && component.areEqual(streamingService.activeNetwork, network3)) {
                    streamingService.activeNetwork = null;
                    streamingService.stopAllStreams();
                    // Any pending run of the timeout runnable is removed before it is posted
                    // again, so a repeated loss restarts the 1800000 ms (30 minute) delay instead
                    // of queuing a second copy.
                    mainHandler.removeCallbacks(runnable);
                    mainHandler.postDelayed(runnable, 1800000L);
                }
            }

            return;
        }

        default: {
            // Any flag without its own case comes here, which expects an AtomicBoolean, a
            // ResultCompleter and a ValueTask.
            AtomicBoolean cancelled = (AtomicBoolean) first;
            ResultCompleter completer = (ResultCompleter) second;
            ValueTask task = (ValueTask) third;
            // If the flag is already set, nothing runs and the completer is left untouched;
            // otherwise the computed value, or the error thrown while computing it, is passed to
            // the completer.
            if (!cancelled.get()) {
                try {
                    completer.complete(task.compute());
                } catch (Throwable error) {
                    completer.completeExceptionally(error);
                }
            }
            return;
        }
    }
  }

}
