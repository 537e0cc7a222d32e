/*
 * Tests the search screen end to end against a fresh MastodonStandIn server per test. Each test
 * signs in, creates posts with post, and builds SearchActivity, either from the main drawer or
 * from a plain intent. It selects tab 0 before typing a post's word and submits the query with
 * setQuery's submit flag. waitFor then polls until the results show. Rows are found by substring
 * with findContaining, which only counts visible views, and shown reads the post bound to the
 * list's first row from its paging adapter. Other checks change the server or the account's store
 * behind the screen and wait for the list to follow.
 */
package com.fenbevex.tusky.components.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.findText;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.entity.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import at.connyduck.sparkbutton.SparkButton;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.CacheRepository;
import unnamed.ComposeDraft;
import unnamed.StatusRepositoryPartsKt;
import unnamed.StatusViewData;

/**
 * The drawer's search entry opens the search screen; a query typed there is searched on the
 * account's server and the accounts found are listed; a tap opens the account's profile. On the
 * statuses tab a stored post's word lists the post; a tap opens its thread, and its content warning's
 * button opens the content behind it. A found post that the account's store then drops (its conversation
 * muted) leaves the results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Created in setUp and stopped in tearDown.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void typedQueryListsAccountsAndOpensOne() throws Exception {
        StandInLogin.login(server, "bob");
        // bob's server-side account id, taken while he is still the active account; the profile
        // intent must carry it.
        String bobId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accountId;
        // Posted as bob, since post uses the active account's token.
        String walrusId = post("status=a+walrus+sighting");
        // alice signs in last, so the drawer, the search and the taps act as her.
        Intent mainIntent = StandInLogin.login(server, "alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        // Measure and layout make the drawer's RecyclerView bind holders so the item can be
        // clicked.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        // The drawer item with identifier 3 starts SearchActivity, as the assertion below checks.
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(3L)).itemView.performClick();
        Intent searchIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        // The second argument submits the query instead of only filling the field.
        search.getBinding().searchField.setQuery("bo", true);
        View root = search.getWindow().getDecorView();
        waitFor(root, () -> findText(root, "@bob") != null);
        View row = findText(root, "@bob");
        ((View) row.getParent().getParent()).performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened on the "id" extra, bob's account id captured above.
        assertEquals(bobId, profile.getStringExtra("id"));

        // The statuses tab: a stored post's word finds the post; a tap opens its thread.
        search.getBinding().pages.setCurrentItem(0, false);
        search.getBinding().searchField.setQuery("walrus", true);
        waitFor(root, () -> findContaining(root, "walrus sighting") != null);
        View post = findContaining(root, "walrus sighting");
        // Climbs from the text view to the RecyclerView's direct child, which is the row that
        // takes the click.
        while (!(post.getParent() instanceof RecyclerView)) {
            post = (View) post.getParent();
        }
        post.performClick();
        Intent thread = shadowOf(search).getNextStartedActivity();
        assertEquals(ViewThreadActivity.class.getName(), thread.getComponent().getClassName());
        // The thread opens on the id the server gave the walrus post.
        assertEquals(walrusId, thread.getStringExtra("id"));
    }

    @Test
    public void contentWarningOfAFoundPostOpens() throws Exception {
        StandInLogin.login(server, "alice");
        // spoiler_text puts the post behind the warning "walrus warning".
        post("status=the+tusks+of+a+walrus&spoiler_text=walrus+warning");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        search.getBinding().pages.setCurrentItem(0, false);
        search.getBinding().searchField.setQuery("tusks", true);
        View root = search.getWindow().getDecorView();
        waitFor(root, () -> findContaining(root, "walrus warning") != null);
        // findContaining skips views that are not shown, so null means the body is hidden behind
        // the warning.
        assertNull(findContaining(root, "the tusks"));
        // The search's view model keeps the opened warning as a filter of the search's chain.
        ((View) findContaining(root, "walrus warning").getParent()).findViewById(R.id.status_content_warning_button).performClick();
        waitFor(root, () -> findContaining(root, "the tusks of a walrus") != null);
    }

    @Test
    public void foundPostLeavesOnceTheStoreDropsIt() throws Exception {
        Intent mainIntent = StandInLogin.login(server, "alice");
        Account account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        String id = post("status=a+narwhal+tusk");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The home timeline is awaited until it shows the post before the search runs.
        View home = main.getWindow().getDecorView();
        waitFor(home, () -> findContaining(home, "narwhal tusk") != null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        search.getBinding().pages.setCurrentItem(0, false);
        search.getBinding().searchField.setQuery("narwhal", true);
        View root = search.getWindow().getDecorView();
        waitFor(root, () -> findContaining(root, "narwhal tusk") != null);

        CacheRepository cache = KoinJavaComponent.get(CacheRepository.class);
        // runBlocking lets Java call the suspending deleteMutedConversation with the account's
        // local id and the post's id.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                StatusRepositoryPartsKt.deleteMutedConversation(cache, account.id, id, null, c));
        // The result leaves the list without a new query.
        waitFor(root, () -> findContaining(root, "narwhal tusk") == null);
    }

    /**
     * A found post's favourite, bookmark and boost go to the server and its row shows the answers, a refusal's too; its reply
     * opens compose as a reply to it, and its menu opens.
     */
    @Test
    public void foundPostTakesTheRowsActions() throws Exception {
        // Both posts are bob's, posted before alice signs in.
        Account bob = StandInLogin.loginAs(server, "bob");
        String id = post("status=a+walrus+kettle");
        String gone = post("status=a+doomed+kettle");
        StandInLogin.login(server, "alice");
        // alice's account, used below to read the post's state from the server as her.
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        search.getBinding().pages.setCurrentItem(0, false);
        search.getBinding().searchField.setQuery("kettle", true);
        View root = search.getWindow().getDecorView();
        waitFor(root, () -> findContaining(root, "walrus kettle") != null);
        // The row is looked up again at each use instead of keeping one view, since the list can
        // rebind its views.
        Supplier<View> row = () -> (View) findContaining(root, "walrus kettle").getParent();
        // Each tap's answer from the server becomes the row's post (kept by the search's filters).
        row.get().findViewById(R.id.status_favourite).performClick();
        // Each wait reads the post the first row is bound to.
        waitFor(root, () -> shown(row.get()).getFavourited());
        row.get().findViewById(R.id.status_bookmark).performClick();
        waitFor(root, () -> shown(row.get()).getBookmarked());
        row.get().findViewById(R.id.status_reblog).performClick();
        waitFor(root, () -> shown(row.get()).getReblogged());
        String json = Screens.request(server, alice, "GET", "/api/v1/statuses/" + id, null);
        // The server holds all three actions as alice's.
        assertTrue(json.contains("\"favourited\":true") && json.contains("\"bookmarked\":true") && json.contains("\"reblogged\":true"));
        assertTrue(shown(row.get()).getFavourited() && shown(row.get()).getBookmarked());
        // Checks each of the three buttons' v on the row.
        for (int button : new int[] {R.id.status_favourite, R.id.status_bookmark, R.id.status_reblog}) {
            assertTrue(((SparkButton) row.get().findViewById(button)).v);
        }
        // A post the server no longer has refuses the tap (404): its row shows the post as it was.
        Screens.request(server, bob, "DELETE", "/api/v1/statuses/" + gone, null);
        // Looked up anew like row, for the deleted post's row.
        Supplier<View> refused = () -> (View) findContaining(root, "doomed kettle").getParent();
        for (int button : new int[] {R.id.status_favourite, R.id.status_bookmark}) {
            refused.get().findViewById(button).performClick();
            // Waits until the refused button's v is false again.
            waitFor(root, () -> !((SparkButton) refused.get().findViewById(button)).v);
        }
        row.get().findViewById(R.id.status_reply).performClick();
        // Reply starts compose with a ComposeDraft under "COMPOSE_OPTIONS"; its inReplyToId must
        // be the found post.
        assertEquals(id, shadowOf(search).getNextStartedActivity().<ComposeDraft>getParcelableExtra("COMPOSE_OPTIONS").inReplyToId);
        row.get().findViewById(R.id.status_more).performClick();
        // The row's more button opens a popup that holds the share-link item.
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.status_share_link));
    }

    /** The found post its row is bound to (the first row's). */
    private static Status shown(View row) {
        // The row is used only to reach its RecyclerView's adapter.
        PagingDataAdapter<?, ?> adapter = (PagingDataAdapter<?, ?>) ((RecyclerView) row.getParent()).getAdapter();
        // peek(0) returns the first loaded item without making the pager load more. Each item is a
        // Pair whose second part holds the StatusViewData.
        return ((StatusViewData) ((kotlin.Pair<?, ?>) adapter.peek(0)).getSecond()).status;
    }

    /** Posts a status as the signed-in account; its id. */
    private String post(String form) throws Exception {
        // The active account's token, so the post is made by whoever signed in last.
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request and waits for the server's JSON reply.
        String reply = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        // (?s) lets the dot match line breaks. If the reply starts with an id field, only its
        // value is kept; otherwise replaceFirst returns the whole reply unchanged.
        return reply.replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
    }

    /**
     * Depth-first search for the first shown TextView whose text contains the given text. Hidden
     * views never match, and null means none was found.
     */
    private static View findContaining(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findContaining(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
