package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import social.ree.chudsky.stubs.server.MisskeyStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.ActionSink;
import unnamed.ConversationsPane;
import unnamed.SliderTabHelpers;
import unnamed.TimelineType2;

/**
 * A Misskey account's timelines, threads, direct mentions and notifications, read from the Misskey
 * stand-in through the account's Misskey adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class MisskeyTimelinesTest {
    private MastodonStandIn server;
    private MisskeyStandIn misskey;
    private Map<String, Object> alice;
    private Map<String, Object> bob;
    private Map<String, Object> carol;

    @Before
    public void setUp() throws Exception {
        // The second argument picks the misskey flavour, whose data misskey() exposes on the next
        // line.
        server = MastodonStandIn.start(0, "misskey");
        misskey = server.misskey();
        // Creates and starts the androidx startup InitializationProvider under the app's
        // authority, so its initializers have run before login or any screen needs them.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        alice = misskey.user("alice");
        bob = misskey.user("bob");
        carol = misskey.user("carol");
    }

    @After
    public void tearDown() throws Exception {
        // WorkManager outlives a test: work queued here would run in the next one.
        androidx.work.WorkManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        server.stop();
        Snackbars.settle();
    }

    /** The Local, Federated and Social timelines list the public notes, a list's its users' notes, Favourites those reacted to. */
    @Test
    public void timelinesListTheNotes() throws Exception {
        misskey.follow(alice, bob);
        // Giving dave a "host" makes him a remote user: his note is expected on the federated
        // timeline and absent from the local one.
        Map<String, Object> far = misskey.user("dave");
        far.put("host", "far.example");
        String bobs = (String) misskey.note(bob, "bob on misskey").get("id");
        misskey.note(carol, "carol on misskey");
        misskey.note(far, "dave from afar");
        // alice's reaction to bob's note is what the Favourites check expects: that note listed,
        // carol's not.
        misskey.react(alice, bobs, "\u2764");
        StandInLogin.loginAs(server, "alice");
        // The list holds only carol, so the LIST timeline must show her note and leave out bob's,
        // although alice follows bob.
        Map<String, Object> friends = misskey.userList(alice, "Friends", List.of(carol));

        View local = timeline(TimelineType2.PUBLIC_LOCAL, null);
        // await polls until the text shows; once one note is on screen, find checks the same
        // loaded tree in a single pass without waiting.
        assertTrue(await(local, "carol on misskey") != null && find(local, "bob on misskey") != null);
        // Absence is checked with find only after await has shown that the page loaded, so an
        // empty tree cannot pass by accident.
        assertTrue(find(local, "dave from afar") == null);
        assertTrue(await(timeline(TimelineType2.PUBLIC_FEDERATED, null), "dave from afar") != null);
        View social = timeline(TimelineType2.PUBLIC_SOCIAL, null);
        // Social is expected to hold both bob's note (followed) and carol's (local).
        assertTrue(await(social, "bob on misskey") != null && find(social, "carol on misskey") != null);
        View list = timeline(TimelineType2.LIST, (String) friends.get("id"));
        assertTrue(await(list, "carol on misskey") != null && find(list, "bob on misskey") == null);
        View favourites = timeline(TimelineType2.FAVOURITES, null);
        assertTrue(await(favourites, "bob on misskey") != null && find(favourites, "carol on misskey") == null);
    }

    /** Home, the Social tab, a hashtag's timeline and a profile's media page on by each page's next link down to the oldest note, none twice. */
    @Test
    @SuppressWarnings("unchecked")
    public void timelinesPageToTheOldestNote() throws Exception {
        misskey.follow(alice, bob);
        List<String> ids = new java.util.ArrayList<>();
        // 25 tagged notes, each with one image file, so all four listings below hold every note;
        // with pages of 20 that means a page of 20, then one of 5.
        for (int i = 0; i < 25; i++) {
            Map<String, Object> note = misskey.note(bob, "kite " + i + " #kites");
            ((List<Object>) note.get("files")).add(Map.of("id", "k" + i, "type", "image/png", "name", "k.png",
                    "url", "http://127.0.0.1/media/k.png", "thumbnailUrl", "http://127.0.0.1/media/k.png", "isSensitive", false));
            // Inserting at 0 keeps ids newest first, the order the pages are expected to return.
            ids.add(0, (String) note.get("id"));
        }
        StandInLogin.loginAs(server, "alice");
        unnamed.ApiService api = KoinJavaComponent.get(unnamed.ApiService.class);
        String bobs = (String) bob.get("id");
        // Each entry wraps one suspend listing as (maxId, continuation), so one loop can page all
        // four the same way; bobs limits the media listing to bob.
        List<kotlin.jvm.functions.Function2<String, kotlin.coroutines.Continuation, Object>> lists = List.of(
                (maxId, c) -> api.homeTimeline(maxId, 20, c), (maxId, c) -> api.socialTimeline(maxId, 20, c),
                (maxId, c) -> api.hashtagTimeline("kites", List.of(), maxId, 20, c), (maxId, c) -> api.accountMediaStatuses(bobs, maxId, 20, c));
        for (kotlin.jvm.functions.Function2<String, kotlin.coroutines.Continuation, Object> list : lists) {
            List<String> shown = new java.util.ArrayList<>();
            // A one-element array, because the lambda handed to call reads the cursor and a Java
            // lambda may capture only effectively final locals.
            String[] cursor = {null};
            do {
                retrofit2.Response<List<com.fenbevex.tusky.entity.Status>> page =
                        (retrofit2.Response<List<com.fenbevex.tusky.entity.Status>>) call((scope, c) -> list.invoke(cursor[0], c));
                page.body().forEach(status -> shown.add(status.getId()));
                // The next cursor is the max_id from the response's next link; the first pass
                // (cursor null) gives 20 notes and a cursor, the second the last 5; only a null
                // cursor ends the loop.
                cursor[0] = unnamed.EntityConverters.findNextLinkOrNull(page, page.body(), "max_id");
            } while (cursor[0] != null);
            // Equality with ids checks count and order, and that no note shows twice across pages;
            // the message names the listing by index, 0 home to 3 media.
            assertEquals("list " + lists.indexOf(list), ids, shown);
        }
    }

    /** A reply's thread shows the note it answers and the reply below it; a profile's posts hold replies only when asked, its media the notes with files. */
    @Test
    @SuppressWarnings("unchecked")
    public void threadShowsAncestorsAndReplies() throws Exception {
        Map<String, Object> root = misskey.note(bob, "how are you");
        Map<String, Object> answer = misskey.note(carol, "fine thanks");
        // The reply chain is set by writing replyId into the returned note maps: bob's root,
        // carol's answer to it, bob's answer to carol.
        answer.put("replyId", root.get("id"));
        misskey.note(bob, "glad to hear").put("replyId", answer.get("id"));
        ((List<Object>) misskey.note(bob, "a picture").get("files")).add(Map.of("id", "f1", "type", "image/png", "name", "f1.png",
                "url", "http://127.0.0.1/media/f1.png", "thumbnailUrl", "http://127.0.0.1/media/f1.png", "isSensitive", false));
        StandInLogin.loginAs(server, "alice");

        // The thread opens on carol's answer, the middle note, so both its ancestor and its reply
        // must be shown.
        View thread = Robolectric.buildActivity(ViewThreadActivity.class,
                ViewThreadActivity.getIntent(RuntimeEnvironment.getApplication(), (String) answer.get("id"), null)).setup().get().getWindow().getDecorView();
        assertTrue(await(thread, "fine thanks") != null);
        assertTrue(await(thread, "how are you") != null);
        assertTrue(await(thread, "glad to hear") != null);

        unnamed.ApiService api = KoinJavaComponent.get(unnamed.ApiService.class);
        // bob has three notes: the root, his reply and the picture; with replies excluded his
        // reply drops out, leaving 2.
        assertEquals(3, statuses(api, (String) bob.get("id"), true).size());
        assertEquals(2, statuses(api, (String) bob.get("id"), false).size());
        List<com.fenbevex.tusky.entity.Status> media = ((retrofit2.Response<List<com.fenbevex.tusky.entity.Status>>) call(
                (scope, c) -> api.accountMediaStatuses((String) bob.get("id"), null, 20, c))).body();
        // Only the picture note carries a file, so the media listing holds one note with one
        // attachment.
        assertEquals(1, media.size());
        assertEquals(1, media.get(0).getAttachments().size());
    }

    /**
     * Past the 30 s mark a profile's next page asks notes/state for its own notes alone, once each, and a note bookmarked
     * elsewhere meanwhile is marked on the next page that holds it.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aPageAsksTheStateOfItsOwnNotes() throws Exception {
        List<String> ids = new java.util.ArrayList<>();
        // Newest first: ids.get(0) is the last note made, ids.get(24) the first.
        for (int i = 0; i < 25; i++) ids.add(0, (String) misskey.note(bob, "step " + i).get("id"));
        StandInLogin.loginAs(server, "alice");
        unnamed.ApiService api = KoinJavaComponent.get(unnamed.ApiService.class);
        String bobs = (String) bob.get("id");
        // The first page, the 20 newest (ids 0 to 19), is read before the clock moves.
        assertEquals(20, statuses(api, bobs, false).size());
        // Favourited on the server after that page was read, so only a later fetch can show it.
        misskey.favorite(alice, ids.get(0));
        // Moves Robolectric's clock 31 s on; the next line then drains the asks already recorded,
        // so only the next call's asks are counted.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(31));
        misskey.takeStateAsks();

        // The page below ids.get(19), replies excluded, holds ids 20 to 24, the five oldest.
        call((scope, c) -> api.accountStatusesExcluding(bobs, true, ids.get(19), 20, c));
        List<String> asked = misskey.takeStateAsks();
        java.util.Collections.sort(asked, java.util.Collections.reverseOrder());
        // Equality with this five-element sublist shows each of that page's notes was asked
        // exactly once and no first-page note was.
        assertEquals(ids.subList(20, 25), asked);
        // A fresh first page shows the newest note favourited, the change made after the earlier
        // read.
        assertTrue(statuses(api, bobs, false).get(0).getFavourited());
    }

    /** The Direct tab lists the direct notes that mention the account, each under its author. */
    @Test
    public void directTabListsTheMentions() throws Exception {
        // visibility "specified" makes carol's first note direct; the second stays public though
        // it mentions alice, so exactly one conversation is expected.
        misskey.note(carol, "@alice tea?").put("visibility", "specified");
        misskey.note(carol, "@alice everyone may read this");
        Intent main = StandInLogin.login(server, "alice");
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        Account account = accounts.activeAccount;
        // The tabs become Home and Direct and are saved before MainActivity is built, so page 1 of
        // the pager is the Direct tab.
        account.tabPreferences = List.of(SliderTabHelpers.createTab("Home", List.of()), SliderTabHelpers.createTab("Direct", List.of()));
        accounts.saveAccount(account);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.binding.viewPager.setCurrentItem(1, false);
        // Holder the polling lambda fills with the conversations pane's list view.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(screen, () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ConversationsPane && f.getView() != null) list[0] = (RecyclerView) f.getView();
            }
            // Waits until the pane's view exists and exactly one row is bound.
            return list[0] != null && list[0].getChildCount() == 1;
        });
        // The row's first child is expected to be the text view with the author's name.
        assertEquals("carol", ((TextView) ((ViewGroup) list[0].getChildAt(0)).getChildAt(0)).getText().toString());
    }

    /** The notifications tab lists the Misskey notifications (a reaction with its emoji), and its clear button flushes them on the server. */
    @Test
    public void notificationsAreListedAndCleared() throws Exception {
        // The mention and follow notifications are seeded before login; the reaction is made after
        // it, on a note alice creates once logged in.
        misskey.notification("mention", carol, misskey.note(carol, "@alice hello"));
        misskey.notification("follow", bob, null);
        Intent main = StandInLogin.login(server, "alice");
        Map<String, Object> cake = misskey.note(alice, "my cake");
        misskey.react(bob, (String) cake.get("id"), "🎉");
        misskey.notification("reaction", bob, cake);

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.binding.viewPager.setCurrentItem(1, false);
        View root = screen.getWindow().getDecorView();
        assertTrue(await(root, "@alice hello") != null);
        // The reaction row's text combines the reactor's name and the emoji.
        assertTrue(await(root, "bob reacted with 🎉") != null);
        ActionSink pane = (ActionSink) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActionSink).findFirst().get();
        Account account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        unnamed.ApiService api = KoinJavaComponent.get(unnamed.ApiService.class);
        // Three notifications exist; passing List.of("follow") gives 2 (the mention and the
        // reaction), so that argument leaves follows out.
        List<?> mentions = (List<?>) call((scope, c) -> api.getNotificationsPage("Bearer " + account.accessToken, account.domain,
                null, null, 20, List.of("follow"), null, null, c));
        assertEquals(2, mentions.size());
        // Clear is clicked only after the direct query, since clearing empties the server's list.
        pane.layoutBinding.buttonClear.performClick();
        waitFor(root, () -> pane.getListAdapter().getItemCount() == 0);
        assertEquals(0, misskey.notificationCount());
    }

    /** The modal timeline screen of the kind (a list's id), set up; its root view. */
    private static View timeline(TimelineType2 kind, String id) {
        // The constant's name also goes in as the fourth argument, the text the modal screen shows
        // (compare ModalTimelineActivityTest).
        return Robolectric.buildActivity(ModalTimelineActivity.class,
                ModalTimelineActivity.newIntent(RuntimeEnvironment.getApplication(), kind, id, kind.name())).setup().get().getWindow().getDecorView();
    }

    /**
     * Runs a suspend block to completion on the test thread and returns its untyped result for
     * callers to cast; the raw cast lets a Java lambda typed with CoroutineScope and Continuation
     * be passed as runBlocking's block.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object call(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation, Object> block) throws Exception {
        return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (kotlin.jvm.functions.Function2) block);
    }

    /**
     * First page, up to 20 newest notes, of an account; withReplies is inverted because the API's
     * flag excludes replies. The body is returned as is, so an error response yields null.
     */
    @SuppressWarnings("unchecked")
    private static List<com.fenbevex.tusky.entity.Status> statuses(unnamed.ApiService api, String accountId, boolean withReplies) throws Exception {
        retrofit2.Response<List<com.fenbevex.tusky.entity.Status>> page = (retrofit2.Response<List<com.fenbevex.tusky.entity.Status>>)
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, c) -> api.accountStatusesExcluding(accountId, !withReplies, null, 20, (kotlin.coroutines.Continuation) c));
        return page.body();
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text (not a contains
     * match); returns the first in child order, or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
