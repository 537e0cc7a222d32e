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

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Account;
import unnamed.AccountManager;
import unnamed.ApiService;
import unnamed.SliderTabHelpers;
import unnamed.Software;

import social.ree.chudsky.R;

/**
 * An account on a Misskey server (a small fake one here, answering Misskey's API from the notes and
 * notifications the test stores) gets its home timeline and its notifications through the Misskey
 * adapter: the main screen's home and notifications tabs show them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class MisskeyAccountTest {
    private HttpServer server;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> notes = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final List<String> following = new ArrayList<>();
    private final List<String> timelineBodies = new ArrayList<>();
    private final List<JsonObject> drafts = new ArrayList<>();
    /** Each note's reactions: note id to (user id to reaction). */
    private final Map<String, Map<String, String>> reactions = new ConcurrentHashMap<>();
    /** The server's settings (admin/meta). */
    private final JsonObject meta = JsonParser.parseString("{\"name\":\"Fake Misskey\",\"disableRegistration\":false}").getAsJsonObject();
    /** The other servers it knows (federation/instances), each as its host and flags. */
    private final List<JsonObject> instances = new ArrayList<>();
    /** The server's roles, and each role's assignments (its members: assignment id and user). */
    private final List<JsonObject> roles = new ArrayList<>();
    private final Map<String, List<JsonObject>> roleMembers = new ConcurrentHashMap<>();
    /** The relays it follows (admin/relays), and its moderation log (admin/show-moderation-logs), newest last. */
    private final List<JsonObject> relays = new ArrayList<>();
    private final List<JsonObject> moderationLog = new ArrayList<>();
    /** Its announcements (admin/announcements) and invite codes (admin/invite), newest last. */
    private final List<JsonObject> announcements = new ArrayList<>();
    private final List<JsonObject> inviteCodes = new ArrayList<>();
    /** Its custom emojis (admin/emoji), oldest first. */
    private final List<JsonObject> emojis = new ArrayList<>();
    private int lastId;
    private static final String TOKEN = "alice-token";

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::answer);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void homeAndNotificationsComeFromMisskey() throws Exception {
        JsonObject alice = user("alice");
        JsonObject bob = user("bob");
        JsonObject carol = user("carol");
        following.add(bob.get("id").getAsString());
        note(carol, "carol is not followed");
        note(bob, "hello from misskey");
        JsonObject mention = note(carol, "@alice look here");
        notification("mention", carol, mention);
        setUpAccount(alice);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(await(root, "hello from misskey") != null);
        assertTrue(find(root, "carol is not followed") == null);
        // The request is Misskey's, with the account's token.
        assertTrue(timelineBodies.get(0).contains("\"i\":\"" + TOKEN + "\""));

        screen.binding.viewPager.setCurrentItem(1, false);
        assertTrue(await(root, "@alice look here") != null);
    }

    /** A query typed on the search screen is searched on the Misskey server and lists the users found. */
    @Test
    public void searchScreenFindsMisskeyUsers() throws Exception {
        JsonObject alice = user("alice");
        user("bob");
        user("carol");
        setUpAccount(alice);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");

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
        JsonObject alice = user("alice");
        alice.addProperty("description", "Down the rabbit hole");
        setUpAccount(alice);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");

        com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity editor =
                Robolectric.buildActivity(com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity.class).setup().get();
        assertTrue(await(editor.getWindow().getDecorView(), "Down the rabbit hole") != null);
        editor.getBinding().displayNameEditText.setText("Alice Liddell");
        editor.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_save));
        waitFor(editor::isFinishing);
        assertEquals("Alice Liddell", alice.get("name").getAsString());
    }

    /** A handle is looked up as such; a remote user the server cannot resolve is no answer, not a failure. */
    @Test
    public void handleSearchLooksTheUserUp() throws Exception {
        JsonObject alice = user("alice");
        user("bob");
        user("bobby");
        setUpAccount(alice);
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
        JsonObject alice = user("alice");
        JsonObject bob = user("bob");
        following.add(bob.get("id").getAsString());
        String first = note(bob, "first").get("id").getAsString();
        String second = note(bob, "second").get("id").getAsString();
        Account account = setUpAccount(alice);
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
        JsonObject alice = user("alice");
        JsonObject bob = user("bob");
        notification("follow", bob, null);
        for (int i = 0; i < 25; i++) notification("mention", bob, note(bob, "@alice " + i));
        Account account = setUpAccount(alice);
        ApiService api = KoinJavaComponent.get(ApiService.class);

        List<com.fenbevex.tusky.entity.Notification> follows = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> api.getNotifications("Bearer " + TOKEN, account.domain, null, List.of("follow"), (kotlin.coroutines.Continuation) c));
        assertEquals(1, follows.size());
        assertEquals(com.fenbevex.tusky.entity.Notification.Type.FOLLOW, follows.get(0).getType());
        assertEquals("bob", follows.get(0).getAccount().getUsername());
    }

    /** The favourite button on a followed account's note reacts to it with a heart, and the row shows it favourited. */
    @Test
    public void favouriteReactsWithAHeart() throws Exception {
        JsonObject alice = user("alice");
        JsonObject bob = user("bob");
        following.add(bob.get("id").getAsString());
        String id = note(bob, "like me").get("id").getAsString();
        setUpAccount(alice);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        ((View) await(root, "like me").getParent()).findViewById(R.id.status_favourite).performClick();
        String me = alice.get("id").getAsString();
        waitFor(() -> reactions.getOrDefault(id, Map.of()).get(me) != null);
        assertEquals("\u2764", reactions.get(id).get(me));
        // The row is bound to the note as the server then gives it: favourited.
        waitFor(root, () -> ((at.connyduck.sparkbutton.SparkButton) ((View) find(root, "like me").getParent()).findViewById(R.id.status_favourite)).v);
    }

    /** A hashtag tab lists the Misskey server's notes under the tag, through its search by tag. */
    @Test
    public void hashtagTabListsTheTagsNotes() throws Exception {
        JsonObject alice = user("alice");
        JsonObject carol = user("carol");
        note(carol, "about #Misskey here");
        note(carol, "nothing tagged");
        Account account = setUpAccount(alice);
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
        JsonObject alice = user("alice");
        JsonObject draft = note(alice, "later on");
        notes.remove(draft);
        draft.addProperty("isActuallyScheduled", true);
        draft.addProperty("scheduledAt", Instant.now().plusSeconds(3600).toEpochMilli());
        drafts.add(draft);
        setUpAccount(alice);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(2L)).itemView.performClick();
        com.fenbevex.tusky.components.scheduled.ScheduledTootActivity screen = Robolectric.buildActivity(
                com.fenbevex.tusky.components.scheduled.ScheduledTootActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        ((View) await(root, "later on").getParent()).findViewById(R.id.delete).performClick();
        waitFor(drafts::isEmpty);
        waitFor(root, () -> find(root, "later on") == null);
    }

    /** The admin hub's dashboard row opens the dashboard, which shows the Misskey server's user and note counts. */
    @Test
    public void adminDashboardShowsServerCounts() throws Exception {
        JsonObject alice = user("alice");
        JsonObject bob = user("bob");
        note(bob, "one");
        note(bob, "two");
        note(alice, "three");
        Account account = setUpAccount(alice);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, unnamed.ModerationPermission.VIEW_DASHBOARD);

        View root = openFromHub(account, "Dashboard", com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity.class);
        assertEquals("2", metric(await(root, "Users"), R.id.value));
        assertEquals("3", metric(await(root, "Posts"), R.id.value));
    }

    /** The hub's settings row opens the server settings; a changed name is saved to the Misskey server's meta. */
    @Test
    public void adminChangesServerName() throws Exception {
        Account account = setUpAccount(user("alice"));
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, unnamed.ModerationPermission.MANAGE_SETTINGS);

        View root = openFromHub(account, "Settings", com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity.class);
        await(root, "Fake Misskey").setText("Chudsky social");
        View save = root.findViewById(R.id.saveButton);
        waitFor(root, save::isEnabled);
        save.performClick();
        waitFor(root, () -> "Chudsky social".equals(meta.get("name").getAsString()));
        assertEquals(false, meta.get("disableRegistration").getAsBoolean());
    }

    /** The hub's instances row lists the servers the Misskey server knows; one opened is suspended, then resumed. */
    @Test
    public void adminSuspendsAKnownServer() throws Exception {
        Account account = setUpAccount(user("alice"));
        JsonObject far = instance("far.example");
        instance("near.example");
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, unnamed.ModerationPermission.MANAGE_FEDERATION);

        View list = openFromHub(account, "Instances", com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity.class);
        assertTrue(await(list, "near.example") != null);
        View row = await(list, "far.example");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        View pane = Robolectric.buildActivity(com.fenbevex.tusky.components.admin.ui.federation.AdminInstanceActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        View stop = await(pane, "Action stop delivery");
        while (!stop.hasOnClickListeners()) stop = (View) stop.getParent();
        stop.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        View resume = await(pane, "Resume delivery");
        assertTrue(far.get("isSuspended").getAsBoolean());
        while (!resume.hasOnClickListeners()) resume = (View) resume.getParent();
        resume.performClick();
        assertTrue(await(pane, "Action stop delivery") != null);
        assertEquals(false, far.get("isSuspended").getAsBoolean());
    }

    /**
     * The hub's federation row lists the hosts the Misskey server blocks (its meta); one saved again from the editor
     * stays on the meta's list (the cleared lists staged before the block is put back), and lifting one takes it off.
     */
    @Test
    public void adminLiftsABlockedHost() throws Exception {
        Account account = setUpAccount(user("alice"));
        JsonArray blocked = new JsonArray();
        blocked.add("spam.example");
        meta.add("blockedHosts", blocked);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, unnamed.ModerationPermission.MANAGE_FEDERATION);

        com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity screen = screenFromHub(account, "Federation",
                com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity.class);
        assertTrue(await(screen.getWindow().getDecorView(), "spam.example") != null);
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
        assertEquals("[\"spam.example\"]", meta.get("blockedHosts").toString());
        // Lift.
        ((unnamed.AdminRowAction) actions.get(1)).run.invoke();
        waitFor(screen, () -> meta.getAsJsonArray("blockedHosts").size() == 0);
    }

    /** The hub's accounts row lists the server's accounts; one opened is suspended from its pane. */
    @Test
    public void adminSuspendsAnAccount() throws Exception {
        Account account = setUpAccount(user("alice"));
        JsonObject bob = user("bob");
        bob.addProperty("name", "Bob Builder");
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, unnamed.ModerationPermission.VIEW_USERS, unnamed.ModerationPermission.MANAGE_USER_STATE);

        View list = openFromHub(account, "Accounts", com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity.class);
        View row = await(list, "Bob Builder");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        View pane = Robolectric.buildActivity(com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        View suspend = await(pane, "Suspend action");
        while (!suspend.hasOnClickListeners()) suspend = (View) suspend.getParent();
        suspend.performClick();
        waitFor(pane, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                || find(pane, "Unsuspend action") != null);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertTrue(await(pane, "Unsuspend action") != null);
        assertTrue(bob.get("isSuspended").getAsBoolean());
    }

    /** The hub's roles row lists the Misskey server's roles; a role opened lists its members, and one removed leaves the role. */
    @Test
    public void adminRemovesARoleMember() throws Exception {
        Account account = setUpAccount(user("alice"));
        JsonObject bob = user("bob");
        JsonObject carol = user("carol");
        JsonObject helpers = role("Helpers", bob, carol);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, new unnamed.ServerCapabilities(Software.MISSKEY, new unnamed.SemanticVersion(2025, 1, 0), null, null, false, null),
                unnamed.ModerationPermission.MANAGE_ROLES);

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
        assertEquals(1, roleMembers.get(helpers.get("id").getAsString()).size());
        assertEquals(carol.get("id"), roleMembers.get(helpers.get("id").getAsString()).get(0).getAsJsonObject("user").get("id"));
    }

    /** The hub's access blocks row lists the Misskey server's banned e-mail domains (its meta); one added is banned there. */
    @Test
    public void adminBansAnEmailDomain() throws Exception {
        Account account = setUpAccount(user("alice"));
        JsonArray banned = new JsonArray();
        banned.add("spam.example");
        meta.add("bannedEmailDomains", banned);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, new unnamed.ServerCapabilities(Software.MISSKEY, new unnamed.SemanticVersion(2025, 1, 0), null, null, false, null),
                unnamed.ModerationPermission.MANAGE_BLOCKS);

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
        assertEquals("[\"spam.example\",\"junk.example\"]", meta.get("bannedEmailDomains").toString());
    }

    /** The hub's relays row lists the relays the Misskey server follows; one added through the dialog is followed there. */
    @Test
    public void adminFollowsARelay() throws Exception {
        Account account = setUpAccount(user("alice"));
        JsonObject one = new JsonObject();
        one.addProperty("id", nextId());
        one.addProperty("inbox", "https://relay.one/inbox");
        one.addProperty("status", "accepted");
        relays.add(one);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, unnamed.ModerationPermission.MANAGE_RELAYS);

        com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity screen = screenFromHub(account, "Relays",
                com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(await(root, "https://relay.one/inbox") != null);
        screen.getBinding().fab.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        firstEditText(dialog.getWindow().getDecorView()).setText(" https://relay.two/inbox ");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(root, "https://relay.two/inbox") != null);
        assertEquals("https://relay.two/inbox", relays.get(1).get("inbox").getAsString());
    }

    /** The hub's moderation log row lists the Misskey server's log: who suspended whom. */
    @Test
    public void adminReadsTheModerationLog() throws Exception {
        JsonObject alice = user("alice");
        JsonObject bob = user("bob");
        Account account = setUpAccount(alice);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nextId());
        entry.addProperty("createdAt", Instant.now().toString());
        entry.addProperty("type", "suspend");
        entry.addProperty("userId", alice.get("id").getAsString());
        entry.add("user", alice);
        JsonObject info = new JsonObject();
        info.add("userId", bob.get("id"));
        info.addProperty("userUsername", "bob");
        info.add("userHost", null);
        entry.add("info", info);
        moderationLog.add(entry);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, unnamed.ModerationPermission.VIEW_AUDIT_LOG);

        View root = openFromHub(account, "Moderation log", com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity.class);
        assertTrue(await(root, "@bob") != null);
    }

    private JsonObject inviteCode(String code) {
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId());
        c.addProperty("code", code);
        c.addProperty("createdAt", Instant.now().toString());
        c.addProperty("used", false);
        inviteCodes.add(c);
        return c;
    }

    /** The hub's emojis row lists the Misskey server's custom emojis through the Misskey admin client's emoji area. */
    @Test
    public void adminListsTheServersEmojis() throws Exception {
        Account account = setUpAccount(user("alice"));
        emoji("blobcat");
        emoji("blobfox");
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, unnamed.ModerationPermission.MANAGE_CUSTOM_EMOJIS);

        View root = openFromHub(account, "Emojis", com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity.class);
        assertTrue(await(root, "blobcat") != null);
        assertTrue(await(root, "blobfox") != null);
    }

    /** An emoji deleted from its actions sheet, once confirmed, is deleted on the Misskey server by its id and leaves the list. */
    @Test
    public void adminDeletesAnEmoji() throws Exception {
        Account account = setUpAccount(user("alice"));
        emoji("blobcat");
        JsonObject fox = emoji("blobfox");
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, unnamed.ModerationPermission.MANAGE_CUSTOM_EMOJIS);

        View root = openFromHub(account, "Emojis", com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity.class);
        View row = await(root, "blobfox");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(social.ree.chudsky.R.id.delete).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(root, () -> find(root, "blobfox") == null);
        assertTrue(find(root, "blobfox") == null && find(root, "blobcat") != null);
        assertTrue(!emojis.contains(fox));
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

    /** The admin screens reach the account's Misskey server through the Misskey admin client, as an admin's. */
    private void adminClient(Account account, unnamed.ModerationPermission... permissions) {
        adminClient(account, unnamed.ServerCapabilities.UNKNOWN, permissions);
    }

    private void adminClient(Account account, unnamed.ServerCapabilities capabilities, unnamed.ModerationPermission... permissions) {
        unnamed.AccountHolder client = new unnamed.MisskeyAdminApi(new unnamed.AdminConnection(account, capabilities,
                KoinJavaComponent.get(retrofit2.Retrofit.class), new com.google.gson.Gson()));
        unnamed.AdminPermissions admin = new unnamed.AdminPermissions(unnamed.Role2.ADMIN, null, java.util.Set.of(permissions));
        unnamed.AdminAccountStore store = new unnamed.AdminAccountStore(KoinJavaComponent.get(AccountManager.class),
                KoinJavaComponent.get(unnamed.ServerInfoRepository.class), (a, known) -> client, a -> admin);
        org.koin.core.module.Module module = new org.koin.core.module.Module();
        module.indexPrimaryType(new org.koin.core.instance.SingleInstanceFactory(new org.koin.core.definition.BeanDefinition(
                org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(),
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(unnamed.StatsRepository.class), null, (scope, params) -> store,
                org.koin.core.definition.Kind.Singleton, new ArrayList(), null)));
        GlobalContext.INSTANCE.get().loadModules(List.of(module), true, false);
    }

    /** The text of the view [id] on the dashboard card whose label is given. */
    private static String metric(View label, int id) {
        View card = label;
        while (!(card instanceof com.google.android.material.card.MaterialCardView)) card = (View) card.getParent();
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Stores the account as the login does for a Misskey server, active. */
    private Account setUpAccount(JsonObject me) {
        GlobalContext.INSTANCE.get().setProperty(ChudskyApplicationKt.API_BASE_URL_PROPERTY, "http://dummy.placeholder/");
        String domain = "127.0.0.1:" + server.getAddress().getPort();
        Account account = new Account(domain, TOKEN, me.get("id").getAsString(), me.get("username").getAsString());
        account.serverType = Software.MISSKEY;
        account.displayName = me.get("name").getAsString();
        account.tabPreferences = new ArrayList<>(List.of(SliderTabHelpers.createTab("Home", List.of()),
                SliderTabHelpers.createTab("Notifications", List.of())));
        account.isActive = true;
        KoinJavaComponent.<AccountManager>get(AccountManager.class).saveAccount(account);
        return account;
    }

    private JsonObject user(String name) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId());
        u.addProperty("username", name);
        u.addProperty("name", name);
        u.add("host", null);
        u.addProperty("avatarUrl", "http://127.0.0.1/" + name + ".png");
        users.add(u);
        return u;
    }

    private JsonObject role(String name, JsonObject... members) {
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId());
        r.addProperty("name", name);
        r.addProperty("description", "They help");
        r.addProperty("target", "manual");
        r.addProperty("isPublic", true);
        r.addProperty("displayOrder", 0);
        roles.add(r);
        List<JsonObject> assigned = new ArrayList<>();
        for (JsonObject u : members) {
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId());
            a.add("user", u);
            assigned.add(a);
        }
        roleMembers.put(r.get("id").getAsString(), assigned);
        return r;
    }

    private JsonObject emoji(String name) {
        JsonObject e = new JsonObject();
        e.addProperty("id", nextId());
        e.addProperty("name", name);
        e.addProperty("category", "blobs");
        e.addProperty("url", "http://127.0.0.1/" + name + ".png");
        e.add("aliases", new JsonArray());
        e.add("host", null);
        emojis.add(e);
        return e;
    }

    private JsonObject instance(String host) {
        JsonObject i = new JsonObject();
        i.addProperty("id", nextId());
        i.addProperty("host", host);
        i.addProperty("usersCount", 1);
        i.addProperty("notesCount", 0);
        i.addProperty("isSuspended", false);
        instances.add(i);
        return i;
    }

    private JsonObject note(JsonObject author, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId());
        n.addProperty("createdAt", Instant.now().toString());
        n.addProperty("userId", author.get("id").getAsString());
        n.add("user", author);
        n.addProperty("text", text);
        n.addProperty("visibility", "public");
        n.add("files", new JsonArray());
        n.add("reactions", new JsonObject());
        n.addProperty("renoteCount", 0);
        n.addProperty("repliesCount", 0);
        notes.add(n);
        return n;
    }

    private void notification(String type, JsonObject from, JsonObject note) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId());
        n.addProperty("createdAt", Instant.now().toString());
        n.addProperty("type", type);
        n.addProperty("userId", from.get("id").getAsString());
        n.add("user", from);
        if (note != null) n.add("note", note);
        notifications.add(n);
    }

    /** Ids that sort as they are made, as Misskey's do. */
    private String nextId() {
        return String.format("9f%08d", ++lastId);
    }

    /** Misskey's API: POST api/ENDPOINT with a JSON body that carries the token as "i". */
    private void answer(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        JsonElement token = body.get("i");
        if (token == null || !TOKEN.equals(token.getAsString())) {
            send(exchange, 401, "{\"error\":{\"message\":\"Credential required.\",\"code\":\"CREDENTIAL_REQUIRED\"}}");
            return;
        }
        JsonObject me = users.get(0);
        switch (endpoint) {
            case "i":
                send(exchange, 200, me.toString());
                return;
            case "notes/timeline": {
                timelineBodies.add(text);
                List<JsonObject> home = new ArrayList<>();
                for (JsonObject n : notes) {
                    String author = n.get("userId").getAsString();
                    if (author.equals(me.get("id").getAsString()) || following.contains(author)) home.add(n);
                }
                JsonArray shown = new JsonArray();
                for (JsonElement n : page(home, body)) shown.add(withReactions(n.getAsJsonObject(), me));
                send(exchange, 200, shown.toString());
                return;
            }
            case "i/notifications":
                send(exchange, 200, page(notifications, body).toString());
                return;
            case "users/search": {
                JsonArray found = new JsonArray();
                for (JsonObject u : users) {
                    if (u.get("username").getAsString().contains(body.get("query").getAsString())) found.add(u);
                }
                send(exchange, 200, found.toString());
                return;
            }
            case "notes/search": {
                JsonArray found = new JsonArray();
                for (JsonObject n : notes) {
                    if (n.get("text").getAsString().contains(body.get("query").getAsString())) found.add(n);
                }
                send(exchange, 200, found.toString());
                return;
            }
            case "notes/search-by-tag": {
                List<JsonObject> tagged = new ArrayList<>();
                for (JsonObject n : notes) if (tagged(n, body)) tagged.add(n);
                send(exchange, 200, page(tagged, body).toString());
                return;
            }
            case "notes/drafts/list": {
                List<JsonObject> scheduled = new ArrayList<>();
                for (JsonObject d : drafts) if (d.get("isActuallyScheduled").getAsBoolean()) scheduled.add(d);
                send(exchange, 200, page(scheduled, body).toString());
                return;
            }
            case "notes/drafts/delete":
                if (drafts.removeIf(d -> d.get("id").equals(body.get("draftId")))) send(exchange, 204, "");
                else send(exchange, 400, "{\"error\":{\"message\":\"No such note draft.\",\"code\":\"NO_SUCH_NOTE_DRAFT\"}}");
                return;
            case "hashtags/search":
                send(exchange, 200, "[]");
                return;
            case "notes/state":
                send(exchange, 200, "{\"isFavorited\":false,\"isMutedThread\":false}");
                return;
            case "users/show": {
                if (body.has("username")) {
                    JsonElement host = body.get("host");
                    for (JsonObject u : users) {
                        if (u.get("username").getAsString().equals(body.get("username").getAsString()) && (host == null || host.isJsonNull())) {
                            send(exchange, 200, u.toString());
                            return;
                        }
                    }
                    if (host != null && !host.isJsonNull()) {
                        send(exchange, 500, "{\"error\":{\"message\":\"Failed to resolve remote user.\",\"code\":\"FAILED_TO_RESOLVE_REMOTE_USER\"}}");
                    } else {
                        send(exchange, 404, "{\"error\":{\"message\":\"No such user.\",\"code\":\"NO_SUCH_USER\"}}");
                    }
                    return;
                }
                if (body.has("userId")) {
                    answerAdminUsers(exchange, "admin/show-user", body);
                    return;
                }
                JsonArray found = new JsonArray();
                JsonArray ids = body.getAsJsonArray("userIds");
                for (JsonObject u : users) {
                    if (ids != null && ids.contains(u.get("id"))) found.add(u);
                }
                send(exchange, 200, found.toString());
                return;
            }
            case "stats": {
                // The server's counts, from what it holds (all its users and notes are local).
                JsonObject stats = new JsonObject();
                stats.addProperty("usersCount", users.size());
                stats.addProperty("originalUsersCount", users.size());
                stats.addProperty("notesCount", notes.size());
                stats.addProperty("originalNotesCount", notes.size());
                stats.addProperty("instances", 0);
                send(exchange, 200, stats.toString());
                return;
            }
            case "admin/meta":
                send(exchange, 200, meta.toString());
                return;
            case "admin/update-meta":
                for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!e.getKey().equals("i")) meta.add(e.getKey(), e.getValue());
                send(exchange, 204, "");
                return;
            case "admin/show-users":
            case "admin/show-user":
            case "admin/get-user-ips":
            case "admin/suspend-user":
            case "admin/unsuspend-user":
                answerAdminUsers(exchange, endpoint, body);
                return;
            case "federation/instances":
            case "federation/show-instance":
            case "admin/federation/update-instance":
                answerInstances(exchange, endpoint, body);
                return;
            case "admin/roles/list":
            case "admin/roles/users":
            case "admin/roles/assign":
            case "admin/roles/unassign":
                answerRoles(exchange, endpoint, body);
                return;
            case "admin/relays/list":
                send(exchange, 200, new com.google.gson.Gson().toJson(relays));
                return;
            case "admin/relays/add": {
                JsonObject relay = new JsonObject();
                relay.addProperty("id", nextId());
                relay.add("inbox", body.get("inbox"));
                relay.addProperty("status", "requesting");
                relays.add(relay);
                send(exchange, 200, relay.toString());
                return;
            }
            case "admin/emoji/list":
                send(exchange, 200, page(emojis, body).toString());
                return;
            case "admin/emoji/delete":
                emojis.removeIf(e -> e.get("id").equals(body.get("id")));
                send(exchange, 204, "");
                return;
            case "admin/show-moderation-logs":
                send(exchange, 200, page(moderationLog, body).toString());
                return;
            case "admin/announcements/list":
                send(exchange, 200, page(announcements, body).toString());
                return;
            case "admin/invite/list":
                send(exchange, 200, new com.google.gson.Gson().toJson(inviteCodes));
                return;
            case "admin/invite/create": {
                JsonArray made = new JsonArray();
                for (int i = 0; i < body.get("count").getAsInt(); i++) {
                    JsonObject code = inviteCode("NEW" + i);
                    code.add("expiresAt", body.get("expiresAt"));
                    made.add(code);
                }
                send(exchange, 200, made.toString());
                return;
            }
            case "i/update":
                for (String key : new String[]{"name", "description"}) if (body.has(key)) me.add(key, body.get(key));
                send(exchange, 200, me.toString());
                return;
            case "notes/show":
            case "notes/reactions/create":
            case "notes/reactions/delete":
                answerReaction(exchange, endpoint, body, me);
                return;
            default:
                send(exchange, 404, "{\"error\":{\"message\":\"No such endpoint.\",\"code\":\"NO_SUCH_ENDPOINT\"}}");
        }
    }

    /** A note, its reaction made or taken back by the account: Misskey's answers and refusals. */
    private void answerReaction(HttpExchange exchange, String endpoint, JsonObject body, JsonObject me) throws IOException {
        String id = body.get("noteId").getAsString();
        JsonObject note = null;
        for (JsonObject n : notes) if (n.get("id").getAsString().equals(id)) note = n;
        if (note == null) {
            send(exchange, 400, "{\"error\":{\"message\":\"No such note.\",\"code\":\"NO_SUCH_NOTE\"}}");
            return;
        }
        Map<String, String> byUser = reactions.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
        String userId = me.get("id").getAsString();
        if (endpoint.equals("notes/show")) {
            send(exchange, 200, withReactions(note, me).toString());
        } else if (endpoint.endsWith("create") == byUser.containsKey(userId)) {
            String code = byUser.containsKey(userId) ? "ALREADY_REACTED" : "NOT_REACTED";
            send(exchange, 400, "{\"error\":{\"message\":\"" + code + "\",\"code\":\"" + code + "\"}}");
        } else {
            if (endpoint.endsWith("create")) byUser.put(userId, body.get("reaction").getAsString());
            else byUser.remove(userId);
            send(exchange, 204, "");
        }
    }

    /** The accounts as an admin lists (by state and name, a page), shows, and suspends or unsuspends them. */
    private void answerAdminUsers(HttpExchange exchange, String endpoint, JsonObject body) throws IOException {
        if (endpoint.equals("admin/get-user-ips")) {
            send(exchange, 200, "[]");
            return;
        }
        JsonArray found = new JsonArray();
        for (JsonObject u : users) {
            boolean suspended = u.has("isSuspended") && u.get("isSuspended").getAsBoolean();
            String state = body.has("state") ? body.get("state").getAsString() : "all";
            JsonElement name = body.get("username");
            if (endpoint.equals("admin/show-users") ? (state.equals("all") || state.equals("suspended") == suspended)
                    && (name == null || name.isJsonNull() || u.get("username").getAsString().startsWith(name.getAsString()))
                    : u.get("id").equals(body.get("userId"))) found.add(u);
        }
        if (endpoint.equals("admin/show-users")) {
            send(exchange, 200, found.toString());
        } else if (found.isEmpty()) {
            send(exchange, 400, "{\"error\":{\"message\":\"No such user.\",\"code\":\"NO_SUCH_USER\"}}");
        } else if (endpoint.equals("admin/show-user")) {
            send(exchange, 200, found.get(0).toString());
        } else {
            found.get(0).getAsJsonObject().addProperty("isSuspended", endpoint.equals("admin/suspend-user"));
            send(exchange, 204, "");
        }
    }

    /** The servers it knows, as listed (by host text, blocked or suspended, a page), shown, or updated by an admin. */
    private void answerInstances(HttpExchange exchange, String endpoint, JsonObject body) throws IOException {
        JsonElement host = body.get("host");
        JsonArray blockedHosts = meta.has("blockedHosts") ? meta.getAsJsonArray("blockedHosts") : new JsonArray();
        JsonArray found = new JsonArray();
        for (JsonObject i : instances) {
            JsonObject shown = i.deepCopy();
            shown.addProperty("isBlocked", blockedHosts.contains(i.get("host")));
            boolean matches = endpoint.equals("federation/instances")
                    ? host == null || host.isJsonNull() || i.get("host").getAsString().contains(host.getAsString())
                    : i.get("host").equals(host);
            if (matches && (!body.has("blocked") || shown.get("isBlocked").getAsBoolean())
                    && (!body.has("suspended") || i.get("isSuspended").getAsBoolean())) found.add(shown);
        }
        if (endpoint.equals("federation/instances")) {
            int offset = body.has("offset") ? body.get("offset").getAsInt() : 0;
            int limit = body.has("limit") ? body.get("limit").getAsInt() : 30;
            JsonArray page = new JsonArray();
            for (int k = offset; k < found.size() && k < offset + limit; k++) page.add(found.get(k));
            send(exchange, 200, page.toString());
        } else if (found.isEmpty()) {
            send(exchange, endpoint.equals("federation/show-instance") ? 200 : 400, endpoint.equals("federation/show-instance") ? "null"
                    : "{\"error\":{\"message\":\"No such instance.\",\"code\":\"NO_SUCH_INSTANCE\"}}");
        } else if (endpoint.equals("federation/show-instance")) {
            send(exchange, 200, found.get(0).toString());
        } else {
            for (JsonObject i : instances) {
                if (!i.get("host").equals(host)) continue;
                for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!e.getKey().equals("i") && !e.getKey().equals("host")) i.add(e.getKey(), e.getValue());
            }
            send(exchange, 204, "");
        }
    }

    /** The roles as an admin lists them, a role's members (newest first, a page), and a role given (until a time, in ms) or taken. */
    private void answerRoles(HttpExchange exchange, String endpoint, JsonObject body) throws IOException {
        if (endpoint.equals("admin/roles/list")) {
            JsonArray all = new JsonArray();
            for (JsonObject r : roles) {
                JsonObject shown = r.deepCopy();
                shown.addProperty("usersCount", roleMembers.get(r.get("id").getAsString()).size());
                all.add(shown);
            }
            send(exchange, 200, all.toString());
            return;
        }
        List<JsonObject> members = roleMembers.get(body.get("roleId").getAsString());
        if (members == null) {
            send(exchange, 400, "{\"error\":{\"message\":\"No such role.\",\"code\":\"NO_SUCH_ROLE\"}}");
        } else if (endpoint.equals("admin/roles/users")) {
            send(exchange, 200, page(members, body).toString());
        } else if (endpoint.equals("admin/roles/assign")) {
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId());
            for (JsonObject u : users) if (u.get("id").equals(body.get("userId"))) a.add("user", u);
            JsonElement until = body.get("expiresAt");
            if (until != null && !until.isJsonNull()) a.addProperty("expiresAt", Instant.ofEpochMilli(until.getAsLong()).toString());
            members.add(a);
            send(exchange, 204, "");
        } else if (members.removeIf(a -> a.getAsJsonObject("user").get("id").equals(body.get("userId")))) {
            send(exchange, 204, "");
        } else {
            send(exchange, 400, "{\"error\":{\"message\":\"Not assigned.\",\"code\":\"NOT_ASSIGNED\"}}");
        }
    }

    /** The note as the viewer sees it: its reaction counts and the viewer's own reaction. */
    private JsonObject withReactions(JsonObject note, JsonObject viewer) {
        JsonObject shown = note.deepCopy();
        JsonObject counts = new JsonObject();
        Map<String, String> byUser = reactions.getOrDefault(note.get("id").getAsString(), Map.of());
        for (String r : byUser.values()) counts.addProperty(r, counts.has(r) ? counts.get(r).getAsInt() + 1 : 1);
        shown.add("reactions", counts);
        if (byUser.containsKey(viewer.get("id").getAsString())) shown.addProperty("myReaction", byUser.get(viewer.get("id").getAsString()));
        return shown;
    }

    /** Whether the note's text has the body's tag, or every tag of one of the body's query's lists. */
    private static boolean tagged(JsonObject note, JsonObject body) {
        String text = note.get("text").getAsString().toLowerCase() + " ";
        if (body.has("tag")) return text.contains("#" + body.get("tag").getAsString().toLowerCase() + " ");
        for (JsonElement all : body.getAsJsonArray("query")) {
            boolean every = true;
            for (JsonElement tag : all.getAsJsonArray()) every &= text.contains("#" + tag.getAsString().toLowerCase() + " ");
            if (every) return true;
        }
        return false;
    }

    /** Newest first, newer than sinceId and older than untilId, at most limit. */
    private static JsonArray page(List<JsonObject> items, JsonObject body) {
        String since = body.has("sinceId") ? body.get("sinceId").getAsString() : null;
        String until = body.has("untilId") ? body.get("untilId").getAsString() : null;
        int limit = body.has("limit") ? body.get("limit").getAsInt() : 10;
        JsonArray out = new JsonArray();
        for (int i = items.size() - 1; i >= 0 && out.size() < limit; i--) {
            String id = items.get(i).get("id").getAsString();
            if ((since == null || id.compareTo(since) > 0) && (until == null || id.compareTo(until) < 0)) out.add(items.get(i));
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
        Account account = setUpAccount(user("alice"));
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId());
        a.addProperty("title", "Moving servers tonight");
        a.addProperty("text", "Back by noon.");
        a.addProperty("createdAt", Instant.now().toString());
        announcements.add(a);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, unnamed.ModerationPermission.MANAGE_ANNOUNCEMENTS);

        View root = openFromHub(account, "Announcements",
                com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity.class);
        assertTrue(await(root, "Moving servers tonight") != null);
    }

    /** The hub's invites row lists the Misskey server's invite codes; the dialog makes two more, expiring in a week. */
    @Test
    public void adminMakesInviteCodes() throws Exception {
        Account account = setUpAccount(user("alice"));
        inviteCode("OLDCODE");
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        adminClient(account, new unnamed.ServerCapabilities(Software.MISSKEY, new unnamed.SemanticVersion(2025, 1, 0), null, null, false, null),
                unnamed.ModerationPermission.MANAGE_INVITES);

        com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity screen = screenFromHub(account, "Invites",
                com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(await(root, "OLDCODE") != null);
        screen.getBinding().fab.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.count)).setText("2");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(root, "NEW1") != null);
        assertEquals(3, inviteCodes.size());
        long minutes = java.time.Duration.between(Instant.now(), Instant.parse(inviteCodes.get(1).get("expiresAt").getAsString())).toMinutes();
        assertEquals(7, Math.round(minutes / 1440.0));
    }
}
