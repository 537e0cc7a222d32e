/*
 * Exercises the access-blocks admin screen under Robolectric against a MastodonStandIn server,
 * through either a GoToSocialAdminClient or a MastodonAdminApi. Each test logs in through
 * LoginActivity and reads the active account from AccountManager. It then calls open, which
 * installs an AdminAccountStore in Koin as the StatsRepository with MANAGE_BLOCKS rights and
 * reaches the screen through the hub's "Access blocks" row. The tests drive the tab layout, the
 * floating add button, row popup menus and AlertDialogs, and compare the list adapters with the
 * server's admin block endpoints.
 */
package com.fenbevex.tusky.components.admin.ui.access;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import android.widget.PopupMenu;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AccountManager;
import unnamed.AdminAccountStore;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.AccessRuleType;
import unnamed.MastodonAdminApi;
import unnamed.GoToSocialAdminClient;
import unnamed.SemanticVersion;
import unnamed.Software;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.ServerCapabilities;
import unnamed.ServerInfoRepository;
import unnamed.StatsRepository;

/**
 * The access-blocks screen: a GoToSocial header filter's removal once confirmed and its adding through
 * the header dialog, and a Mastodon IP range and e-mail address blocked through the add dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminAccessBlocksTest {
    /**
     * A new server for each test, stopped in tearDown.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        // The startup initializers run before any activity is built, and the snackbar state is
        // reset for the test.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        com.fenbevex.tusky.Snackbars.reset();
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void removesHeaderFilterOnceConfirmed() throws Exception {
        // Logging in through LoginActivity leaves the account as AccountManager's active account,
        // which the next line reads.
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // Seeds one header filter on the server matching User-Agent against BadBot.*, so the list
        // has a row to remove.
        server.addHeaderFilter(false, "User-Agent", "BadBot.*");

        ServerCapabilities gts = new ServerCapabilities(Software.GOTOSOCIAL, new SemanticVersion(0, 17, 0), null, null, false, null);
        // A GOTOSOCIAL capability set makes the screen use the GoToSocial client, which lists
        // header filters.
        AdminAccessBlocksActivity screen = open(alice, new GoToSocialAdminClient(new AdminConnection(alice, gts, KoinJavaComponent.get(Retrofit.class), new Gson())));
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "User-Agent") != null);
        View filterRow = find(root, "User-Agent");
        // Climbs from the header label to the row that holds the overflow button R.id.more.
        while (filterRow.findViewById(social.ree.chudsky.R.id.more) == null) {
            filterRow = (View) filterRow.getParent();
        }
        filterRow.findViewById(social.ree.chudsky.R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's first item is fired through its listener, and it opens a confirmation dialog
        // instead of removing the filter.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));

        // Nothing is removed before the confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(root, "User-Agent"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row disappears only after the positive button is pressed.
        waitFor(screen, () -> find(root, "User-Agent") == null);
    }

    /**
     * On GoToSocial, the add button opens the header dialog: a header name that is no HTTP token is
     * refused, the dialog left open; the block filter saved then is the server's, listed again.
     */
    @Test
    public void addsHeaderFilterThroughTheDialog() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        ServerCapabilities gts = new ServerCapabilities(Software.GOTOSOCIAL, new SemanticVersion(0, 17, 0), null, null, false, null);
        AdminAccessBlocksActivity screen = open(alice, new GoToSocialAdminClient(new AdminConnection(alice, gts, KoinJavaComponent.get(Retrofit.class), new Gson())));
        // The add button is used only once the screen has built at least one tab.
        waitFor(screen, () -> screen.getBinding().tabs.getTabCount() > 0);

        screen.getBinding().fab.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(social.ree.chudsky.R.id.header)).setText("User Agent");
        ((EditText) dialog.findViewById(social.ree.chudsky.R.id.regex)).setText("BadBot.*");
        // The space makes "User Agent" an invalid header name, so this save is refused.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The refused save leaves the same dialog open and sets the error on the header layout.
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(social.ree.chudsky.R.string.admin_federation_header_invalid),
                String.valueOf(((TextInputLayout) dialog.findViewById(social.ree.chudsky.R.id.headerLayout)).getError()));

        ((EditText) dialog.findViewById(social.ree.chudsky.R.id.header)).setText("User-Agent");
        // With the name corrected, the same dialog saves.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "BadBot.*") != null);
        assertNotNull(find(root, "User-Agent"));
        // The server's header_blocks list must hold the pattern as well as the screen.
        assertTrue(com.fenbevex.tusky.Screens.request(server, alice, "GET", "/api/v1/admin/header_blocks", null).contains("BadBot.*"));
    }

    /**
     * On a Mastodon server, the IP tab's add button opens the first commit's IP dialog
     * (AdminFederationDialogs): the range typed is blocked with the preselected severity, and the
     * same range typed again is refused as taken, the dialog left open; a click on the row edits the block.
     */
    @Test
    public void blocksTheIpRangeTypedOnce() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        ServerCapabilities mastodon = new ServerCapabilities(Software.MASTODON, new SemanticVersion(4, 3, 0), null, null, false, null);
        AdminAccessBlocksActivity screen = open(alice, new MastodonAdminApi(new AdminConnection(alice, mastodon, KoinJavaComponent.get(Retrofit.class), new Gson())));
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> screen.getBinding().tabs.getTabCount() > 0);
        // Selects the tab tagged AccessRuleType.IPS, so the add button opens the IP dialog.
        TabLayout tabs = screen.getBinding().tabs;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTabAt(i).getTag() == AccessRuleType.IPS) {
                tabs.getTabAt(i).select();
            }
        }

        for (String typed : new String[]{"203.0.113.0/24", " 203.0.113.9/24"}) {
            screen.getBinding().fab.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(social.ree.chudsky.R.id.ip)).setText(typed);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The leading space marks the second pass.
            if (typed.startsWith(" ")) {
                assertTrue(dialog.isShowing());
                assertEquals(screen.getString(social.ree.chudsky.R.string.admin_federation_ip_taken, "203.0.113.0/24"),
                        String.valueOf(((TextInputLayout) dialog.findViewById(social.ree.chudsky.R.id.ipLayout)).getError()));
            } else {
                // On the first pass the new row must appear under the network's text.
                waitFor(screen, () -> find(root, "203.0.113.0/24") != null);
                // The row's badge names the preselected severity (AdminAccessBlocksStateHandler).
                assertEquals(screen.getString(social.ree.chudsky.R.string.admin_federation_ip_sign_up_block), ((unnamed.ChipItem)
                        ((unnamed.AdminRowItem) screen.ipAdapter.getCurrentList().get(0)).row.badges.get(0)).label);
            }
        }

        // A click on the row opens the dialog on the block, whose comment the server then keeps.
        ((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();
        // The refused dialog is dismissed first, so the latest dialog after the row click is the
        // edit dialog.
        View row = find(root, "203.0.113.0/24");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(social.ree.chudsky.R.id.comment)).setText("spam wave");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The comment saved through the edit dialog must show on the screen.
        waitFor(screen, () -> find(root, "spam wave") != null);
        // The edit changed the block rather than adding another.
        assertEquals(1, screen.ipAdapter.getItemCount());
    }

    /**
     * On a Mastodon server, an IP row's unblock asks first (IpBlockAction); once confirmed the server
     * drops the block, the row goes and the screen tells of it (AccessEventHandler).
     */
    @Test
    public void unblocksTheIpOnceConfirmed() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // Seeds a no_access block for a single address before the screen opens, so the screen
        // loads with it.
        com.fenbevex.tusky.Screens.request(server, alice, "POST", "/api/v1/admin/ip_blocks", "ip=198.51.100.7/32&severity=no_access");
        ServerCapabilities mastodon = new ServerCapabilities(Software.MASTODON, new SemanticVersion(4, 3, 0), null, null, false, null);
        AdminAccessBlocksActivity screen = open(alice, new MastodonAdminApi(new AdminConnection(alice, mastodon, KoinJavaComponent.get(Retrofit.class), new Gson())));
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> screen.getBinding().tabs.getTabCount() > 0);
        TabLayout tabs = screen.getBinding().tabs;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTabAt(i).getTag() == AccessRuleType.IPS) {
                tabs.getTabAt(i).select();
            }
        }
        // The row is matched on the bare address without /32, because find compares whole texts.
        waitFor(screen, () -> find(root, "198.51.100.7") != null);
        View row = find(root, "198.51.100.7");
        // Climbs to the row that holds the overflow button R.id.more.
        while (row.findViewById(social.ree.chudsky.R.id.more) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(social.ree.chudsky.R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Picks the menu item by its unblock title rather than by its position.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(screen.getString(social.ree.chudsky.R.string.admin_federation_unblock))) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }

        // Nothing is lifted before the confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(com.fenbevex.tusky.Screens.request(server, alice, "GET", "/api/v1/admin/ip_blocks", null).contains("198.51.100.7"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen's undone message names the address.
        waitFor(screen, () -> find(root, screen.getString(social.ree.chudsky.R.string.admin_federation_ip_undone, "198.51.100.7")) != null);
        // Both the adapter and the server must drop the block.
        waitFor(screen, () -> screen.ipAdapter.getItemCount() == 0);
        assertTrue(!com.fenbevex.tusky.Screens.request(server, alice, "GET", "/api/v1/admin/ip_blocks", null).contains("198.51.100.7"));
    }

    /** On a Mastodon server, the IP list keeps only the blocks whose address holds the text searched. */
    @Test
    public void searchesTheIpBlocks() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        com.fenbevex.tusky.Screens.request(server, alice, "POST", "/api/v1/admin/ip_blocks", "ip=198.51.100.7/32&severity=no_access");
        // Seeds two blocks whose addresses share no prefix beyond the first digit.
        com.fenbevex.tusky.Screens.request(server, alice, "POST", "/api/v1/admin/ip_blocks", "ip=203.0.113.0/24&severity=no_access");
        ServerCapabilities mastodon = new ServerCapabilities(Software.MASTODON, new SemanticVersion(4, 3, 0), null, null, false, null);
        AdminAccessBlocksActivity screen = open(alice, new MastodonAdminApi(new AdminConnection(alice, mastodon, KoinJavaComponent.get(Retrofit.class), new Gson())));
        // Both blocks are listed before the search starts.
        waitFor(screen, () -> screen.ipAdapter.getItemCount() == 2);

        ((com.fenbevex.tusky.components.admin.ui.common.AdminListLayout) screen.lists.get(AccessRuleType.IPS)).binding.searchField.setText(" 203.0 ");
        waitFor(screen, () -> screen.ipAdapter.getItemCount() == 1);
        assertEquals("203.0", screen.getViewModel().query.flow.getValue());
    }

    /** On a Mastodon server, the e-mail tab's add button blocks the address typed; the server's block is listed at once. */
    @Test
    public void blocksTheEmailAddressTyped() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        ServerCapabilities mastodon = new ServerCapabilities(Software.MASTODON, new SemanticVersion(4, 3, 0), null, null, false, null);
        AdminAccessBlocksActivity screen = open(alice, new MastodonAdminApi(new AdminConnection(alice, mastodon, KoinJavaComponent.get(Retrofit.class), new Gson())));
        waitFor(screen, () -> screen.getBinding().tabs.getTabCount() > 0);
        TabLayout tabs = screen.getBinding().tabs;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Selects the tab tagged AccessRuleType.EMAILS, so the add button opens the e-mail
            // dialog.
            if (tabs.getTabAt(i).getTag() == AccessRuleType.EMAILS) {
                tabs.getTabAt(i).select();
            }
        }

        screen.getBinding().fab.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(social.ree.chudsky.R.id.input)).setText(" Spammer@Example.com ");
        // The address is typed with surrounding spaces and mixed case. The server's list shows a
        // canonical_email_hash field rather than the address, so that field is what the check
        // looks for.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen lists the server's block without being reopened.
        waitFor(screen, () -> screen.emailAdapter.getItemCount() == 1);
        assertTrue(com.fenbevex.tusky.Screens.request(server, alice, "GET", "/api/v1/admin/canonical_email_blocks", null).contains("canonical_email_hash"));
    }

    /**
     * Builds an AdminAccountStore whose client factory always returns the given client and whose
     * permission lookup always returns admin rights with MANAGE_BLOCKS only. It binds that store
     * as the StatsRepository and opens the screen through the hub, returning the built and set-up
     * activity.
     */
    private AdminAccessBlocksActivity open(Account alice, AccountHolder client) {
        AdminPermissions admin = new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.MANAGE_BLOCKS));
        AdminAccountStore store = new AdminAccountStore(KoinJavaComponent.get(AccountManager.class),
                KoinJavaComponent.get(ServerInfoRepository.class), (account, capabilities) -> client, account -> admin);
        Module module = new Module();
        // A singleton definition is built by hand in the root scope with StatsRepository as its
        // primary type and a factory that returns the store.
        module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(StatsRepository.class), null, (scope, params) -> store, Kind.Singleton, new ArrayList(), null)));
        // Override is allowed, so this definition replaces the StatsRepository already bound in
        // the global Koin context, and no eager instances are created.
        GlobalContext.INSTANCE.get().loadModules(List.of(module), true, false);

        AdminActivity hub = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id)).setup().get();
        View hubRoot = hub.getWindow().getDecorView();
        try {
            // waitFor can throw InterruptedException, which this method does not declare, so it is
            // rethrown as an AssertionError.
            waitFor(hub, () -> find(hubRoot, "Access blocks") != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        View row = find(hubRoot, "Access blocks");
        // Climbs to the nearest ancestor that has a click listener, which is the hub's row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Under Robolectric the hub's click only records the started intent, so the screen is
        // built and set up from that intent here.
        return Robolectric.buildActivity(AdminAccessBlocksActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    /**
     * Depth-first search for the first visible TextView whose whole text equals the given string,
     * returning null when none does. Tests use the null result to see that a row is gone.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
