package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.service.SendTootService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import social.ree.chudsky.stubs.server.MisskeyStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.ApiService;
import unnamed.SliderTabHelpers;

import social.ree.chudsky.R;

/**
 * An account on a Misskey server (the stand-in playing Misskey, its notes and notifications stored by
 * the test), logged in as the app logs in, gets its timelines, notifications, search, profile and
 * admin console through the Misskey adapter and the Misskey admin client the app picks itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class MisskeyAccountTest {
    private MastodonStandIn server;
    private MisskeyStandIn misskey;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "misskey");
        misskey = server.misskey();
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    /** A post from the compose screen goes out as a Misskey note, which the home timeline then shows. */
    @Test
    public void composedPostIsAMisskeyNote() throws Exception {
        misskey.user("alice");
        StandInLogin.loginAs(server, "alice");
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class).setup().get();
        compose.getBinding().composeEditField.setText("a note from compose");
        compose.getBinding().sendButton.performClick();
        waitFor(() -> compose.isFinishing());
        SendTootService service = Robolectric.buildService(SendTootService.class, Screens.nextStarted(SendTootService.class)).create().startCommand(0, 1).get();
        for (long end = System.currentTimeMillis() + 10_000; !shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end; Thread.sleep(50)) { }

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(await(screen.getWindow().getDecorView(), "a note from compose") != null);
    }

    @Test
    public void homeAndNotificationsComeFromMisskey() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        Map<String, Object> bob = misskey.user("bob");
        Map<String, Object> carol = misskey.user("carol");
        misskey.follow(alice, bob);
        misskey.note(carol, "carol is not followed");
        misskey.note(bob, "hello from misskey");
        Map<String, Object> mention = misskey.note(carol, "@alice look here");
        misskey.notification("mention", carol, mention);
        StandInLogin.loginAs(server, "alice");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(await(root, "hello from misskey") != null);
        assertTrue(find(root, "carol is not followed") == null);

        screen.binding.viewPager.setCurrentItem(1, false);
        assertTrue(await(root, "@alice look here") != null);
    }

    /** A query typed on the search screen is searched on the Misskey server and lists the users found. */
    @Test
    public void searchScreenFindsMisskeyUsers() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        misskey.user("bob");
        misskey.user("carol");
        StandInLogin.loginAs(server, "alice");

        com.fenbevex.tusky.components.search.SearchActivity search =
                Robolectric.buildActivity(com.fenbevex.tusky.components.search.SearchActivity.class).setup().get();
        search.getBinding().searchField.setQuery("bo", true);
        View root = search.getWindow().getDecorView();
        assertTrue(await(root, "@bob") != null);
        assertTrue(find(root, "@carol") == null);
    }

    /** The profile editor loads the Misskey profile ("i") and saves a new display name through "i/update". */
    @Test
    public void profileEditorSavesThroughMisskey() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        alice.put("description", "Down the rabbit hole");
        StandInLogin.loginAs(server, "alice");

        com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity editor =
                Robolectric.buildActivity(com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity.class).setup().get();
        assertTrue(await(editor.getWindow().getDecorView(), "Down the rabbit hole") != null);
        editor.getBinding().displayNameEditText.setText("Alice Liddell");
        editor.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_save));
        waitFor(editor::isFinishing);
        assertEquals("Alice Liddell", alice.get("name"));
    }

    /** A handle is looked up as such; a remote user the server cannot resolve is no answer, not a failure. */
    @Test
    public void handleSearchLooksTheUserUp() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        misskey.user("bob");
        misskey.user("bobby");
        StandInLogin.loginAs(server, "alice");
        ApiService api = KoinJavaComponent.get(ApiService.class);

        unnamed.SearchResults bob = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> api.search("@bob", "accounts", true, null, null, null, (kotlin.coroutines.Continuation) c));
        assertEquals(1, bob.getAccounts().size());
        assertEquals("bob", bob.getAccounts().get(0).getUsername());

        unnamed.SearchResults ghost = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> api.search("@ghost@far.example", "accounts", true, null, null, null, (kotlin.coroutines.Continuation) c));
        assertEquals(0, ghost.getAccounts().size());
    }

    /** Older pages are asked with Misskey's untilId, and the token a server refuses fails the call. */
    @Test
    public void pagesAndRefusalGoThroughMisskey() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        Map<String, Object> bob = misskey.user("bob");
        misskey.follow(alice, bob);
        String first = (String) misskey.note(bob, "first").get("id");
        String second = (String) misskey.note(bob, "second").get("id");
        Account account = StandInLogin.loginAs(server, "alice");
        ApiService api = KoinJavaComponent.get(ApiService.class);

        retrofit2.Response<List<com.fenbevex.tusky.entity.Status>> answer = kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) -> api.homeTimeline(second, 20, (kotlin.coroutines.Continuation) c));
        List<com.fenbevex.tusky.entity.Status> older = answer.body();
        assertEquals(1, older.size());
        assertEquals(first, older.get(0).getId());

        account.accessToken = "revoked";
        try {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> api.getNotifications("Bearer revoked", account.domain, null, null, (kotlin.coroutines.Continuation) c));
            throw new AssertionError("a refused token gave notifications");
        } catch (AssertionError e) {
            throw e;
        } catch (Exception expected) {
            // The server's refusal reaches the caller.
        }
    }

    /** Notifications of the asked types are looked for past a full page of other ones. */
    @Test
    public void typeFilterLooksPastAFullPage() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        Map<String, Object> bob = misskey.user("bob");
        misskey.notification("follow", bob, null);
        for (int i = 0; i < 25; i++) misskey.notification("mention", bob, misskey.note(bob, "@alice " + i));
        Account account = StandInLogin.loginAs(server, "alice");
        ApiService api = KoinJavaComponent.get(ApiService.class);

        List<com.fenbevex.tusky.entity.Notification> follows = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> api.getNotifications("Bearer " + account.accessToken, account.domain, null, List.of("follow"), (kotlin.coroutines.Continuation) c));
        assertEquals(1, follows.size());
        assertEquals(com.fenbevex.tusky.entity.Notification.Type.FOLLOW, follows.get(0).getType());
        assertEquals("bob", follows.get(0).getAccount().getUsername());
    }

    /** The favourite button on a followed account's note reacts to it with a heart, and the row shows it favourited. */
    @Test
    public void favouriteReactsWithAHeart() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        Map<String, Object> bob = misskey.user("bob");
        misskey.follow(alice, bob);
        String id = (String) misskey.note(bob, "like me").get("id");
        StandInLogin.loginAs(server, "alice");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        ((View) await(root, "like me").getParent()).findViewById(R.id.status_favourite).performClick();
        waitFor(() -> misskey.reactionOf(id, alice) != null);
        assertEquals("\u2764", misskey.reactionOf(id, alice));
        // The row is bound to the note as the server then gives it: favourited.
        waitFor(root, () -> ((at.connyduck.sparkbutton.SparkButton) ((View) find(root, "like me").getParent()).findViewById(R.id.status_favourite)).v);
    }

    /** A tap on the reaction the account gave takes it back on the Misskey server (notes/reactions/delete). */
    @Test
    public void tapOnOwnReactionTakesItBack() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        Map<String, Object> bob = misskey.user("bob");
        misskey.follow(alice, bob);
        String id = (String) misskey.note(bob, "react to me").get("id");
        misskey.react(alice, id, "\uD83D\uDC4D");
        StandInLogin.loginAs(server, "alice");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        View reaction = await(screen.getWindow().getDecorView(), "\uD83D\uDC4D 1");
        assertTrue(reaction.isActivated());
        reaction.performClick();
        waitFor(() -> misskey.reactionOf(id, alice) == null);
        // The server takes the reaction back before the app reads the note again (notes/show): the test ends once
        // the row shows that note, without the reaction, so the read's answer is not left to a later test.
        waitFor(screen, () -> {
            TextView shown = find(screen.getWindow().getDecorView(), "\uD83D\uDC4D 1");
            return shown == null || !shown.isShown();
        });
    }

    /** A tap on another account's reaction joins it on the Misskey server (notes/reactions/create). */
    @Test
    public void tapOnAReactionJoinsIt() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        Map<String, Object> carol = misskey.user("carol");
        misskey.follow(alice, carol);
        String id = (String) misskey.note(carol, "join me").get("id");
        misskey.react(carol, id, "\uD83D\uDC4D");
        StandInLogin.loginAs(server, "alice");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        await(root, "\uD83D\uDC4D 1").performClick();
        waitFor(() -> misskey.reactionOf(id, alice) != null);
        assertEquals("\uD83D\uDC4D", misskey.reactionOf(id, alice));
        assertTrue(await(root, "\uD83D\uDC4D 2") != null);
    }

    /** The add-reaction button's picker offers the Misskey server's emojis, counted; the picked one is the account's reaction there. */
    @Test
    public void pickerReactsWithTheServersEmoji() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        Map<String, Object> carol = misskey.user("carol");
        misskey.follow(alice, carol);
        misskey.emoji("blobcat");
        misskey.emoji("blobfox");
        String id = (String) misskey.note(carol, "pick for me").get("id");
        StandInLogin.loginAs(server, "alice");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        ((View) await(root, "pick for me").getParent()).findViewById(R.id.status_emoji_react).performClick();
        unnamed.EmojiPickerDialog[] picker = new unnamed.EmojiPickerDialog[1];
        waitFor(root, () -> {
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getChildFragmentManager().findFragmentByTag("CUSTOM_EMOJI_DIALOG") != null) {
                    picker[0] = (unnamed.EmojiPickerDialog) f.getChildFragmentManager().findFragmentByTag("CUSTOM_EMOJI_DIALOG");
                }
            }
            return picker[0] != null;
        });
        View sheet = picker[0].getDialog().getWindow().getDecorView();
        // The Server page counts its two emojis and hides its empty text, which a search with no match shows.
        await(sheet, "blobfox");
        waitFor(sheet, () -> picker[0].getChildFragmentManager().findFragmentByTag("f0") != null);
        unnamed.ListHeaderBinding page = ((unnamed.EmojiPickerFragment) picker[0].getChildFragmentManager().findFragmentByTag("f0")).getBinding();
        waitFor(sheet, () -> "2".equals(page.titleView.getText().toString()) && page.subtitleView.getVisibility() == View.GONE);
        ((TextView) page.chipsView).setText("nomatch");
        waitFor(sheet, () -> "0 results".equals(page.titleView.getText().toString()) && page.subtitleView.getVisibility() == View.VISIBLE);
        ((TextView) page.chipsView).setText("");
        ((View) await(sheet, "blobcat").getParent()).performClick();
        waitFor(() -> misskey.reactionOf(id, alice) != null);
        assertEquals(":blobcat:", misskey.reactionOf(id, alice));
    }

    /** A note's reactions sheet lists who reacted, read from every page of Misskey's notes/reactions. */
    @Test
    public void reactionsSheetListsWhoReacted() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        Map<String, Object> bob = misskey.user("bob");
        misskey.follow(alice, bob);
        String id = (String) misskey.note(bob, "who reacted").get("id");
        misskey.react(misskey.user("carol"), id, "\uD83D\uDC4D");
        StandInLogin.loginAs(server, "alice");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) await(screen.getWindow().getDecorView(), "who reacted").getParent()).findViewById(R.id.status_more).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_see_reactions));
        shadowOf(Looper.getMainLooper()).idle();
        await(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "@carol");
    }

    /** A hashtag tab lists the Misskey server's notes under the tag, through its search by tag. */
    @Test
    public void hashtagTabListsTheTagsNotes() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        Map<String, Object> carol = misskey.user("carol");
        misskey.note(carol, "about #Misskey here");
        misskey.note(carol, "nothing tagged");
        Account account = StandInLogin.loginAs(server, "alice");
        account.tabPreferences = new ArrayList<>(List.of(SliderTabHelpers.createTab("Hashtag", List.of("misskey"))));
        KoinJavaComponent.<AccountManager>get(AccountManager.class).saveAccount(account);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(await(root, "about #Misskey here") != null);
        assertTrue(find(root, "nothing tagged") == null);
    }

    /** The drawer's scheduled posts list the account's scheduled Misskey notes, and deleting one deletes its draft. */
    @Test
    public void scheduledNoteIsListedAndDeleted() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        misskey.scheduledNote(alice, "later on", Instant.now().plusSeconds(3600));
        StandInLogin.loginAs(server, "alice");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(2L)).itemView.performClick();
        com.fenbevex.tusky.components.scheduled.ScheduledTootActivity screen = Robolectric.buildActivity(
                com.fenbevex.tusky.components.scheduled.ScheduledTootActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        ((View) await(root, "later on").getParent()).findViewById(R.id.delete).performClick();
        waitFor(() -> misskey.draftCount() == 0);
        waitFor(root, () -> find(root, "later on") == null);
    }

    /**
     * The admin hub's dashboard row opens the dashboard, which shows the Misskey server's user and note counts, and
     * their trends by day from the server's charts (sign-ups and notes backdated), over 30 days and over the week chip's 7.
     */
    @Test
    public void adminDashboardShowsServerCounts() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        Map<String, Object> bob = misskey.user("bob");
        Map<String, Object> carol = misskey.user("carol");
        bob.put("createdAt", daysAgo(3));
        carol.put("createdAt", daysAgo(10));
        misskey.note(carol, "zero").put("createdAt", daysAgo(10));
        misskey.note(bob, "one").put("createdAt", daysAgo(3));
        misskey.note(bob, "two").put("createdAt", daysAgo(1));
        misskey.note(carol, "four").put("createdAt", daysAgo(1));
        misskey.note(alice, "three");
        Account account = StandInLogin.loginAs(server, "alice");

        View root = openFromHub(account, "Dashboard", com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity.class);
        assertEquals("3", metric(await(root, "Users"), R.id.value));
        assertEquals("5", metric(await(root, "Posts"), R.id.value));
        // Oldest day first, today last: carol signed up and posted 10 days ago, bob 3 days ago, alice today (she is seen today).
        List<Long> none = java.util.Collections.nCopies(19, 0L);
        waitFor(root, () -> trend(root, "New users").equals(days(none, 1, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1)));
        assertEquals(days(none, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 3), trend(root, "Users"));
        assertEquals(days(none, 1, 1, 1, 1, 1, 1, 1, 2, 2, 4, 5), trend(root, "Posts"));
        assertEquals(days(none, 1, 0, 0, 0, 0, 0, 0, 1, 0, 2, 1), trend(root, "Active users"));

        find(root, root.getResources().getQuantityString(R.plurals.admin_server_dashboard_period, 7, 7)).performClick();
        waitFor(root, () -> trend(root, "New users").equals(days(List.of(), 0, 0, 0, 1, 0, 0, 1)));
        assertEquals("2", metric(find(root, "New users"), R.id.value));
        assertEquals(days(List.of(), 1, 1, 1, 2, 2, 2, 3), trend(root, "Users"));
        assertEquals(days(List.of(), 1, 1, 1, 2, 2, 4, 5), trend(root, "Posts"));
        assertEquals(days(List.of(), 0, 0, 0, 1, 0, 2, 1), trend(root, "Active users"));
    }

    /** The hub's settings row opens the server settings; a changed name is saved to the Misskey server's meta. */
    @Test
    public void adminChangesServerName() throws Exception {
        Account account = StandInLogin.loginAs(server, "alice");

        View root = openFromHub(account, "Settings", com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity.class);
        await(root, "Misskey stand-in").setText("Chudsky social");
        View save = root.findViewById(R.id.saveButton);
        waitFor(root, save::isEnabled);
        save.performClick();
        waitFor(root, () -> "Chudsky social".equals(misskey.meta("name")));
        assertEquals(false, misskey.meta("disableRegistration"));
    }

    /** The hub's instances row lists the servers the Misskey server knows; one opened is suspended, then resumed. */
    @Test
    public void adminSuspendsAKnownServer() throws Exception {
        Account account = StandInLogin.loginAs(server, "alice");
        Map<String, Object> far = misskey.instance("far.example");
        misskey.instance("near.example");

        View list = openFromHub(account, "Instances", com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity.class);
        assertTrue(await(list, "near.example") != null);
        View row = await(list, "far.example");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        View pane = Robolectric.buildActivity(com.fenbevex.tusky.components.admin.ui.federation.AdminInstanceActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        View stop = await(pane, "Stop delivery");
        while (!stop.hasOnClickListeners()) stop = (View) stop.getParent();
        stop.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        View resume = await(pane, "Resume delivery");
        assertEquals(true, far.get("isSuspended"));
        while (!resume.hasOnClickListeners()) resume = (View) resume.getParent();
        resume.performClick();
        assertTrue(await(pane, "Stop delivery") != null);
        assertEquals(false, far.get("isSuspended"));
    }

    /** The instance pane tells of an action it started (InstanceMessageCollector): a known server's facts refreshed. */
    @Test
    public void instancePaneTellsOfARefresh() throws Exception {
        Snackbars.reset();
        Account account = StandInLogin.loginAs(server, "alice");
        Map<String, Object> far = misskey.instance("far.example");
        View pane = Robolectric.buildActivity(com.fenbevex.tusky.components.admin.ui.federation.AdminInstanceActivity.class,
                unnamed.BadgeFactory.sectionIntent(org.robolectric.RuntimeEnvironment.getApplication(), account.id,
                        unnamed.AdminSection2.INSTANCES, "far.example")).setup().get().getWindow().getDecorView();
        View refresh = await(pane, "Refresh");
        while (!refresh.hasOnClickListeners()) refresh = (View) refresh.getParent();
        refresh.performClick();
        assertTrue(await(pane, "Refreshing…") != null);
        assertTrue(far.get("infoUpdatedAt") != null);
    }

    /**
     * The hub's federation row lists the hosts the Misskey server blocks (its meta); one saved again from the editor
     * stays on the meta's list (the cleared lists staged before the block is put back), and lifting one takes it off.
     */
    @Test
    public void adminLiftsABlockedHost() throws Exception {
        Account account = StandInLogin.loginAs(server, "alice");
        misskey.setMeta("blockedHosts", new ArrayList<>(List.of("spam.example")));

        com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity screen = screenFromHub(account, "Federation",
                com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity.class);
        assertTrue(await(screen.getWindow().getDecorView(), "spam.\u200Bexample") != null);
        List<?> actions = screen.restrictionActions((unnamed.CertificateEntry)
                ((unnamed.AdminRowItem) screen.restrictionsAdapter.getCurrentList().get(0)).item);
        // Edit: saved unchanged, the host stays blocked.
        ((unnamed.AdminRowAction) actions.get(0)).run.invoke();
        com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity editor = Robolectric.buildActivity(
                com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        waitFor(editor, () -> editor.getViewModel().stateFlow.getValue().existing != null);
        editor.getBinding().saveButton.saveButton.performClick();
        // A confirmation the save asks for is confirmed.
        waitFor(editor, () -> {
            if (editor.dialog != null && editor.dialog.isShowing()) editor.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            return editor.isFinishing();
        });
        assertEquals(List.of("spam.example"), misskey.meta("blockedHosts"));
        // Lift.
        ((unnamed.AdminRowAction) actions.get(1)).run.invoke();
        waitFor(screen, () -> ((List<?>) misskey.meta("blockedHosts")).isEmpty());
    }

    /** The hub's accounts row lists the server's accounts (an account without a summary by its join date); one opened is suspended from its pane. */
    @Test
    public void adminSuspendsAnAccount() throws Exception {
        Account account = StandInLogin.loginAs(server, "alice");
        Map<String, Object> bob = misskey.user("bob");
        bob.put("name", "Bob Builder");

        View list = openFromHub(account, "Accounts", com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity.class);
        View row = await(list, "Bob Builder");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // With no summary (e-mail or IP) the line under the name is the join date alone.
        assertTrue(((TextView) row.findViewById(R.id.note)).getText().toString().startsWith("Joined "));
        row.performClick();
        View pane = Robolectric.buildActivity(com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        View suspend = await(pane, "Suspend");
        while (!suspend.hasOnClickListeners()) suspend = (View) suspend.getParent();
        suspend.performClick();
        waitFor(pane, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                || find(pane, "Lift suspension") != null);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertTrue(await(pane, "Lift suspension") != null);
        assertEquals(true, bob.get("isSuspended"));
    }

    /** The hub's roles row lists the Misskey server's roles; a role opened lists its members, and one removed leaves the role. */
    @Test
    public void adminRemovesARoleMember() throws Exception {
        Account account = StandInLogin.loginAs(server, "alice");
        Map<String, Object> bob = misskey.user("bob");
        Map<String, Object> carol = misskey.user("carol");
        Map<String, Object> helpers = misskey.role("Helpers", List.of(bob, carol));

        View list = openFromHub(account, "Roles", com.fenbevex.tusky.components.admin.ui.server.roles.AdminRolesActivity.class);
        View row = await(list, "Helpers");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        View pane = Robolectric.buildActivity(com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertTrue(await(pane, "carol") != null);
        View member = await(pane, "bob");
        while (member.findViewById(R.id.remove) == null) member = (View) member.getParent();
        member.findViewById(R.id.remove).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(pane, () -> find(pane, "bob") == null);
        assertEquals(List.of(carol.get("id")), misskey.roleMemberIds(helpers));
    }

    /** The hub's access blocks row lists the Misskey server's banned e-mail domains (its meta); one added is banned there. */
    @Test
    public void adminBansAnEmailDomain() throws Exception {
        Account account = StandInLogin.loginAs(server, "alice");
        misskey.setMeta("bannedEmailDomains", new ArrayList<>(List.of("spam.example")));

        com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity screen = screenFromHub(account, "Access blocks",
                com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(await(root, "spam.example") != null);
        screen.getBinding().fab.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        firstEditText(dialog.getWindow().getDecorView()).setText(" *.Junk.Example ");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The domain is sent normalized, after the ones already banned.
        assertTrue(await(root, "junk.example") != null);
        assertEquals(List.of("spam.example", "junk.example"), misskey.meta("bannedEmailDomains"));
    }

    /** The hub's relays row lists the relays the Misskey server follows; one added through the dialog is followed there. */
    @Test
    public void adminFollowsARelay() throws Exception {
        Account account = StandInLogin.loginAs(server, "alice");
        misskey.addRelay("https://relay.one/inbox");

        com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity screen = screenFromHub(account, "Relays",
                com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(await(root, "https://relay.one/inbox") != null);
        screen.getBinding().fab.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        firstEditText(dialog.getWindow().getDecorView()).setText(" https://relay.two/inbox ");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(root, "https://relay.two/inbox") != null);
        assertEquals(List.of("https://relay.one/inbox", "https://relay.two/inbox"), misskey.relayInboxes());
    }

    /** The hub's moderation log row lists the Misskey server's log: who suspended whom. */
    @Test
    public void adminReadsTheModerationLog() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        Map<String, Object> bob = misskey.user("bob");
        Account account = StandInLogin.loginAs(server, "alice");
        misskey.logSuspension(alice, bob);

        View root = openFromHub(account, "Moderation log", com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity.class);
        assertTrue(await(root, "@bob") != null);
    }

    /** Opens the admin hub for the account, taps its row with the text, and sets up the screen it starts; that screen's root. */
    private static View openFromHub(Account account, String rowText, Class<? extends android.app.Activity> screen) throws InterruptedException {
        return screenFromHub(account, rowText, screen).getWindow().getDecorView();
    }

    private static <T extends android.app.Activity> T screenFromHub(Account account, String rowText, Class<T> screen) throws InterruptedException {
        com.fenbevex.tusky.components.admin.ui.hub.AdminActivity hub = Robolectric.buildActivity(
                com.fenbevex.tusky.components.admin.ui.hub.AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), account.id)).setup().get();
        View row = await(hub.getWindow().getDecorView(), rowText);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        return Robolectric.buildActivity(screen, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    /** The text of the view [id] on the dashboard card whose label is given. */
    private static String metric(View label, int id) {
        View card = label;
        while (!(card instanceof com.google.android.material.card.MaterialCardView)) card = (View) card.getParent();
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The values the trend on the dashboard card whose label is given draws (none while it is not there). */
    private static List<Long> trend(View root, String label) {
        View card = find(root, label);
        while (card != null && !(card instanceof com.google.android.material.card.MaterialCardView)) card = (View) card.getParent();
        return card == null ? List.of() : ((com.fenbevex.tusky.components.admin.ui.server.SparklineView) card.findViewById(R.id.sparkline)).getValues();
    }

    /** The values after those given, as a list. */
    private static List<Long> days(List<Long> before, long... values) {
        List<Long> all = new ArrayList<>(before);
        for (long v : values) all.add(v);
        return all;
    }

    private static String daysAgo(int days) {
        return Instant.now().minus(days, java.time.temporal.ChronoUnit.DAYS).toString();
    }

    private static android.widget.EditText firstEditText(View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The hub's announcements row lists the Misskey server's announcements. */
    @Test
    public void adminListsAnnouncements() throws Exception {
        Account account = StandInLogin.loginAs(server, "alice");
        misskey.announce("Moving servers tonight", "Back by noon.");

        View root = openFromHub(account, "Announcements",
                com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity.class);
        assertTrue(await(root, "Moving servers tonight") != null);
    }

    /** The hub's invites row lists the Misskey server's invite codes; the dialog makes two more, expiring in a week. */
    @Test
    public void adminMakesInviteCodes() throws Exception {
        Account account = StandInLogin.loginAs(server, "alice");
        misskey.inviteCode("OLDCODE");

        com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity screen = screenFromHub(account, "Invites",
                com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(await(root, "OLDCODE") != null);
        screen.getBinding().fab.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.count)).setText("2");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> misskey.inviteCodes().size() == 3);
        assertTrue(await(root, (String) misskey.inviteCodes().get(2).get("code")) != null);
        long minutes = java.time.Duration.between(Instant.now(), Instant.parse((String) misskey.inviteCodes().get(1).get("expiresAt"))).toMinutes();
        assertEquals(7, Math.round(minutes / 1440.0));
    }
}
