package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.findText;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.service.SendTootService;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.Sentinel;
import unnamed.ThreadFragment;
import unnamed.TranslationManager;

/** A post's menu on the home timeline: alice deletes her own post (the server no longer holds it, its row goes, and a fresh main screen does not show it), pins it, edits it or opens its edit history; in a thread she mutes another's author. */
@RunWith(RobolectricTestRunner.class)
public class StatusMenuTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so posts, pins and mutes from one test never reach another.
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        // Runs after the server is stopped, once the test's screens are done with it.
        Snackbars.settle();
    }

    @Test
    public void deletesOwnPostFromItsMenu() throws Exception {
        // The intent that opens the main screen as alice, whose token the helpers then use.
        Intent main = StandInLogin.login(server, "alice");
        // A second post that stays, so the fresh screen at the end has something to show and its
        // absence of "delete me" means something.
        post("status=keep+me");
        String id = post("status=delete+me");

        // The row is the parent of the text view that await finds, and its more button opens the
        // menu that ShadowPopupMenu then hands back.
        View root = Robolectric.buildActivity(MainActivity.class, main).setup().get().getWindow().getDecorView();
        ((View) await(root, "delete me").getParent()).findViewById(R.id.status_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The server names no IPFS gateway here, so the menu leaves out the copy item.
        assertTrue(menu.getMenu().findItem(R.id.status_copy_ipfs_link) == null); // no gateway, no IPFS link
        // The listener is called with the item itself; a real click on the popup is not needed.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // status is used and not read because HttpURLConnection throws on a 404 from
        // getInputStream, while getResponseCode just returns it.
        waitFor(root, checked(() -> status(id) == 404 && findText(root, "delete me") == null));
        assertEquals(404, status(id));
        assertTrue(findText(root, "delete me") == null);
        // The post left the cache too: a fresh main screen, its home page read back from the cache alone (the server
        // gone), shows the other post only.
        server.stop();
        // With the server stopped, anything this screen shows can only come from the app's cache.
        View fresh = Robolectric.buildActivity(MainActivity.class, main).setup().get().getWindow().getDecorView();
        await(fresh, "keep me");
        assertTrue(findText(fresh, "delete me") == null);
    }

    /** With two accounts, "open as" makes the other one active and opens the post, looked up on its server, in a thread screen. */
    @Test
    public void opensAPostAsTheOtherAccount() throws Exception {
        // bob logs in first and alice second, so alice is the active account when the menu opens.
        StandInLogin.login(server, "bob");
        Intent main = StandInLogin.login(server, "alice");
        // Posted with alice's token, since open reads the active account at this moment.
        post("status=open+me");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        ((View) await(root, "open me").getParent()).findViewById(R.id.status_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_open_as));
        // Checked right after the click, so the switch to bob has to happen before the listener
        // returns.
        assertEquals("bob", KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.username);
        // peek leaves the intent queued, so the get below still finds it.
        waitFor(root, () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ViewThreadActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Pin goes to the server and the row takes its answer: the menu then offers unpin. */
    @Test
    public void pinsOwnPostFromItsMenu() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String id = post("status=pin+me");

        View root = Robolectric.buildActivity(MainActivity.class, main).setup().get().getWindow().getDecorView();
        ((View) await(root, "pin me").getParent()).findViewById(R.id.status_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.pin));
        // The server's state is checked first; the row's own change can lag behind it.
        waitFor(root, checked(() -> read("/api/v1/statuses/" + id).contains("\"pinned\":true")));
        // The row's menu, opened afresh at each look, offers unpin once the row has the server's answer.
        waitFor(root, () -> {
            ((View) findText(root, "pin me").getParent()).findViewById(R.id.status_more).performClick();
            // Each look clicks the more button again, because an open menu keeps the title it was
            // built with.
            return ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.pin).getTitle().toString().equals("Unpin");
        });
    }

    /** Edit opens compose on the post; what it sends replaces the post's text on the server and in the home row. */
    @Test
    public void editsOwnPostFromItsMenu() throws Exception {
        // Runs the manifest's androidx.startup initializers, which Robolectric does not run by
        // itself and which compose needs.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        Intent main = StandInLogin.login(server, "alice");
        String id = post("status=edit+me");

        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = mainScreen.getWindow().getDecorView();
        ((View) await(root, "edit me").getParent()).findViewById(R.id.status_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_edit));
        // The compose screen is built from the intent the main screen queued when Edit was chosen.
        ComposeActivity screen = Robolectric.buildActivity(ComposeActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().get();
        // Compose opens holding the post's current text.
        assertEquals("edit me", screen.getBinding().composeEditField.getText().toString());
        screen.getBinding().composeEditField.setText("edited");
        screen.getBinding().sendButton.performClick();
        // Sending finishes the compose screen before the service intent is handed on.
        waitFor(() -> screen.isFinishing());
        Intent send = Screens.nextStarted(SendTootService.class);
        // Robolectric does not run started services, so the service is built and given the queued
        // intent by hand (flags 0, start id 1).
        Robolectric.buildService(SendTootService.class, send).create().startCommand(0, 1);
        waitFor(root, checked(() -> read("/api/v1/statuses/" + id).contains("<p>edited</p>")));
        assertTrue(read("/api/v1/statuses/" + id).contains("<p>edited</p>"));
        assertTrue(await(root, "edited") != null);
    }

    /** An edited post's menu opens its edit history: the discovery screen lists its versions. */
    @Test
    public void showsEditHistoryFromItsMenu() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String id = post("status=first+version");
        // The edit goes straight to the server with alice's token, so the post has two versions
        // before any screen loads it.
        HttpURLConnection edit = open("/api/v1/statuses/" + id);
        edit.setRequestMethod("PUT");
        edit.setDoOutput(true);
        try (OutputStream out = edit.getOutputStream()) {
            out.write("status=second+version".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the PUT and makes sure the edit is stored before the
        // main screen asks for the post.
        assertEquals(200, edit.getResponseCode());

        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = mainScreen.getWindow().getDecorView();
        ((View) await(root, "second version").getParent()).findViewById(R.id.status_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.discovery_edit_history));
        // The discovery screen is built from the intent the main screen queued for the history
        // item.
        View history = Robolectric.buildActivity(DiscoveryActivity.class, shadowOf(mainScreen).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        await(history, "second version");
        // Both versions must be listed, not only the current one.
        assertTrue(findText(history, "first version") != null);
    }

    /** Translate (the server's, into German as set) shows the stand-in's translation of the post in its row; the menu offers the one of the two the post allows (AppUtils3.updateTranslateMenuItems); a warned post shows the translation's warning and text, and Show original both again; its thread shows the translation. */
    @Test
    public void translatesPostFromItsMenu() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        // commit writes the setting at once, before any screen reads the target language.
        KoinJavaComponent.<SharedPreferences>get(SharedPreferences.class).edit().putString("translationTargetLanguage", "de").commit();
        String id = post("status=hello+world");
        // A post with a warning, whose warning and text are both translated.
        post("status=bon+voyage&spoiler_text=travel+news");

        View root = Robolectric.buildActivity(MainActivity.class, main).setup().get().getWindow().getDecorView();
        ((View) await(root, "hello world").getParent()).findViewById(R.id.status_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Before translation the menu offers Translate and hides Show original.
        assertTrue(menu.getMenu().findItem(R.id.status_translate).isVisible());
        assertFalse(menu.getMenu().findItem(R.id.status_show_original).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_translate));
        String translated = send("/api/v1/statuses/" + id + "/translate", KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken, "lang=de");
        // Tags are stripped from the HTML content: "<p>[de] HELLO WORLD</p>" becomes the row's
        // plain text "[de] HELLO WORLD".
        TextView row = await(root, field(translated, "content").replaceAll("<[^>]+>", ""));
        assertEquals("[de] HELLO WORLD", row.getText().toString());
        ((View) row.getParent()).findViewById(R.id.status_more).performClick();
        // Once translated, the menu turns around: Show original shown, Translate hidden.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.status_show_original).isVisible());
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.status_translate).isVisible());
        ((View) await(root, "travel news").getParent()).findViewById(R.id.status_more).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_translate));
        // The warning is what the row shows first, so its translation is awaited before the text
        // is opened.
        TextView warning = await(root, "[de] TRAVEL NEWS");
        assertTrue("the warned post's warning is translated", warning != null);
        ((View) warning.getParent()).findViewById(R.id.status_content_warning_button).performClick();
        ((View) await(root, "[de] BON VOYAGE").getParent()).findViewById(R.id.status_more).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        // Show original on the warned post brings back both its own warning and text.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_show_original));
        waitFor(root, () -> findText(root, "travel news") != null && findText(root, "bon voyage") != null
                && findText(root, "[de] TRAVEL NEWS") == null && findText(root, "[de] BON VOYAGE") == null);
        // Its thread shows it translated too.
        View thread = Robolectric.buildActivity(ViewThreadActivity.class,
                ViewThreadActivity.getIntent(RuntimeEnvironment.getApplication(), id, null)).setup().get().getWindow().getDecorView();
        // A thread screen opened afterwards shows the translation too.
        await(thread, "[de] HELLO WORLD");
    }

    /** In an open thread, Translate shows the post's translation at once, and Show original its text again; a warned reply shows the translation's warning, and Show original its own again. */
    @Test
    public void translatesPostInAnOpenThread() throws Exception {
        StandInLogin.login(server, "alice");
        KoinJavaComponent.<SharedPreferences>get(SharedPreferences.class).edit().putString("translationTargetLanguage", "de").commit();
        String id = post("status=hello+world");
        // A reply with a warning, so the thread holds both a plain and a warned post.
        post("status=bon+voyage&spoiler_text=travel+news&in_reply_to_id=" + id);
        ViewThreadActivity activity = Robolectric.buildActivity(ViewThreadActivity.class,
                ViewThreadActivity.getIntent(RuntimeEnvironment.getApplication(), id, null)).setup().get();
        View thread = activity.getWindow().getDecorView();
        // The thread's fragment, whose view model tells when its load has ended.
        ThreadFragment pane = (ThreadFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The thread is open: its load has ended, and the server's translation is offered (its instance information known).
        waitFor(thread, () -> pane.getViewModel().uiState.getValue() == Sentinel.FIRST && pane.getViewModel().thread.getValue() != null
                && KoinJavaComponent.<TranslationManager>get(TranslationManager.class).featureFlags.getCachedInstanceInfo() != null);
        ((View) await(thread, "hello world").getParent()).findViewById(R.id.status_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // In the thread the translation is expected without leaving the screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_translate));
        ((View) await(thread, "[de] HELLO WORLD").getParent()).findViewById(R.id.status_more).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_show_original));
        waitFor(thread, () -> findText(thread, "hello world") != null && findText(thread, "[de] HELLO WORLD") == null);
        ((View) await(thread, "travel news").getParent()).findViewById(R.id.status_more).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_translate));
        TextView warning = await(thread, "[de] TRAVEL NEWS");
        assertTrue("the warned reply's warning is translated", warning != null);
        ((View) warning.getParent()).findViewById(R.id.status_more).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_show_original));
        // Show original brings back the reply's own warning and hides the translated one.
        waitFor(thread, () -> findText(thread, "travel news") != null && findText(thread, "[de] TRAVEL NEWS") == null);
    }

    /** On another's post (bob's, in its thread) the menu mutes the author after the mute dialog: the server then has alice muting bob. */
    @Test
    public void mutesAuthorFromItsMenu() throws Exception {
        StandInLogin.login(server, "alice");
        // A second client is registered so bob can get a token of his own, while the app stays
        // logged in as alice.
        String app = send("/api/v1/apps", null, "client_name=Other&scopes=read%20write&redirect_uris=" + REDIRECT);
        HttpURLConnection auth = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                + field(app, "client_id") + "&redirect_uri=" + REDIRECT + "&scope=read%20write&username=bob").openConnection();
        // The authorize answer is a redirect to the app's scheme; it is not followed, so its
        // Location header can be read.
        auth.setInstanceFollowRedirects(false);
        // The greedy pattern drops everything up to the last "code=", leaving the code:
        // "…?code=abc" gives "abc".
        String code = auth.getHeaderField("Location").replaceFirst(".*code=", "");
        // Exchanges the code for bob's access token through the registered client's id and secret.
        String bob = field(send("/oauth/token", null, "grant_type=authorization_code&code=" + code + "&client_id=" + field(app, "client_id")
                + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + REDIRECT), "access_token");
        // Posted with bob's token, so the post is bob's while alice is the one viewing it.
        String post = send("/api/v1/statuses", bob, "status=mute+me");
        // The greedy prefix picks the last "account":{"id":…} in the answer; for
        // …"account":{"id":"5"… this gives "5".
        String bobId = post.replaceFirst("(?s).*\"account\":\\{\"id\":\"([^\"]+)\".*", "$1");

        // The post is opened in its thread, where the app shows it to alice as another's post.
        View root = Robolectric.buildActivity(ViewThreadActivity.class,
                ViewThreadActivity.getIntent(RuntimeEnvironment.getApplication(), field(post, "id"), null)).setup().get().getWindow().getDecorView();
        ((View) await(root, "mute me").getParent()).findViewById(R.id.status_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Mute asks first in a dialog; the positive button confirms it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_mute));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The relationship is read with alice's token, so "muting" is alice's view of bob.
        waitFor(root, checked(() -> read("/api/v1/accounts/relationships?id[]=" + bobId).contains("\"muting\":true")));
        assertTrue(read("/api/v1/accounts/relationships?id[]=" + bobId).contains("\"muting\":true"));
    }

    /** A post kept on IPFS (the server names a gateway) offers its link: copy puts the gateway's /ipfs/CID on the clipboard. */
    @Test
    public void copiesIpfsLinkFromItsMenu() throws Exception {
        // Set before login so the server names the gateway from the start.
        server.setIpfsGateway("https://gateway.example/");
        Intent main = StandInLogin.login(server, "alice");
        // Marks the new post as kept under the given CID.
        server.keepOnIpfs(post("status=kept+on+ipfs"), "bafykept");

        View root = Robolectric.buildActivity(MainActivity.class, main).setup().get().getWindow().getDecorView();
        ((View) await(root, "kept on ipfs").getParent()).findViewById(R.id.status_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // With a gateway named, the menu holds the IPFS items.
        assertTrue(menu.getMenu().findItem(R.id.status_open_ipfs_link) != null);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_copy_ipfs_link));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is the gateway followed by ipfs/ and the CID.
        assertEquals("https://gateway.example/ipfs/bafykept", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static final String REDIRECT = "social.ree.chudsky%3A%2F%2Foauth";

    private static String field(String json, String name) {
        // Non-greedy, so the first "name":"…" string field wins: field of
        // {"id":"7","account":{"id":"3"}} for id gives "7"; without a match the whole JSON comes
        // back.
        return json.replaceFirst("(?s).*?\"" + name + "\":\"([^\"]*)\".*", "$1");
    }

    /** POSTs the form (with the token, when given) and gives the answer. */
    private String send(String path, String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        // Without a token the request is anonymous, as app registration and the token exchange
        // need.
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        // Writing a body makes HttpURLConnection send a POST.
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the answer sends the request.
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private String read(String path) throws Exception {
        // A GET carrying the active account's token.
        return new String(open(path).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private String post(String form) throws Exception {
        HttpURLConnection conn = open("/api/v1/statuses");
        // The form goes out with whichever account is active at this call.
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Takes the id only when the answer's JSON begins with it, as {"id":"12",… gives "12";
        // otherwise the pattern finds no match and the whole answer is returned.
        return reply.replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
    }

    /** The HTTP status the stand-in answers for the post. */
    private int status(String id) throws Exception {
        // getResponseCode returns 404 without throwing, unlike getInputStream.
        return open("/api/v1/statuses/" + id).getResponseCode();
    }

    private HttpURLConnection open(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        // The token is read from AccountManager at each call, so it follows every login and
        // account switch.
        conn.setRequestProperty("Authorization", "Bearer " + KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken);
        return conn;
    }
}
