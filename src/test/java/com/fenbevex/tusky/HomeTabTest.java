package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.findText;
import static com.fenbevex.tusky.Screens.layout;
import static com.fenbevex.tusky.Screens.shows;
import static com.fenbevex.tusky.Screens.touch;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.fenbevex.tusky.entity.Status;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.CacheRepository;
import unnamed.CacheRowsKt;
import unnamed.StoredListItem;
import unnamed.SliderTabHelpers;
import unnamed.StatusListFragment;

/**
 * After login against the stand-in, the main screen's home tab shows the account's posted status in the
 * first commit's status row (a content warning's button opens the content behind it; its favourite
 * button favourites it on the server and the row shows it so), a touch on a
 * status' text opens its thread (whose rows open and close their content warnings and show the server's
 * answers to their actions, a refusal's too), and a tap on a sensitive status' media warning shows its previews, a tap on
 * one of which opens the media viewer. A touch on a hashtag in a status' text opens the timeline of the
 * statuses with that tag (and not the status' thread), which a hashtag tab shows too.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void homeTabShowsPostedStatus() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String hello = post("status=hello+home");
        post("status=the+plot&spoiler_text=spoilers");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals(R.id.status_content, await(root, "hello home").getId());
        // A content warning's button opens the content behind it.
        assertTrue(findText(root, "the plot") == null);
        ((View) await(root, "spoilers").getParent()).findViewById(R.id.status_content_warning_button).performClick();
        assertTrue(await(root, "the plot") != null);
        // The favourite button favourites the status on the server; the row is bound to its answer.
        ((View) findText(root, "hello home").getParent()).findViewById(R.id.status_favourite).performClick();
        waitFor(root, checked(() -> {
            TextView shown = findText(root, "hello home");
            return shown != null && ((at.connyduck.sparkbutton.SparkButton) ((View) shown.getParent()).findViewById(R.id.status_favourite)).v
                    && get("/api/v1/statuses/" + hello).contains("\"favourited\":true");
        }));
        View row = (View) findText(root, "hello home").getParent();
        assertTrue(((at.connyduck.sparkbutton.SparkButton) row.findViewById(R.id.status_favourite)).v);
        // The cached status is kept as shown, so the page read back from the cache shows it so too.
        waitFor(root, checked(() -> cached(hello).getFavourited()));
        assertTrue(cached(hello).getFavourited());
    }

    /** A first refresh that fails leaves the empty tab's message view saying so; its retry loads the page. */
    @Test
    public void failedFirstRefreshOffersRetry() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        post("status=after+retry");
        server.setDown(true);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        StatusListFragment[] tab = new StatusListFragment[1];
        waitFor(root, () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof StatusListFragment) tab[0] = (StatusListFragment) f;
            return tab[0] != null && tab[0].binding.statusView.getVisibility() == View.VISIBLE;
        });
        server.setDown(false);
        tab[0].binding.statusView.findViewById(R.id.retryButton).performClick();
        assertTrue(await(root, "after retry") != null);
        assertEquals(View.GONE, tab[0].binding.statusView.getVisibility());
    }

    /** The status as the app's cache holds it for the signed-in account. */
    private static Status cached(String id) throws InterruptedException {
        CacheRepository cache = KoinJavaComponent.get(CacheRepository.class);
        long account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        Map<String, Status> read = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CacheRowsKt.statusesById(cache, account, List.of(id), c));
        return read.get(id);
    }

    /** The home tab's page goes through the app's cache: its rows are the server's home timeline, newest first. */
    @Test
    public void homePageIsKeptInTheCache() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        post("status=kept+one");
        post("status=kept+two");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(await(screen.getWindow().getDecorView(), "kept two") != null);
        List<String> home = new ArrayList<>();
        for (JsonElement status : JsonParser.parseString(get("/api/v1/timelines/home")).getAsJsonArray()) {
            home.add(status.getAsJsonObject().get("id").getAsString());
        }
        CacheRepository cache = KoinJavaComponent.get(CacheRepository.class);
        long account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        List<StoredListItem> rows = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> cache.getAccountDao().getItems(account, "home", c));
        List<String> stored = new ArrayList<>();
        for (StoredListItem row : rows) {
            stored.add(row.itemId);
        }
        assertEquals(home, stored);
        Map<String, Status> read = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CacheRowsKt.statusesById(cache, account, stored, c));
        assertEquals("kept two", read.get(home.get(0)).getContent().toString().trim());
    }

    /** A refresh merges the server's newer page into the stored one: a status posted since shows on top. */
    @Test
    public void refreshShowsNewerStatusOnTop() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        post("status=older+one");
        assertTrue(await(Robolectric.buildActivity(MainActivity.class, main).setup().get().getWindow().getDecorView(), "older one") != null);
        post("status=newer+one");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(await(screen.getWindow().getDecorView(), "newer one") != null);
        RecyclerView list = null;
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StatusListFragment) list = ((StatusListFragment) tab).binding.recyclerView;
        }
        RecyclerView rows = list;
        // When the refresh answers after the stored page is shown, the new row is found while its insertion runs, before the list settles.
        waitFor(screen.getWindow().getDecorView(), () -> rows.getChildCount() > 1
                && findText(rows.getChildAt(0), "newer one") != null && findText(rows.getChildAt(1), "older one") != null);
    }

    /** Scrolled to its end, the list fetches the statuses older than its first page into the cache and shows them. */
    @Test
    public void scrollingToTheEndLoadsOlderStatuses() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        for (int i = 1; i <= 25; i++) post("status=number+" + i);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(await(root, "number 25") != null);
        RecyclerView list = null;
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StatusListFragment) list = ((StatusListFragment) tab).binding.recyclerView;
        }
        RecyclerView scrolled = list;
        waitFor(root, () -> {
            if (findText(scrolled, "number 1") != null) return true;
            scrolled.scrollBy(0, 5000);
            return false;
        });
        assertTrue(findText(list, "number 1") != null);
        CacheRepository cache = KoinJavaComponent.get(CacheRepository.class);
        long account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        List<StoredListItem> rows = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> cache.getAccountDao().getItems(account, "home", c));
        assertEquals(25, rows.stream().filter(row -> row.itemId != null).count());
    }

    /** More than a page posted since the page was stored leaves a gap; its "load more" row, tapped, loads the missing statuses. */
    @Test
    public void tapOnGapLoadsTheMissingStatuses() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        post("status=old+one");
        // Live updates off: the open screen's stream would put the new statuses on the page (StreamingManager).
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit().putBoolean("liveUpdates", false).commit();
        org.robolectric.android.controller.ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, main).setup();
        assertTrue(await(first.get().getWindow().getDecorView(), "old one") != null);
        first.pause().stop().destroy();
        for (int i = 1; i <= 25; i++) post("status=new+" + i);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(await(root, "new 25") != null);
        StatusListFragment page = null;
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StatusListFragment) page = (StatusListFragment) tab;
        }
        RecyclerView list = page.binding.recyclerView;
        assertTrue(findText(list, "new 5") == null);
        // The list's rows may still be coming in: scroll to its end until the gap's row shows.
        StatusListFragment scrolled = page;
        waitFor(root, () -> {
            if (findText(list, "Load more") != null) return true;
            list.scrollToPosition(scrolled.getItems().size() - 1);
            return false;
        });
        ((View) findText(list, "Load more").getParent()).performClick();
        List<String> expected = new ArrayList<>();
        for (JsonElement status : JsonParser.parseString(get("/api/v1/timelines/home?limit=40")).getAsJsonArray()) {
            expected.add(status.getAsJsonObject().get("id").getAsString());
        }
        StatusListFragment loading = page;
        waitFor(root, () -> loading.getRows().size() >= 26);
        List<String> shown = new ArrayList<>();
        for (unnamed.StatusViewData row : page.getRows()) shown.add(row.status.getId());
        assertEquals(expected, shown);
        assertEquals(shown.size(), page.getItems().size());
    }

    @Test
    public void tapOnStatusOpensItsThread() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String first = post("status=first+post");
        String answer = post("status=an+answer&in_reply_to_id=" + first);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // A touch on the status' text, off its links, is a tap on its row.
        View home = screen.getWindow().getDecorView();
        touch(home, await(home, "an answer"), 4);
        Intent[] started = new Intent[1];
        waitFor(home, () -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        Intent thread = started[0];
        assertEquals(ViewThreadActivity.class.getName(), thread.getComponent().getClassName());

        ViewThreadActivity threadScreen = Robolectric.buildActivity(ViewThreadActivity.class, thread).setup().get();
        View root = threadScreen.getWindow().getDecorView();
        assertTrue(await(root, "first post") != null && await(root, "an answer") != null);

        // Replies made since show once the thread is refreshed.
        String plot = post("status=the+plot&spoiler_text=spoilers&in_reply_to_id=" + answer);
        String twist = post("status=the+twist&spoiler_text=more+spoilers&in_reply_to_id=" + answer);
        String gone = post("status=a+doomed+reply&in_reply_to_id=" + answer);
        ((unnamed.ThreadFragment) threadScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefresh();
        // Scrolled to them: the warned replies and the one after them are laid out.
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitFor(root, () -> list.getAdapter().getItemCount() == 5);
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(2, 0);
        assertTrue(await(root, "spoilers") != null && await(root, "more spoilers") != null && await(root, "a doomed reply") != null);
        // The view of this id in the row showing this text, null while that row is not laid out.
        java.util.function.BiFunction<String, Integer, View> in = (text, id) -> findText(root, text) == null ? null : ((View) findText(root, text).getParent()).findViewById(id);
        java.util.function.Function<String, String> warning = text -> in.apply(text, R.id.status_content_warning_button) instanceof TextView button ? button.getText().toString() : "";
        java.util.function.BiFunction<String, Integer, Boolean> lit = (text, id) -> in.apply(text, id) instanceof at.connyduck.sparkbutton.SparkButton button ? button.v : null;
        // Each warned reply's "Show more" opens its content and "Show less" closes it, the other's left as it is.
        String[][] steps = {{"spoilers", "Show less", "Show more"}, {"more spoilers", "Show less", "Show less"}, {"spoilers", "Show more", "Show less"}};
        for (String[] step : steps) {
            in.apply(step[0], R.id.status_content_warning_button).performClick();
            waitFor(root, () -> warning.apply("spoilers").equals(step[1]) && warning.apply("more spoilers").equals(step[2])
                    && shows(root, "the plot") == step[1].equals("Show less") && shows(root, "the twist") == step[2].equals("Show less"));
        }
        // A reply the server no longer has refuses the favourite and the bookmark (404): their buttons show the post as it was.
        Screens.request(server, KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount, "DELETE", "/api/v1/statuses/" + gone, null);
        for (int action : new int[] {R.id.status_favourite, R.id.status_bookmark}) {
            in.apply("a doomed reply", action).performClick();
            waitFor(root, () -> Boolean.FALSE.equals(lit.apply("a doomed reply", action)));
        }
        // A favourite and a boost that go through show as the server has them.
        in.apply("the plot", R.id.status_favourite).performClick();
        in.apply("the twist", R.id.status_reblog).performClick();
        waitFor(root, checked(() -> get("/api/v1/statuses/" + plot).contains("\"favourited\":true")
                && get("/api/v1/statuses/" + twist).contains("\"reblogged\":true")
                && Boolean.TRUE.equals(lit.apply("the plot", R.id.status_favourite)) && Boolean.TRUE.equals(lit.apply("the twist", R.id.status_reblog))));
        list.scrollToPosition(0);

        // A refresh that fails keeps the thread and tells why on its stored-content banner.
        server.setDown(true);
        ((unnamed.ThreadFragment) threadScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefresh();
        com.fenbevex.tusky.view.StoredContentBanner banner = root.findViewById(R.id.storedContentBanner);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(unnamed.FailureReason.BAD_GATEWAY, banner.getState().reason);
        assertTrue(await(root, "an answer") != null);
    }

    @Test
    public void tapOnMediaPreviewOpensTheViewer() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String media = post("/api/v2/media", "description=a+cat");
        post("status=look&sensitive=true&media_ids%5B%5D=" + media);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        View warning = ((View) await(root, "look").getParent()).findViewById(R.id.status_sensitive_media_warning);
        assertEquals(View.VISIBLE, warning.getVisibility());
        warning.performClick();
        layout(root);
        // The row is bound again with its media showing.
        View row = (View) findText(root, "look").getParent();
        assertEquals(View.GONE, row.findViewById(R.id.status_sensitive_media_warning).getVisibility());
        row.findViewById(R.id.status_media_preview_0).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewMediaActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("a cat", ((unnamed.Draft) viewer.getParcelableArrayListExtra("attachments").get(0)).attachment.getDescription());
    }

    /** A post edited to hold a picture and favourited before the same refresh shows the picture: the row is bound whole. */
    @Test
    public void refreshShowsAnEditedPostsNewMedia() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String plain = post("status=plain+words");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        View preview = ((View) await(root, "plain words").getParent()).findViewById(R.id.status_media_preview_0);
        assertEquals(View.GONE, preview.getVisibility());
        String media = post("/api/v2/media", "description=a+cat");
        post("/api/v1/statuses/" + plain + "/favourite", "");
        com.fenbevex.tusky.Screens.request(server, KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount,
                "PUT", "/api/v1/statuses/" + plain, "status=plain+words&media_ids%5B%5D=" + media);
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StatusListFragment) ((StatusListFragment) tab).getViewModel().reload(true, false);
        }
        waitFor(root, () -> {
            TextView shown = findText(root, "plain words");
            return shown != null && ((View) shown.getParent()).findViewById(R.id.status_media_preview_0).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hashtagShowsTheTagsStatuses() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        post("status=a+%23cats+picture");
        post("status=no+tag+here");
        KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.tabPreferences = new ArrayList<>(List.of(
                SliderTabHelpers.createTab("Home", List.of()), SliderTabHelpers.createTab("Hashtag", List.of("cats"))));

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // A touch on the hashtag in a status opens the tag's timeline, and not the status' thread.
        View home = screen.getWindow().getDecorView();
        touch(home, await(home, "a #cats picture"), 4);
        Intent[] started = new Intent[1];
        waitFor(home, () -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        Intent tag = started[0];
        assertEquals("cats", tag.getStringExtra("hashtag"));
        layout(home);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        View tagScreen = Robolectric.buildActivity(ViewTagActivity.class, tag).setup().get().getWindow().getDecorView();
        assertTrue(await(tagScreen, "a #cats picture") != null && findText(tagScreen, "no tag here") == null);
        // So does a hashtag tab.
        ((ViewPager2) screen.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        layout(screen.getWindow().getDecorView());
        View page = null;
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StatusListFragment && "TAG".equals(tab.requireArguments().getString("kind"))) page = tab.requireView();
        }
        assertTrue(await(page, "a #cats picture") != null && findText(page, "no tag here") == null);
    }

    /** A tap on a status' avatar or author's name opens the author's profile; a tap on an @mention the mentioned account's. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tapOnAvatarNameOrMentionOpensTheProfile() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accountId;
        server.addRemoteAccount("bob");
        String hello = post("status=hello+%40bob+here");
        String bob = JsonParser.parseString(get("/api/v1/statuses/" + hello)).getAsJsonObject().getAsJsonArray("mentions").get(0).getAsJsonObject().get("id").getAsString();

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TextView text = await(screen.getWindow().getDecorView(), "hello @bob here");
        View row = (View) text.getParent();
        for (int view : new int[] {R.id.status_avatar, R.id.status_display_name}) {
            row.findViewById(view).performClick();
            Intent profile = shadowOf(screen).getNextStartedActivity();
            assertEquals(AccountActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(alice, profile.getStringExtra("id"));
        }
        // A touch on the mention opens bob's profile, and not the status' thread.
        touch(screen.getWindow().getDecorView(), text, 8);
        Intent[] started = new Intent[1];
        waitFor(screen.getWindow().getDecorView(), () -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(bob, started[0].getStringExtra("id"));
        layout(screen.getWindow().getDecorView());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** A status that a "warn" filter of the home context matches shows the filter's warning until shown anyway; one a "hide" filter matches is left out. */
    @Test
    public void filtersWarnOrHideStatuses() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        post("/api/v1/filters", "phrase=spoiler&context%5B%5D=home");
        post("/api/v1/filters", "phrase=secret&context%5B%5D=home&irreversible=true");
        post("status=a+spoiler+here");
        post("status=a+secret+here");
        post("status=plain+one");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(await(root, "plain one") != null);
        assertTrue(findText(root, "a secret here") == null && findText(root, "a spoiler here") == null);
        ((View) await(root, "Filtered: spoiler").getParent()).findViewById(R.id.status_content_warning_button).performClick();
        assertTrue(await(root, "a spoiler here") != null);
    }

    /** The drawer's favourites and bookmarks entries list the statuses the account favourited and bookmarked. */
    @Test
    public void drawerOpensFavouritesAndBookmarks() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String marked = post("status=marked+one");
        post("status=other+one");
        post("/api/v1/statuses/" + marked + "/favourite", "");
        post("/api/v1/statuses/" + marked + "/bookmark", "");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RecyclerView drawer = screen.binding.mainDrawer.getRecyclerView();
        for (long entry : new long[] {11L, 12L}) {
            drawer.measure(0, 0);
            drawer.layout(0, 0, 1080, 4000);
            drawer.findViewHolderForAdapterPosition(screen.binding.mainDrawer.getAdapter().getPosition(entry)).itemView.performClick();
            Intent list = shadowOf(screen).getNextStartedActivity();
            View shown = Robolectric.buildActivity(StatusListActivity.class, list).setup().get().getWindow().getDecorView();
            assertTrue(await(shown, "marked one") != null && findText(shown, "other one") == null);
        }
    }

    /** Posts a status as the signed-in account; its id. */
    private String post(String form) throws Exception {
        return post("/api/v1/statuses", form);
    }

    /** Posts the form to the path as the signed-in account; the id of what it made. */
    private String post(String path, String form) throws Exception {
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return reply.replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
    }

    /** What the path answers the signed-in account. */
    private String get(String path) throws Exception {
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + token);
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
