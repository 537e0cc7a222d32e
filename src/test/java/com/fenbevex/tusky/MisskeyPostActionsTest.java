package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Instant;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import social.ree.chudsky.stubs.server.MisskeyStandIn;
import unnamed.ApiService;
import unnamed.StatusListFragment;
import unnamed.TimelineType2;

/**
 * A Misskey account's actions on posts, from its Home timeline's rows and menus and its other screens, reach the
 * Misskey server (the stand-in playing Misskey) through the account's MisskeyRepository.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class MisskeyPostActionsTest {
    private MastodonStandIn server;
    private MisskeyStandIn misskey;
    /**
     * The account the tests sign in as.
     */
    private Map<String, Object> alice;
    private Map<String, Object> bob;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "misskey");
        misskey = server.misskey();
        // This lets components that register through androidx.startup initialize as they would on
        // a device.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        // The plain-HTTP base before anything builds the API client (the sign-in sets it too).
        org.koin.core.context.GlobalContext.INSTANCE.get().setProperty(com.fenbevex.tusky.ChudskyApplicationKt.API_BASE_URL_PROPERTY, "http://dummy.placeholder/");
        // alice follows bob, so bob's notes reach her Home timeline, which MainActivity opens
        // first.
        alice = misskey.user("alice");
        bob = misskey.user("bob");
        misskey.follow(alice, bob);
    }

    /**
     * The order matters: pending work is cancelled first, while the server still answers, then the
     * server is stopped, then any snackbars are settled.
     */
    @After
    public void tearDown() throws Exception {
        // WorkManager outlives a test: the queued actions' work would run in the next one.
        androidx.work.WorkManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        server.stop();
        Snackbars.settle();
    }

    /** The row's boost renotes the note and its bookmark favorites it; the Bookmarks screen then lists it. */
    @Test
    public void boostAndBookmarkFromTheRow() throws Exception {
        // The note id is kept so the server's copy can be looked up after each click.
        String id = (String) misskey.note(bob, "worth keeping").get("id");
        StandInLogin.loginAs(server, "alice");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        ((View) await(root, "worth keeping").getParent()).findViewById(R.id.status_reblog).performClick();
        waitFor(() -> (Integer) misskey.noteById(id).get("renoteCount") == 1);
        ((View) await(root, "worth keeping").getParent()).findViewById(R.id.status_bookmark).performClick();
        waitFor(() -> misskey.favorited(alice, id));

        View bookmarks = open(TimelineType2.BOOKMARKS);
        assertTrue(await(bookmarks, "worth keeping") != null);
    }

    /** The Favourites screen lists the notes the account reacted to (Misskey's users/reactions). */
    @Test
    public void favouritesScreenListsReactedNotes() throws Exception {
        // Only the first note gets a reaction; the second one must stay off the list.
        misskey.react(alice, (String) misskey.note(bob, "liked one").get("id"), "\u2764");
        misskey.note(bob, "not liked");
        StandInLogin.loginAs(server, "alice");

        View favourites = open(TimelineType2.FAVOURITES);
        assertTrue(await(favourites, "liked one") != null);
        // This is a one-time check without waiting: the await just above has already shown that
        // the list loaded.
        assertTrue(Screens.findText(favourites, "not liked") == null);
    }

    /**
     * The own note's menu pins it (the profile's Pinned tab then lists it), mutes its thread and deletes it (after the
     * question), and its row goes.
     */
    @Test
    public void ownNoteIsPinnedMutedAndDeleted() throws Exception {
        String id = (String) misskey.note(alice, "my own words").get("id");
        StandInLogin.loginAs(server, "alice");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        // The helper opens the row's menu and fires the Pin item; the row itself stays on the Home
        // timeline.
        menuItem(root, "my own words", R.id.pin);
        waitFor(() -> misskey.pinned(alice).contains(id));
        AccountActivity profile = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(org.robolectric.RuntimeEnvironment.getApplication(), (String) alice.get("id"))).setup().get();
        ((androidx.viewpager2.widget.ViewPager2) profile.findViewById(R.id.accountFragmentViewPager)).setCurrentItem(2, false);
        // The profile tabs live in the AccountFragment's child manager, and ViewPager2 tags each
        // page "f" plus its item id, so "f2" is the third page, the Pinned tab.
        androidx.fragment.app.FragmentManager pages = profile.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager();
        // A one-element array lets the lambda store the fragment it finds.
        StatusListFragment[] pinned = new StatusListFragment[1];
        waitFor(() -> (pinned[0] = (StatusListFragment) pages.findFragmentByTag("f2")) != null && !pinned[0].getRows().isEmpty());
        assertEquals(id, pinned[0].getRows().get(0).status.getId());
        // The muting is done from the Home row again, not from the profile.
        menuItem(root, "my own words", R.id.status_mute_conversation);
        waitFor(() -> misskey.threadMuted(alice, id));
        // Delete asks a question first; pressing the positive button confirms it.
        menuItem(root, "my own words", R.id.status_delete);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's copy must go first, and only then the row, which disappears after the app
        // processes the answer.
        waitFor(() -> misskey.noteById(id) == null);
        waitFor(root, () -> Screens.findText(root, "my own words") == null);
    }

    /** The menu's translate shows the server's translation of the note in its row. */
    @Test
    public void translateShowsTheServersTranslation() throws Exception {
        misskey.note(bob, "bonjour tout le monde");
        StandInLogin.loginAs(server, "alice");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        menuItem(root, "bonjour tout le monde", R.id.status_translate);
        // A text starting with "[" is taken as the translation; the note's own text does not start
        // that way.
        assertTrue(awaitStart(root, "[") != null);
    }

    /** A vote with nothing picked sends nothing; a picked choice is voted on the server and the row shows the results. */
    @Test
    public void pollVoteNeedsAChoice() throws Exception {
        // The choices are indexed in order, so "tea" is 0 and "coffee" is 1.
        String id = (String) misskey.poll(bob, "tea or coffee", "tea", "coffee").get("id");
        StandInLogin.loginAs(server, "alice");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        View row = (View) await(root, "tea or coffee").getParent();
        row.findViewById(R.id.status_poll_button).performClick();
        // Running the main looper and then sleeping gives any wrongly sent vote time to arrive
        // before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertEquals(0, votes(id, 1));
        // The row is looked up again at each step, because the list may rebind or replace its
        // views.
        radio((View) await(root, "tea or coffee").getParent(), "coffee").performClick();
        ((View) await(root, "tea or coffee").getParent()).findViewById(R.id.status_poll_button).performClick();
        waitFor(() -> votes(id, 1) == 1);
        // Once the results are shown, the vote button is hidden.
        waitFor(root, () -> ((View) Screens.findText(root, "tea or coffee").getParent()).findViewById(R.id.status_poll_button).getVisibility() == View.GONE);
    }

    /** A picture uploaded to the drive, posted marked sensitive, and the post's edit reach the Misskey server. */
    @Test
    public void sensitivePictureAndEditReachMisskey() throws Exception {
        StandInLogin.loginAs(server, "alice");
        ApiService api = KoinJavaComponent.get(ApiService.class);
        // Three bytes are enough: only the name, type and description are checked, never the
        // pixels.
        okhttp3.MultipartBody.Part file = okhttp3.MultipartBody.Part.createFormData("file", "cat.png",
                okhttp3.RequestBody.create(new byte[]{1, 2, 3}, okhttp3.MediaType.get("image/png")));
        com.fenbevex.tusky.entity.Attachment picture = (com.fenbevex.tusky.entity.Attachment) suspend(c -> api.uploadMedia(file, okhttp3.RequestBody.create("a cat", null), c));
        // The upload's description ends up as the drive file's comment.
        assertEquals("a cat", misskey.driveFiles().get(0).get("comment"));

        // The true flag marks the post sensitive, and the one media id attaches the uploaded
        // picture.
        unnamed.NewStatusBody body = new unnamed.NewStatusBody("look at this", "", "public", null, true, List.of(picture.getId()),
                null, null, null, null, null, null, null, null, null, null, null, null);
        retrofit2.Response<?> posted = (retrofit2.Response<?>) suspend(c -> api.postStatus("key-1", body, c));
        String id = ((com.fenbevex.tusky.entity.Status) posted.body()).getId();
        // The sensitive mark is checked on the drive file rather than on the note.
        assertEquals(Boolean.TRUE, misskey.driveFiles().get(0).get("isSensitive"));
        assertEquals(picture.getId(), ((Map<?, ?>) ((List<?>) misskey.noteById(id).get("files")).get(0)).get("id"));

        // The edit keeps the same media id, so only the text should change.
        unnamed.StatusEditBody edit = new unnamed.StatusEditBody("look at this cat", "", true, List.of(picture.getId()),
                null, null, null, null, null, null, null);
        suspend(c -> api.editStatus(id, edit, c));
        assertEquals("look at this cat", misskey.noteById(id).get("text"));
    }

    /** The Scheduled list's reschedule moves the scheduled note's draft to the new time. */
    @Test
    public void rescheduleMovesTheDraft() throws Exception {
        Map<String, Object> draft = misskey.scheduledNote(alice, "later on", Instant.now().plusSeconds(3600));
        StandInLogin.loginAs(server, "alice");
        // Truncating to whole seconds makes the ISO text and the epoch millis agree; for example,
        // 12:00:00.123456789 becomes 12:00:00, whose millis end in 000.
        Instant later = Instant.now().plusSeconds(7200).truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
        ApiService api = KoinJavaComponent.get(ApiService.class);
        retrofit2.Response<?> moved = (retrofit2.Response<?>) suspend(c -> api.rescheduleStatus((String) draft.get("id"), later.toString(), c));
        assertTrue(moved.isSuccessful());
        assertEquals(later.toEpochMilli(), ((Number) draft.get("scheduledAt")).longValue());
    }

    /**
     * A depth-first search that returns the first RadioButton whose text equals the given text, or
     * null if none matches.
     */
    private static android.widget.RadioButton radio(View view, String text) {
        if (view instanceof android.widget.RadioButton && ((TextView) view).getText().toString().equals(text)) return (android.widget.RadioButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.RadioButton found = radio(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The choice is a 0-based index into the poll's choices; the note must still exist on the
     * server.
     */
    private int votes(String noteId, int choice) {
        Map<?, ?> poll = (Map<?, ?>) misskey.noteById(noteId).get("poll");
        return ((Number) ((Map<?, ?>) ((List<?>) poll.get("choices")).get(choice)).get("votes")).intValue();
    }

    /** Taps the menu item of the row showing [text]. */
    private static void menuItem(View root, String text, int item) throws Exception {
        ((View) await(root, text).getParent()).findViewById(R.id.status_more).performClick();
        // The menu's click listener is called directly on the newest popup instead of tapping a
        // view in it.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        // Running the main looper lets whatever the menu item posted run before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The timeline kind's name is also passed as the screen's title argument.
     */
    private static View open(TimelineType2 kind) throws Exception {
        android.content.Intent intent = StatusListActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), kind, null, kind.name());
        return Robolectric.buildActivity(StatusListActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    /**
     * This polls until some TextView under root starts with the given prefix, and returns it.
     */
    private static TextView awaitStart(View root, String start) throws Exception {
        TextView[] found = new TextView[1];
        waitFor(root, () -> (found[0] = startingWith(root, start)) != null);
        return found[0];
    }

    /**
     * The same depth-first search as radio, but it matches by prefix on any TextView.
     */
    private static TextView startingWith(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = startingWith(((ViewGroup) view).getChildAt(i), start);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the suspend call on the test's thread, its answer. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object suspend(java.util.function.Function<kotlin.coroutines.Continuation, Object> call) throws Exception {
        // runBlocking hands its continuation to the Java form of the suspend method, whose last
        // parameter is the continuation, and blocks until the result comes back.
        return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> call.apply((kotlin.coroutines.Continuation) continuation));
    }
}
