/*
 * Checks the drafts flow under Robolectric against a local Mastodon-API server that is started
 * fresh for each test. Each test logs in through StandInLogin and drives real activities.
 * Robolectric records each activity a screen starts instead of launching it, so the test builds
 * the next activity from that recorded intent. Two tests reach the drafts list through the main
 * drawer and check the reopened compose intent's COMPOSE_OPTIONS extra. The third opens drafts
 * directly and checks that a long press removes the draft from the database and from the list.
 */
package com.fenbevex.tusky.components.drafts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.findText;
import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.compose.ComposeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.koin.java.KoinJavaComponent;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.ComposeDraft;
import unnamed.DraftDaoImpl;
import unnamed.DraftsAdapter;
import com.fenbevex.tusky.db.AppDatabase;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A post closed unsent on the compose screen is kept as a draft; the drawer's drafts entry lists
 * it, and a tap opens compose with it again.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftsActivityTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; server.address() later supplies the host and
        // port for direct HTTP calls.
        server = MastodonStandIn.start(0);
        // Runs the androidx.startup provider under the app's authority, so the app's startup
        // initializers run before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void closedPostReopensFromTheDrafts() throws Exception {
        // login returns the intent that opens MainActivity as the logged-in account alice.
        Intent mainIntent = StandInLogin.login(server, "alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The click only records a ComposeActivity intent; the next line builds compose from that
        // recorded intent.
        main.getBinding().fab.performClick();
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        compose.getBinding().composeEditField.setText("kept for later");
        // Leaving compose by back with unsent text is what stores the draft; nothing is posted.
        compose.getOnBackPressedDispatcher().onBackPressed();

        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        // Robolectric does not lay views out on its own, and without measure and layout the
        // RecyclerView binds no view holders, so findViewHolderForAdapterPosition would return
        // null; the tall height lets rows further down the drawer be bound.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        // getPosition maps the drawer item identifier 16 to its adapter position; the assertion
        // below confirms that this item starts DraftsActivity.
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(16L)).itemView.performClick();
        Intent draftsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(DraftsActivity.class.getName(), draftsIntent.getComponent().getClassName());

        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class, draftsIntent).setup().get();
        RecyclerView list = (RecyclerView) drafts.binding.recyclerView;
        // Drafts load asynchronously, so layout waits until the adapter has rows; laying out an
        // empty list would bind no holder for position 0.
        waitFor(() -> list.getAdapter().getItemCount() != 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent reopened = shadowOf(drafts).getNextStartedActivity();
        assertEquals(ComposeActivity.class.getName(), reopened.getComponent().getClassName());
        // The draft reaches compose as a Parcelable ComposeDraft under COMPOSE_OPTIONS, and its
        // content must equal the exact text typed before leaving.
        assertEquals("kept for later", ((ComposeDraft) reopened.getParcelableExtra("COMPOSE_OPTIONS")).content);
    }

    /** A reply kept as a draft reopens once the drafts screen has loaded the post it answers. */
    @Test
    public void replyDraftReopensWithItsPost() throws Exception {
        Intent mainIntent = StandInLogin.login(server, "alice");
        // The post being replied to is created over HTTP with alice's token before MainActivity is
        // built, so it is on the server when the timeline loads.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken);
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            // In the form body "status=answer+me" the plus decodes to a space, which is why the
            // timeline is searched for "answer me".
            out.write("status=answer+me".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the request, so the status exists before MainActivity
        // starts.
        conn.getInputStream().readAllBytes();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        View root = main.getWindow().getDecorView();
        // The timeline fills asynchronously, so the check waits until a view with that text exists
        // under the decor view.
        waitFor(root, () -> findText(root, "answer me") != null);
        ((View) findText(root, "answer me").getParent()).findViewById(social.ree.chudsky.R.id.status_reply).performClick();
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // append keeps whatever compose prefilled for the reply; the final check only needs the
        // content to end with " later".
        compose.getBinding().composeEditField.append(" later");
        compose.getOnBackPressedDispatcher().onBackPressed();

        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(16L)).itemView.performClick();
        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) drafts.binding.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() != 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A one-element array lets the lambda store the intent it finds, because a local variable
        // captured by a lambda must be effectively final.
        Intent[] reopened = new Intent[1];
        // The intent is polled for rather than read at once, because the reply draft reopens only
        // after the drafts screen has loaded the post it answers.
        waitFor(() -> (reopened[0] = shadowOf(drafts).getNextStartedActivity()) != null);
        ComposeDraft draft = reopened[0].getParcelableExtra("COMPOSE_OPTIONS");
        // The reply text is compared after trim, so whitespace around the stored content does not
        // matter.
        assertEquals("answer me", draft.replyingStatusContent.trim());
        assertEquals(true, draft.content.endsWith(" later"));
    }

    /** A long press on a draft's row deletes it from the store, and its row leaves the open list. */
    @Test
    public void longPressDeletesTheDraft() throws Exception {
        Intent mainIntent = StandInLogin.login(server, "alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        main.getBinding().fab.performClick();
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        compose.getBinding().composeEditField.setText("not wanted");
        compose.getOnBackPressedDispatcher().onBackPressed();

        // Drafts is opened with a plain intent rather than through the drawer, since this test
        // covers only deletion.
        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class, new Intent(main, DraftsActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) drafts.binding.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() != 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The draft's id is read before the long press, while row 0 still holds it.
        int id = ((DraftsAdapter) list.getAdapter()).itemAt(0).id;
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        DraftDaoImpl dao = (DraftDaoImpl) KoinJavaComponent.<AppDatabase>get(AppDatabase.class).draftDao();
        // runBlocking calls the suspending DAO lookup from Java and passes it the continuation c;
        // the wait ends when find returns null for the id.
        waitFor(checked(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.find(id, c)) == null));
        // The store and the list update separately, so after the store check the test still waits
        // for the list to empty.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
