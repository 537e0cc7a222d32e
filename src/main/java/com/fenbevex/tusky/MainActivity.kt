package com.fenbevex.tusky

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity
import com.fenbevex.tusky.components.drafts.DraftsActivity
import com.fenbevex.tusky.components.instancemute.InstanceListActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.fenbevex.tusky.service.StreamingService
import com.fenbevex.tusky.fragment.MainDetailFragment
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.model.ProfileSettingDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import com.mikepenz.materialdrawer.widget.AccountHeaderView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mikepenz.iconics.typeface.IIcon
import com.fenbevex.tusky.components.preference.PreferencesActivity
import unnamed.ChannelUtils
import unnamed.MainScreenCallbacks
import unnamed.NotificationPermissionHelper
import unnamed.StreamEventHandler
import unnamed.SettingsRepository
import unnamed.Account
import unnamed.Account3
import unnamed.ClickHandler
import unnamed.CoroutineTask2
import unnamed.ug5
import unnamed.ActivityIntents
import unnamed.Coroutines
import unnamed.DiffCallback2
import unnamed.DrawerHolder
import unnamed.DrawerMenu
import unnamed.EventHub
import unnamed.MainTabsChangedEvent
import unnamed.TuskyHelpers
import org.koin.android.ext.android.inject
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.util.Log
import unnamed.InstanceInfoRepository
import unnamed.ServerInfoRepository
import unnamed.AccountManager
import unnamed.ApiService
import unnamed.LinkSheetActivity
import unnamed.LogoutConfirmListener
import unnamed.MainSessionState
import unnamed.SettingsUtils
import unnamed.ThemedBaseActivity
import unnamed.TimelineType2
import unnamed.MainBinding
import unnamed.MainMenuSearchListener
import unnamed.MainNavController
import unnamed.NotificationViewModel
import social.ree.chudsky.R

/**
 * The main screen of the active account; without one it hands over to the login screen. An intent
 * with an "account_id" extra (from a notification or a conversation shortcut) opens it for that
 * stored account, which becomes the active one. The screen (layout activity_main) has the toolbar,
 * the tab strip over the pager of the account's tabs (each tab's icon, its title read out) and the
 * navigation drawer, which the account button of the toolbar opens.
 */
class MainActivity : LinkSheetActivity() {
    /** The account manager and the API, as CoroutineTask2's account load reads them. */
    val accountManagerProvider: Lazy<AccountManager> = inject()
    val apiProvider: Lazy<ApiService> = inject()
    private val accountManager: AccountManager by accountManagerProvider
    private val serverInfo: ServerInfoRepository by inject()
    private val instanceInfo: InstanceInfoRepository by inject()
    private val preferences: SharedPreferences by inject()
    private val eventHub: EventHub by inject()
    lateinit var binding: MainBinding
    lateinit var drawerMenu: DrawerMenu

    /** The tab strip, the pager of the account's tabs and the detail pane (MainNavController). */
    lateinit var navController: MainNavController

    /** The screen's session, which the log-out confirmation (LogoutConfirmListener) marks inactive. */
    val sessionState = MainSessionState()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The requested account becomes the active one before ThemedBaseActivity looks for one.
        val requestedId = intent.getLongExtra("account_id", -1L)
        if (requestedId != -1L) {
            activate(requestedId)
        }
        super.onCreate(savedInstanceState)
        // Without an active account ThemedBaseActivity has sent the user to the login screen.
        val account = accountManager.activeAccount ?: return
        // The live streaming service streams the accounts with notifications and streaming on (it
        // lists them itself, and stops again when there are none).
        ContextCompat.startForegroundService(this, Intent(this, StreamingService::class.java))
        // The accounts' registrations with the UnifiedPush distributor, renewed at each start: the
        // endpoints it answers with are subscribed on their servers (UnifiedPushService).
        ChannelUtils.updatePushRegistration(this, accountManager, apiProvider.value, false)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        title = "@${account.username}@${account.domain}"
        binding.toolbar.setNavigationIcon(R.drawable.ic_account_circle_24dp)
        addAccountHeader(account)
        addFixedDrawerItems(account)
        // DrawerMenu adds the account's optional entries (the admin entry among them) for what its
        // server supports, once the server's capabilities are known.
        drawerMenu = DrawerMenu(this, DrawerHolder(binding.root, binding.mainDrawer, binding.toolbar), preferences, accountManager)
        // The navigation icon opens the drawer (the first commit's ClickHandler kind 2).
        binding.toolbar.setNavigationOnClickListener(ClickHandler(drawerMenu, 2))
        // The capabilities of the account's server are loaded once a process (at login, or here).
        val capabilities = serverInfo.getCachedCapabilities(account.domain)
        if (capabilities == null) {
            lifecycleScope.launch {
                try {
                    instanceInfo.loadInstanceInfo(account.domain)
                } catch (e: Exception) {
                    Log.w("MainActivity", "Loading the instance information of ${account.domain} failed", e)
                }
                drawerMenu.addAccountMenuItems(account, serverInfo.getCapabilities(account.domain))
            }
        } else {
            drawerMenu.addAccountMenuItems(account, capabilities)
        }
        // The account is loaded again from its server (verify_credentials) by CoroutineTask2 (kind 1),
        // which hands it to onAccountLoaded while the account is still the active one.
        ug5.v(lifecycleScope, null, null, CoroutineTask2(this, account, null), 3)
        // The compose button opens the compose screen (the first commit's ClickHandler kind 0).
        binding.fab.visibility = View.VISIBLE
        binding.fab.setOnClickListener(ClickHandler(this, 0))
        // The detail pane (notifications, thread, profile) sits in mainDetailContainer; the
        // controller builds the tab strip and the pager from the account's tabs.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.mainDetailContainer, MainDetailFragment()).commitNow()
        }
        navController = MainNavController(this, binding, preferences, ViewModelProvider(this)[NotificationViewModel::class.java])
        onBackPressedDispatcher.addCallback(this, navController.backCallback)
        // A page the user moves to (a tab tapped or a swipe) is the tab updateLayout keeps; the
        // toolbar takes its title. The controller's own pager changes run with suppressUpdates set.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val adapter = navController.getMainAdapter() ?: return
                if (navController.suppressUpdates) return
                navController.restoredPosition = adapter.visiblePositions[position] as Int
                navController.updateTabs()
            }
        })
        navController.setUp(false)
        // The tab settings' save (TabPreferenceActivity) rebuilds the tab strip and the pager.
        eventHub.collectEvents(lifecycleScope) { if (it is MainTabsChangedEvent) navController.setUp(false) }
        // The app-update consent is offered once (LogoutHelper.handleUpdatePrompt); when it closes
        // without opening the permission itself, the notification permission is asked for.
        val settingsRepository = SettingsRepository(this, preferences, NotificationPermissionHelper(this, preferences))
        supportFragmentManager.setFragmentResultListener("appUpdateConsent", this, MainScreenCallbacks(binding.root, settingsRepository))
        settingsRepository.options.promptForUpdates(false)
    }

    fun getAppPreferences(): SharedPreferences = preferences

    /**
     * The active account as its server gives it: the follow requests entry shows for a locked account, and
     * its display name and avatar are stored with the account (as the login stores them), which the drawer
     * header shows from the next main screen on.
     */
    fun onAccountLoaded(info: Account3) {
        drawerMenu.setFollowRequestsVisible(info.isLocked)
        val account = accountManager.activeAccount ?: return
        account.displayName = info.displayName
        account.profilePictureUrl = info.avatar
        accountManager.updateAccount(account)
    }

    /** The detail pane's selection changed: back is handled there while it shows something. */
    fun onDetailStateChanged() {
        if (::navController.isInitialized) {
            navController.backCallback.isEnabled = navController.isDetailVisible()
        }
    }

    /** A step back in the detail pane, for the pane's back arrow (getNavigator) and its closed thread. */
    fun getNavigator(): DetailNavigator = DetailNavigator()

    fun getDetailBackHandler(): DetailNavigator = DetailNavigator()

    inner class DetailNavigator {
        fun goBack() = navController.updateDetailPane()

        fun handleBack() = navController.updateDetailPane()
    }

    /** The toolbar's search action opens the search screen. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.action_search, Menu.NONE, R.string.menu_search)
            .setOnMenuItemClickListener(MainMenuSearchListener(this))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The drawer's fixed entries: the three that DrawerMenu's optional entries follow (the account's
     * profile, its scheduled posts, search) and the drafts (id 16, one of the two that DrawerMenu
     * counts with them), the lists (id 5), filters (id 6), favourites (11) and bookmarks (12), then a divider, before which the admin
     * entry goes, and the settings.
     */
    private fun addFixedDrawerItems(account: Account) {
        binding.mainDrawer.itemAdapter.add(
            drawerItem(1L, R.string.action_view_profile, GoogleMaterial.Icon.gmd_person) {
                AccountActivity.getIntent(this, account.accountId)
            },
            drawerItem(2L, R.string.title_scheduled_posts, GoogleMaterial.Icon.gmd_schedule) {
                TuskyHelpers.createScheduledTootIntent(this)
            },
            drawerItem(3L, R.string.menu_search, GoogleMaterial.Icon.gmd_search) {
                ActivityIntents.createSearchIntent(this)
            },
            drawerItem(16L, R.string.title_drafts, GoogleMaterial.Icon.gmd_drafts) {
                Intent(this, DraftsActivity::class.java)
            },
            drawerItem(5L, R.string.title_lists, GoogleMaterial.Icon.gmd_list) {
                Intent(this, ListsActivity::class.java)
            },
            // The filters entry asks for the filter context first (FiltersActivity.chooseContext).
            drawerItem(6L, R.string.title_filters, GoogleMaterial.Icon.gmd_filter_list) { Intent() }.also {
                DiffCallback2.setOnClick(it) { FiltersActivity.chooseContext(this) }
            },
            // The account's favourites and bookmarks (TimelineType2's FAVOURITES and BOOKMARKS, which
            // the first commit's timeline view model loads and nothing opens).
            drawerItem(11L, R.string.title_favourites, GoogleMaterial.Icon.gmd_star) {
                StatusListActivity.newIntent(this, TimelineType2.FAVOURITES, null, getString(R.string.title_favourites))
            },
            drawerItem(12L, R.string.title_bookmarks, GoogleMaterial.Icon.gmd_bookmark) {
                StatusListActivity.newIntent(this, TimelineType2.BOOKMARKS, null, getString(R.string.title_bookmarks))
            },
            // The server's announcements and the account's hidden domains: the first commit names no
            // opener for AnnouncementsActivity or InstanceListActivity (their hubs, StateCollector's
            // kind 10 and ActivityFactory's kind 11, only render them), so the drawer opens them.
            drawerItem(7L, R.string.title_announcements, GoogleMaterial.Icon.gmd_announcement) {
                Intent(this, AnnouncementsActivity::class.java)
            },
            drawerItem(8L, R.string.title_domain_mutes, GoogleMaterial.Icon.gmd_block) {
                Intent(this, InstanceListActivity::class.java)
            },
            DividerDrawerItem(),
            drawerItem(4L, R.string.title_settings, GoogleMaterial.Icon.gmd_settings) {
                Intent(this, PreferencesActivity::class.java)
            },
            // Log out asks first, then goes as ActionClickListener5's kind 21 does (that file is out).
            drawerItem(14L, R.string.action_logout, GoogleMaterial.Icon.gmd_exit_to_app) { Intent() }.also {
                DiffCallback2.setOnClick(it) { confirmLogout(account) }
            }
        )
    }

    /**
     * The drawer's account header: the stored accounts (the active one on top) and an entry that
     * adds an account through the login screen. Tapping another account switches to it
     * (selectAccount), the active one opens its profile.
     */
    private fun addAccountHeader(active: Account) {
        val header = AccountHeaderView(this)
        header.currentHiddenInList = true
        header.attachToSliderView(binding.mainDrawer)
        header.dividerBelowHeader = false
        header.closeDrawerOnProfileListClick = true
        val profiles = accountManager.getAccounts().map { stored ->
            ProfileDrawerItem().also {
                it.identifier = stored.id
                it.name = StringHolder(stored.displayName?.ifEmpty { null } ?: stored.username)
                it.description = StringHolder("@${stored.username}@${stored.domain}")
            }
        }
        val add = ProfileSettingDrawerItem().also {
            it.identifier = ADD_ACCOUNT_ID
            it.name = StringHolder(R.string.add_account_name)
            it.description = StringHolder(R.string.add_account_description)
            Coroutines.setIcon(it, GoogleMaterial.Icon.gmd_add)
        }
        header.addProfiles(*(profiles + add).toTypedArray<IProfile>())
        header.setActiveProfile(active.id)
        // The switch goes through the reference to selectAccount that StreamEventHandler's kind 3 holds.
        val switchAccount = StreamEventHandler(1, this, MainActivity::class.java, "selectAccount", "selectAccount(J)V", 0, 3)
        header.onAccountHeaderListener = { _, profile, current ->
            when {
                profile.identifier == ADD_ACCOUNT_ID -> startActivityWithAnimation(SettingsUtils.loginIntent(this, false))
                current -> startActivityWithAnimation(AccountActivity.getIntent(this, active.accountId))
                else -> switchAccount.invoke(profile.identifier)
            }
            false
        }
    }

    private fun confirmLogout(account: Account) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.action_logout)
            .setMessage(getString(R.string.action_logout_confirm, "@${account.username}@${account.domain}"))
            // With no account left the login screen opens, else the main screen of the next one.
            .setPositiveButton(android.R.string.ok, LogoutConfirmListener(this, account))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun drawerItem(id: Long, title: Int, icon: IIcon, intent: () -> Intent): PrimaryDrawerItem {
        val item = PrimaryDrawerItem()
        item.isSelectable = false
        item.identifier = id
        item.name = StringHolder(title)
        Coroutines.setIcon(item, icon)
        DiffCallback2.setOnClick(item) { startActivityWithAnimation(intent()) }
        return item
    }

    /** Closes the screen once the next one has been started (LogoutConfirmListener). */
    fun closeActivity() {
        finish()
    }

    /** Switches to the stored account with this id and opens the main screen again for it. */
    fun selectAccount(accountId: Long) {
        if (!activate(accountId)) {
            return
        }
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /** Makes the stored account with this id the active one; false when there is none or it already is. */
    private fun activate(accountId: Long): Boolean {
        val account = accountManager.getAccountById(accountId) ?: return false
        if (account === accountManager.activeAccount) {
            return false
        }
        account.isActive = true
        accountManager.saveAccount(account)
        return true
    }

    companion object {
        /** Switches to the account a bundle names under "account_id", as a starting intent does. */
        @JvmStatic
        fun applyBundle(activity: MainActivity, bundle: Bundle) {
            val accountId = bundle.getLong("account_id", -1L)
            if (accountId != -1L) {
                activity.selectAccount(accountId)
            }
        }

        const val REQUEST_CODE = 0
        const val STATIC_INIT = 0
        private const val ADD_ACCOUNT_ID = -13L
    }
}
