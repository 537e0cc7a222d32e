package unnamed

import android.content.SharedPreferences
import com.fenbevex.tusky.AccountActivity
import com.fenbevex.tusky.ViewThreadActivity
import com.fenbevex.tusky.components.admin.notifications.approveSignUp
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenbevex.tusky.entity.Notification
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import social.ree.chudsky.R

/**
 * The notifications pane (MainNavController's "mainNotifications" fragment, which
 * CommonUtils.createEmptyFragment makes, and the notifications tab's page). It loads the active
 * account's newest notifications from its server when its view is made and lists them: a line
 * naming who caused each (NotificationViews' text for boosts, favourites, new posts and reactions)
 * over its post as a timeline shows it (NotificationViewHolder2, the pane the rows' listener), a
 * follow or a move in NotificationViewHolder's row, the others plainly, and saves the newest listed one as the
 * account's last read notification (announcing it with a NotificationsChangedEvent). Its top buttons
 * clear the notifications (clearAll) and pick the types shown (showFilterMenu). Its view model NotificationsViewModel2, with its paging, cache
 * and filters, is not in the build yet.
 */
class ActionSink : BaseFragment(), Refreshable, ClickTarget, ListenerSink {
    val adapter = NotificationRowsAdapter().also { it.clickTarget = this }

    /** Which admin screens a report or sign-up notification opens; none until the account's are known. */
    @JvmField var adminRoutes: AdminNotificationActions = AdminNotificationActions.NONE

    /** The pane's view while it has one (MainNavController reads it before touching the list). */
    @JvmField var binding: View? = null

    /** The notification types the toolbar's filter menu hides from the list; none at first. */
    val hiddenTypes = mutableSetOf<Notification.Type>()

    /** The newest notification id the pane has listed and saved as read. */
    private var topStatusId: String? = null

    /** Whether the pane sits beside the pager (MainNavController's wide layout) rather than in it. */
    @JvmField var wideLayout = false

    /** The pane's layout (fragment_timeline_notifications: the clear and filter buttons over the list) while it has a view. */
    @JvmField var layoutBinding: MultiLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = MultiLayoutBinding.inflateNotifications(inflater, container)
        val list = layout.recyclerView as RecyclerView
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        layout.buttonClear.setOnClickListener { clearAll() }
        layout.buttonFilter.setOnClickListener { showFilterMenu(it) }
        val swipe = layout.swipeRefreshLayout as SwipeRefreshLayout
        swipe.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch {
                load()
                swipe.isRefreshing = false
            }
        }
        layoutBinding = layout
        binding = layout.root
        return layout.root
    }

    override fun onDestroyView() {
        binding = null
        layoutBinding = null
        super.onDestroyView()
    }

    fun getListAdapter(): NotificationRowsAdapter = adapter

    /** The sign-ups approved, or being approved, from this pane, by account id (ClickTask's approve). */
    @JvmField val approvalStates = HashMap<String, ApprovalStatus>()

    /** The active account as an admin account, once the pane has loaded it; sign-ups are approved through it. */
    @JvmField var readyState: ReadyState? = null

    /** Binds the rows again (a sign-up's approval state changed). */
    fun refreshList() = adapter.refresh()

    /** Marks the listed sign-ups no longer waiting (approved or declined) as handled, so they offer no Approve. */
    suspend fun markHandledSignUps(state: ReadyState) {
        val accounts = state.backend.getAccounts() ?: return
        for (notification in adapter.notifications) {
            val id = notification.account.id
            if (notification.type != Notification.Type.ADMIN_SIGN_UP || approvalStates.containsKey(id)) continue
            val pending = try {
                (accounts.fetchByName(id) as Account2).isPending()
            } catch (e: CancellationException) {
                throw e
            } catch (e: retrofit2.HttpException) {
                // An account that no longer exists (a rejected sign-up) is no longer waiting.
                e.code() != 404
            } catch (e: Exception) {
                true
            }
            if (!pending) approvalStates[id] = ApprovalStatus.HANDLED
        }
        adapter.refresh()
    }

    /** A sign-up row with no admin screen to open: the account itself. */
    fun onMissingRoute(accountId: String) = onValueClick(accountId)

    /** A sign-up row's admin screen. */
    fun onRouteFound(route: AdminRoute) = openRoute(route)

    /**
     * Approves the sign-up [accountId] as the admin account [state] (a sign-up no longer waiting is
     * already handled), keeps the outcome in approvalStates and says it; a failure clears the state.
     */
    fun approveBlock(state: ReadyState, accountId: String): suspend CoroutineScope.() -> Unit = {
        val outcome: ApprovalStatus? = try {
            val accounts = state.backend.getAccounts() ?: throw IllegalStateException("no admin accounts area")
            if (approveSignUp(accounts, accountId) == SignUpActionResult.APPROVED) ApprovalStatus.APPROVED else ApprovalStatus.HANDLED
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (outcome == null) {
            approvalStates.remove(accountId)
        } else {
            approvalStates[accountId] = outcome
            eventHub.value.dispatch(SignUpHandledEvent(state.account.id))
        }
        refreshList()
        val username = adapter.notifications.firstOrNull { it.account.id == accountId }?.account?.username
        binding?.let {
            val message = when {
                outcome == null -> getString(R.string.error_generic)
                outcome == ApprovalStatus.APPROVED && username != null -> getString(R.string.admin_notifications_approved_message, "@" + username)
                else -> getString(R.string.admin_notifications_already_handled)
            }
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * The pane's view model (ViewModelCreator's kind 20, TimelineViewModelCreator): NotificationsViewModel2
     * from Koin, kept by the activity, so the pager's and the detail pane's notifications share it.
     */
    private val viewModelLazy: Lazy<NotificationsViewModel2> = kotlin.lazy(LazyThreadSafetyMode.NONE) {
        TimelineViewModelCreator(this, ActionSinkHost(this), 20).invoke() as NotificationsViewModel2
    }

    fun getViewModel(): NotificationsViewModel2 = viewModelLazy.value

    fun viewModel(): NotificationsViewModel2 = viewModelLazy.value

    /** The accounts, the active one's server named in the failure message. */
    @JvmField val accountManager: Lazy<AccountManager> = lazy { ThemeUtils.getKoinScope(this).get<AccountManager>() }

    /** Whether the last load failed with nothing to list (NotificationsScreenCollector sets it). */
    @JvmField var failed = false

    /** The app's event bus, where a change to the account's notifications is told. */
    @JvmField val eventHub: Lazy<EventHub> = lazy { ThemeUtils.getKoinScope(this).get<EventHub>() }

    /** The listed notifications (NotificationClickListener looks a tapped one up in them). */
    fun getNotifications(): NotificationRowsAdapter = adapter

    /** A tapped notification's post: its thread. */
    fun openStatus(statusId: String) = startActivity(ViewThreadActivity.getIntent(requireContext(), statusId, null))

    /** The admin screen a tapped report or sign-up notification leads to. */
    fun openRoute(route: AdminRoute) {
        val account = ThemeUtils.getKoinScope(this).get<AccountManager>().activeAccount ?: return
        startActivity(BadgeFactory.sectionIntent(requireContext(), account.id, route.section, route.id))
    }

    /** The tab was tapped again (or the toolbar): the newest page is loaded again. */
    override fun refresh(reselection: TabReselection) {
        if (view != null) viewLifecycleOwner.lifecycleScope.launch { load() }
    }

    /** The list's pull to refresh as a callable (SinkRefreshFunction): the newest page is loaded again. */
    fun onRefresh() {
        if (view != null) viewLifecycleOwner.lifecycleScope.launch { load() }
    }

    /** The same as refresh, when the detail pane's notifications tab is tapped again. */
    fun applySetting(reselection: TabReselection) = refresh(reselection)

    /** A clicked account in a notification row (ClickActionListener's other kinds) opens that account. */
    fun onValueClick(accountId: String) {
        startActivity(AccountActivity.getIntent(requireContext(), accountId))
    }

    /** The listed posts' view data (their warning opened, their media shown), by notification id. */
    val statusViews = HashMap<String, StatusViewData>()

    /** The view data of a notification's post, kept while the post stays as it was. */
    fun statusView(notification: Notification): StatusViewData = statusViews[notification.id]?.takeIf { it.status == notification.status }
        ?: accountManager.value.activeAccount.let { MiscUtils.toViewData(notification.status!!, it?.alwaysShowSensitiveMedia == true, it?.alwaysOpenSpoiler == true) }
            .also { statusViews[notification.id] = it }

    /** The post rows' options, from the app's settings and the account's media preview setting, as a timeline's. */
    fun displayOptions(): StatusDisplayOptions {
        val preferences = PreferenceHelper.getDefaultSharedPreferences(requireContext())
        return StatusDisplayOptions(
            preferences.getBoolean("animateGifAvatars", false), accountManager.value.activeAccount?.mediaPreviewEnabled ?: true,
            preferences.getBoolean("absoluteTimeView", false), preferences.getBoolean("showBotOverlay", true),
            false, false, false, false, false, preferences.getBoolean("animateMedia", true), false, false, 0,
            null, 0.0f, false, false, 2029568 or 65536,
        )
    }

    /** Rebinds the post row at the position with its view data edited. */
    private fun editRow(position: Int, edit: StatusViewDataBuilder.() -> Unit) {
        val notification = adapter.notifications[position]
        statusViews[notification.id] = StatusViewDataBuilder(statusView(notification)).apply(edit).build()
        adapter.notifyItemChanged(position)
    }

    /** A post row's tap opens the post, as NotificationClickListener does. */
    override fun onItemClick(position: Int) = openStatus(adapter.notifications[position].status!!.actionableId)

    override fun onViewClick(view: View, position: Int) {}

    override fun onLinkedPostClick(statusId: String, url: String) = openStatus(statusId)

    /** The content warning's button opens or closes the post's text. */
    override fun setExpanded(position: Int, expanded: Boolean) = editRow(position) { this.expanded = expanded }

    override fun onToggle(position: Int, showing: Boolean) = editRow(position) { showingContent = showing }

    override fun onCheckedChanged(position: Int, collapsed: Boolean) = editRow(position) { this.collapsed = collapsed }

    override fun toggleAt(position: Int) {}

    override fun onLoadMore(position: Int) {}

    /** A mention or the author in a post opens that profile. */
    override fun onViewAccount(id: String) = onValueClick(id)

    /** A hashtag in a post opens the tag's timeline. */
    override fun onViewTag(tag: String) = startActivity(AppUtils3.createHashtagIntent(requireContext(), tag))

    /** Another link in a post opens in the browser. */
    override fun onViewUrl(url: String) = LinkHelper.openLink(requireContext(), url)

    /** After the screen state changed: a pull's spinner stops once the list can no longer be pulled. */
    fun updateRefreshState() {
        val swipe = layoutBinding?.swipeRefreshLayout as SwipeRefreshLayout? ?: return
        if (!swipe.isEnabled) swipe.isRefreshing = false
    }

    /** Shows the pane's screen state (NotificationsScreenCollector). */
    private suspend fun show(screen: NotificationsScreen) {
        NotificationsScreenCollector(this).emit(screen)
    }

    /** The plain list lays out the same in both layouts. */
    fun onLayoutModeChanged() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch { load() }
        // The view model's events, while the view lives: actions, state, messages, navigation, refreshes.
        for (kind in 0..4) {
            viewLifecycleOwner.lifecycleScope.launch { ServiceStartCoroutine(this@ActionSink, kind.toByte())() }
        }
    }

    /** The view model's refresh state (StateCollector's kind 18): the pull-to-refresh indicator. */
    fun showRefreshing(refreshing: Boolean) {
        (layoutBinding?.swipeRefreshLayout as SwipeRefreshLayout?)?.isRefreshing = refreshing
    }

    /** The clear button's and the detail toolbar's clear action: clears the account's notifications on its server, then the list. */
    fun clearAll() {
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launch {
            val scope = ThemeUtils.getKoinScope(this@ActionSink)
            val account = scope.get<AccountManager>().activeAccount ?: return@launch
            try {
                scope.get<ApiService>().clearNotifications("Bearer ${account.accessToken}", account.domain).close()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                view?.let { Snackbar.make(it, R.string.error_generic, Snackbar.LENGTH_LONG).show() }
                return@launch
            }
            adapter.notifications = emptyList()
            adapter.notifyDataSetChanged()
            show(EmptyScreen.INSTANCE)
        }
    }

    /** The filter button's and the detail toolbar's filter action: a menu of the types to show, at the anchor; a change reloads the list. */
    fun showFilterMenu(anchor: View) {
        val popup = PopupMenu(anchor.context, anchor)
        FILTER_TYPES.forEachIndexed { index, (type, title) ->
            popup.menu.add(0, index, index, title).setCheckable(true).setChecked(type !in hiddenTypes)
        }
        popup.setOnMenuItemClickListener { item ->
            val type = FILTER_TYPES[item.itemId].first
            if (!hiddenTypes.remove(type)) hiddenTypes.add(type)
            if (view != null) viewLifecycleOwner.lifecycleScope.launch { load() }
            true
        }
        popup.show()
    }

    /** Loads the newest page; a failure leaves the list as it is and says so. */
    suspend fun load() {
        val scope = ThemeUtils.getKoinScope(this)
        val account = scope.get<AccountManager>().activeAccount ?: return
        // The spinner shows while the first page (or one after an empty or failed list) loads.
        if (adapter.notifications.isEmpty()) show(LoadingScreen.INSTANCE)
        var failure: Exception? = null
        val page: List<Notification>? = try {
            scope.get<ApiService>().getNotifications("Bearer ${account.accessToken}", account.domain, null, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failure = e
            null
        }
        if (page == null) {
            // With nothing listed the failure takes the pane's place, with a retry.
            if (adapter.notifications.isEmpty()) show(FailedScreen(FailureReason.fromException(failure!!, false)))
            view?.let { Snackbar.make(it, R.string.error_generic, Snackbar.LENGTH_LONG).show() }
            return
        }
        // Nor are the types the account excludes (the notification settings' switches, Account.notificationTypes).
        val excluded = NotificationTypeJson.parseNotificationTypes(account.notificationTypes)
        adapter.notifications = page.filter { it.type !in hiddenTypes && it.type !in excluded }
        adapter.notifyDataSetChanged()
        show(if (adapter.notifications.isEmpty()) EmptyScreen.INSTANCE else ShownScreen.INSTANCE)
        // The pane is ready to act on sign-ups once the active account is known as an admin account.
        readyState?.let { markHandledSignUps(it) }
        if (readyState == null) {
            val state = try {
                scope.get<StatsRepository>().fetchAccount(account.id) as? ReadyState
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (state != null) {
                markHandledSignUps(state)
                readyState = state
                adminRoutes = state.toSummary()
                adapter.refresh()
            }
        }
        // The newest listed notification is the account's last read one (the view model's
        // updateTopStatusId step): it only ever moves forward, and each move is announced.
        adapter.notifications.firstOrNull()?.let {
            val top = topStatusId
            if (top != null && !DiffInput.isLessThan(top, it.id)) return
            topStatusId = it.id
            setLastReadNotificationId(scope.get<SharedPreferences>(), account, it.id)
            scope.get<EventHub>().dispatch(NotificationsChangedEvent(account.id))
        }
    }

    companion object {
        /** Tells the listed notifications apart. */
        @JvmField
        val DIFF_CALLBACK = RowDiffCallback()

        /** The types the filter menu offers, with their titles. */
        val FILTER_TYPES = listOf(
            Notification.Type.MENTION to R.string.notifications_filter_mentions,
            Notification.Type.REBLOG to R.string.notifications_filter_boosts,
            Notification.Type.FAVOURITE to R.string.notifications_filter_favourites,
            Notification.Type.FOLLOW to R.string.notifications_filter_follows,
            Notification.Type.FOLLOW_REQUEST to R.string.notifications_filter_follow_requests,
            Notification.Type.POLL to R.string.notifications_filter_polls,
            Notification.Type.STATUS to R.string.notifications_filter_posts,
            Notification.Type.UPDATE to R.string.notifications_filter_edits,
        )
    }

    /** A row per notification: who caused it, above its post's text. */
    class NotificationRowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var notifications: List<Notification> = emptyList()

        /** The ids of the notifications the account has already seen (the main screen's markers). */
        var knownIds: Set<*> = emptySet<Any>()

        /** The pane a tapped row goes to (NotificationClickListener). */
        var clickTarget: ClickTarget? = null

        /** The listed notification the operation picks, if any. */
        fun find(operation: InstanceOperation): Notification? = notifications.firstOrNull { operation.matches(it) }

        override fun getItemCount() = notifications.size

        /** Binds every row again (their read state may have changed). */
        fun refresh() = notifyDataSetChanged()

        /** A notification about a post shows it in a post row (1), a follow and a move in their own row (2,
         * NotificationViewHolder); the others are plain rows (0). */
        override fun getItemViewType(position: Int) = when (notifications[position].type) {
            Notification.Type.MENTION, Notification.Type.STATUS, Notification.Type.REBLOG, Notification.Type.FAVOURITE,
            Notification.Type.EMOJI_REACTION, Notification.Type.POLL, Notification.Type.UPDATE -> if (notifications[position].status != null) 1 else 0
            Notification.Type.FOLLOW, Notification.Type.MOVE -> 2
            else -> 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 1) return NotificationViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_status_notification, parent, false))
            if (viewType == 2) {
                return NotificationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_follow, parent, false),
                    MiscHelpers.createDisplaySettings(null, parent.context))
            }
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.VERTICAL
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            row.setPadding(padding, padding / 2, padding, padding / 2)
            row.addView(TextView(parent.context))
            row.addView(TextView(parent.context))
            row.addView(Button(parent.context).apply { setText(R.string.admin_notifications_approve); visibility = View.GONE })
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val notification = notifications[position]
            // A follow names who followed, a move also where the account went; a tap opens the account.
            if (holder is NotificationViewHolder) {
                // Pleroma names the new account as the notification's target, Mastodon as the account's "moved".
                holder.bindNotification(notification.account,
                    if (notification.type == Notification.Type.MOVE) notification.targetAccount ?: notification.account.movedTo else null)
                holder.itemView.setOnClickListener(clickTarget?.let { NotificationClickListener(it, NotificationData(notification.id, notification.account), 0) })
                return
            }
            val row = holder.itemView as ViewGroup
            // A post row's top text is its own (NotificationViewHolder2's); a plain row's is its first line.
            val title = (holder as? NotificationViewHolder2)?.topText ?: row.getChildAt(0) as TextView
            when (notification.type) {
                Notification.Type.REBLOG, Notification.Type.FAVOURITE, Notification.Type.STATUS, Notification.Type.EMOJI_REACTION ->
                    NotificationViews.bindNotificationText(title, NotificationViewData(notification.type, notification.id,
                        notification.account, notification.emoji, notification.emojiUrl))
                else -> {
                    title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    // A follow request says so, as its system notification does.
                    title.text = when (notification.type) {
                        Notification.Type.FOLLOW_REQUEST -> title.context.getString(R.string.notification_follow_request_format, notification.account.name)
                        // A sign-up and a report say so, as AdminNotifier's system notifications do.
                        Notification.Type.ADMIN_SIGN_UP -> title.context.getString(R.string.admin_notifications_wants_to_join, BidiText.isolate(notification.account.name))
                        Notification.Type.ADMIN_REPORT -> ReportFormatter.reportTitle(notification.account, title.context, notification.report)
                        else -> notification.account.name
                    }
                }
            }
            // A post row shows the post as a timeline does: its warning over its text, its links, tags, mentions and pictures.
            if (holder is NotificationViewHolder2) (clickTarget as ActionSink).let { holder.bind(it.statusView(notification), it, it.displayOptions(), null) }
            else (row.getChildAt(1) as TextView).text = notification.status?.content?.trim() ?: ""
            // A tap opens the notification's post, or for one without a post its admin screen or its account.
            val statusId = notification.status?.actionableId
            row.setOnClickListener(clickTarget?.let {
                NotificationClickListener(it, NotificationData(statusId ?: notification.id, notification.account), if (statusId != null) 2 else 0)
            })
            if (holder is NotificationViewHolder2) return
            // A sign-up row opens the sign-up's admin screen and, for an admin who may, approves it.
            val approve = row.getChildAt(2) as Button
            val sink = clickTarget as? ActionSink
            if (notification.type == Notification.Type.ADMIN_SIGN_UP && sink != null) {
                row.setOnClickListener(ClickTask(sink, notification.account, 1))
                val state = sink.approvalStates[notification.account.id]
                approve.visibility = if (sink.readyState != null && sink.adminRoutes.approve && state == null || state == ApprovalStatus.APPROVING) View.VISIBLE else View.GONE
                approve.isEnabled = state != ApprovalStatus.APPROVING
                approve.setOnClickListener(ClickTask(sink, notification.account, 0))
            } else {
                approve.visibility = View.GONE
                approve.setOnClickListener(null)
            }
        }
    }
}
