/*
 * Tests the chat screen against a server that each test starts. Accounts log in through the app's
 * login activity, and the one logged in last is active. Most tests open ChatActivity from an
 * intent made by createChatIntent with the chat's own account, the chat id, the other side's names
 * and optionally their server account id. They then poll with waitFor on the screen's message
 * items, the composer's queued media, or the view model's uploaded and inFlight maps. Sends go
 * through SendTootService, which Robolectric only records, so tests build the recorded service and
 * start it themselves. The private helpers post forms, read with GET, pull one JSON member and
 * load stored drafts.
 */
package com.fenbevex.tusky.components.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.drafts.DraftsActivity;
import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.db.DraftAttachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.service.SendTootService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.AppHelpers2;
import unnamed.ChatMediaComposer;
import unnamed.CustomEmoji2;
import unnamed.DraftDaoImpl;
import unnamed.DraftEntity;
import unnamed.Fetcher;
import unnamed.StreamingManager;

/**
 * Alice's chat draft with bob opens their chat from the drafts screen: bob's message shows, and
 * alice's answer is posted to the chat. A chat whose messages fail to load shows the error view,
 * whose retry loads them. A message bob posts shows in alice's open chat (the stream's chat update). The compose bar is the chat's account's (its emojis), not the active account's. An image the keyboard inserts in the field is queued, as is a photo taken with the camera. A photo picked from the compose bar shows as the bar's preview, and is uploaded once (the send waits for the pick's upload) and sent with the text, as the chat's account while another is active.
 * Text typed in a chat and a queued file are kept as the chat's draft and come back when the chat opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The percent-encoded redirect URI of the OAuth app the first test registers; the same encoded
     * value goes into the register, authorize and token requests.
     */
    private static final String REDIRECT = "social.ree.chudsky%3A%2F%2Foauth";
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Unlike the admin and announcement tests, setUp here starts the server only and sets up
        // no startup provider.
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
        // FileProvider keeps each authority's roots (this test's own cache folder) for the process
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void chatShowsTheOtherAccountsMessageAndSends() throws Exception {
        // Logs alice in through the login activity, which makes her the active account.
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // bob never logs into the app: the test registers its own OAuth app, and his token is used
        // only by this class's HTTP helpers.
        String app = request("/api/v1/apps", null, "client_name=t&scopes=read%20write&redirect_uris=" + REDIRECT);
        HttpURLConnection auth = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                + field(app, "client_id") + "&redirect_uri=" + REDIRECT + "&scope=read%20write&username=bob").openConnection();
        // Redirects are not followed, so the Location header carrying the authorization code can
        // be read.
        auth.setInstanceFollowRedirects(false);
        String location = auth.getHeaderField("Location");
        // The code is the text after code= (indexOf plus 5 skips those five characters). It is
        // traded, together with the app's id and secret, for bob's access token.
        String bob = field(request("/oauth/token", null, "grant_type=authorization_code&code=" + location.substring(location.indexOf("code=") + 5)
                + "&client_id=" + field(app, "client_id") + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + REDIRECT), "access_token");
        // As bob, gets or creates the chat with alice's server account id; the empty form still
        // makes this a POST.
        String chat = field(request("/api/v1/pleroma/chats/by-account-id/" + alice.accountId, bob, ""), "id");
        // %3F encodes a question mark, so bob's message reads lunch?
        request("/api/v1/pleroma/chats/" + chat + "/messages", bob, "content=lunch%3F");

        // A draft for alice's app account whose chat id and chat name point at bob's chat, with
        // DIRECT visibility; most other fields are empty, null or false.
        DraftEntity draft = new DraftEntity(0, alice.id, null, "", null, false, Status.Visibility.DIRECT, Collections.emptyList(),
                null, "", false, null, null, null, null, null, chat, "bob", null, null, null, null, null, Collections.emptyList());
        AppDatabase db = KoinJavaComponent.get(AppDatabase.class);
        // The DAO's suspend insert is driven from Java with runBlocking, which passes its
        // continuation c through.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ((DraftDaoImpl) db.draftDao()).insertOrReplace(draft, c));
        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) drafts.binding.recyclerView;
        // The wait without a view polls until the drafts list holds the one stored draft.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so it has bound rows to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The draft row's click records the chat screen's intent, which is built into ChatActivity
        // below.
        Intent intent = shadowOf(drafts).getNextStartedActivity();

        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> screen.messages.items.size() == 1);
        // The screen's own items hold bob's message, whose text is compared after trimming.
        assertEquals("lunch?", screen.messages.items.get(0).getMessage().getText().toString().trim());
        // The list shows it as bob's message row.
        RecyclerView rows = screen.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() >= 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        // The row is the assertion message, so a wrong holder type reports what was found.
        assertTrue(String.valueOf(row), row instanceof unnamed.ChatMessageViewHolder);
        assertEquals("lunch?", ((unnamed.ChatMessageViewHolder) row).contentView.getText().toString().trim());
        // The action bar title is the chat name carried by the draft.
        assertEquals("bob", screen.getSupportActionBar().getTitle());

        ((EditText) screen.findViewById(R.id.editText)).setText("yes, at noon");
        screen.findViewById(R.id.sendButton).performClick();
        // The send records SendTootService as started; the test creates it and calls startCommand
        // with flags 0 and start id 1 so the message actually goes out.
        Robolectric.buildService(SendTootService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        // Polls bob's view of the chat until the answer is there.
        waitFor(() -> get("/api/v1/pleroma/chats/" + chat + "/messages", bob).contains("yes, at noon"));
        // The first entry of the chat's message list must come from alice's server account.
        assertTrue(JsonParser.parseString(get("/api/v1/pleroma/chats/" + chat + "/messages", bob)).getAsJsonArray().get(0).getAsJsonObject()
                .get("account_id").getAsString().equals(alice.accountId));
    }

    @Test
    public void aMessageAsLongAsThePleromaServersChatLimitCanBeSent() throws Exception {
        // This test needs the Pleroma flavour with its chat limit, so the setUp server is
        // replaced; tearDown stops the new one.
        server.stop();
        server = MastodonStandIn.start(0, "pleroma");
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        Account bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // bob logged in first and is no longer active, but his stored token still works for the
        // helper.
        String chat = field(request("/api/v1/pleroma/chats/by-account-id/" + alice.accountId, bob.accessToken, ""), "id");
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, AppHelpers2.createChatIntent(RuntimeEnvironment.getApplication(),
                alice.id, chat, "", "bob", "bob", Collections.emptyList(), bob.accountId)).setup().get();
        // 600 characters: over the compose default of 500, within the server's chat_limit of 5000
        ((EditText) screen.findViewById(R.id.editText)).setText("a".repeat(600));
        // A 600-character text enables send only if the composer's limit comes from the server and
        // not the compose default.
        waitFor(() -> screen.findViewById(R.id.sendButton).isEnabled());
        // The composer's maxLength must equal the server's chat limit.
        assertEquals(5000, screen.composer.maxLength);
    }

    @Test
    public void retryAfterAFailedLoadShowsTheMessages() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        Account bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // bob's chat with himself shows the id the next chat gets: alice opens it before it is made
        String next = String.valueOf(Long.parseLong(field(request("/api/v1/pleroma/chats/by-account-id/" + bob.accountId, bob.accessToken, ""), "id")) + 1);
        // The screen opens on a chat id that does not exist yet, so its first load fails.
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, AppHelpers2.createChatIntent(RuntimeEnvironment.getApplication(),
                alice.id, next, "", "bob", "bob", Collections.emptyList(), bob.accountId)).setup().get();
        View error = screen.findViewById(R.id.messageView);
        // messageView is the error view, and the failed load makes it visible.
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        // bob now creates the chat with alice; it must get exactly the predicted id, or the retry
        // would ask for a chat that still does not exist.
        assertEquals(next, field(request("/api/v1/pleroma/chats/by-account-id/" + alice.accountId, bob.accessToken, ""), "id"));
        request("/api/v1/pleroma/chats/" + next + "/messages", bob.accessToken, "content=there%20now");
        // The retry button is looked up inside the error view.
        error.findViewById(R.id.retryButton).performClick();
        waitFor(() -> screen.messages.items.size() == 1);
        // After a successful retry the error view is gone.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void picksAnImageAndSendsItWithTheMessageAsTheChatsAccountWhileAnotherIsActive() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        Account bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // carol logs in last and is the active account while alice's chat is open.
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "carol");
        String chat = field(request("/api/v1/pleroma/chats/by-account-id/" + alice.accountId, bob.accessToken, ""), "id");
        request("/api/v1/pleroma/chats/" + chat + "/messages", bob.accessToken, "content=lunch%3F");
        // carol is active: alice's chat loads, uploads and sends as alice
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, AppHelpers2.createChatIntent(RuntimeEnvironment.getApplication(),
                alice.id, chat, "", "bob", "bob", Collections.emptyList(), bob.accountId)).setup().get();
        waitFor(() -> screen.messages.items.size() == 1);
        Uri photo = Uri.parse("content://photos.example/cat.png");
        // The photo's content comes through a pipe: the resolver hands out the reading end, and a
        // read blocks until the test writes to the other end, which keeps the upload waiting.
        java.io.PipedOutputStream file = new java.io.PipedOutputStream();
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new java.io.PipedInputStream(file));

        screen.findViewById(R.id.attachmentButton).performClick();
        screen.findViewById(R.id.actionPhotoPick).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the sheet collapses, then the picker opens
        // The pick is started for a result, and it must be a GET_CONTENT request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick's result hands back the registered content URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The attachment preview shows as soon as the picked file is queued.
        waitFor(() -> screen.findViewById(R.id.attachmentLayout).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.editText)).setText("our cat");
        screen.findViewById(R.id.sendButton).performClick();
        // The file comes only now: the send waits for the upload the pick started rather than uploading it again.
        file.write(new byte[]{1, 2, 3});
        // Closing the pipe ends the stream, so the upload finishes with three bytes.
        file.close();
        // Polls until the send has recorded its service, which happens only after the upload.
        waitFor(() -> shadowOf(screen).peekNextStartedService() != null);
        Robolectric.buildService(SendTootService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> get("/api/v1/pleroma/chats/" + chat + "/messages", bob.accessToken).contains("our cat"));
        JsonObject sent = JsonParser.parseString(get("/api/v1/pleroma/chats/" + chat + "/messages", bob.accessToken)).getAsJsonArray().get(0).getAsJsonObject();
        // The sent message carries an image attachment and comes from alice's account, although
        // carol is active.
        assertEquals("image", sent.getAsJsonObject("attachment").get("type").getAsString());
        assertEquals(alice.accountId, sent.get("account_id").getAsString());
        // The attachment's id equals the one the view model recorded for the pick's upload, so the
        // send reused that upload.
        assertEquals(((Fetcher) screen.viewModel.getValue()).uploaded.values().iterator().next().getId(), sent.getAsJsonObject("attachment").get("id").getAsString());
        // The preview clears after the send.
        waitFor(() -> screen.findViewById(R.id.attachmentLayout).getVisibility() == View.GONE);
    }

    @Test
    public void aPickedImageUploadsBeforeTheSend() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        Account bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // Here alice creates the chat with bob, the reverse of the other tests.
        String chat = field(request("/api/v1/pleroma/chats/by-account-id/" + bob.accountId, alice.accessToken, ""), "id");
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, AppHelpers2.createChatIntent(RuntimeEnvironment.getApplication(),
                alice.id, chat, "", "bob", "bob", Collections.emptyList(), bob.accountId)).setup().get();
        Uri photo = Uri.parse("content://photos.example/dog.png");
        // Unlike the pipe above, the supplier gives a fresh stream each time the URI is opened.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(new byte[]{1, 2, 3})); // opened by the preview and the upload
        // Starts the upload by hand through the composer, without the picker or a send.
        ChatMediaComposer.uploadUri(screen.mediaComposer, photo, "image/png", null, 4);
        Fetcher model = (Fetcher) screen.viewModel.getValue();
        // The view model's uploaded map gets one entry when the upload completes.
        waitFor(() -> model.uploaded.size() == 1);
        String id = model.uploaded.values().iterator().next().getId();
        assertFalse(get("/media/" + id + ".png", alice.accessToken).isEmpty()); // on the server, before any send
    }

    @Test
    public void theComposeBarSuggestsTheChatsAccountsEmojisWhileAnotherAccountIsActive() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        Account bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // Only bob's account record gets the emoji, and this happens before alice logs in and
        // becomes active.
        bob.emojis.add(new CustomEmoji2(null, "blobcat", "http://" + server.address() + "/blobcat.png", null, true));
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        // The chat opened belongs to bob, with chat id 1 and no server account id for the other
        // side.
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, AppHelpers2.createChatIntent(RuntimeEnvironment.getApplication(),
                bob.id, "1", "", "alice", "alice", Collections.emptyList(), null)).setup().get();
        // The first suggestion for :blob is bob's emoji, so suggestions come from the chat's
        // account.
        assertEquals("blobcat", ((CustomEmoji2) screen.composer.searchAutocomplete(":blob").get(0)).getShortcode());
    }

    @Test
    public void anImageFromTheKeyboardIsQueued() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, AppHelpers2.createChatIntent(RuntimeEnvironment.getApplication(),
                alice.id, "1", "", "bob", "bob", Collections.emptyList(), null)).setup().get();
        Uri gif = Uri.parse("content://keyboard.example/wave.gif");
        // A GIF offered as clip data and delivered with SOURCE_INPUT_METHOD reaches the field the
        // way a keyboard's insert would.
        ClipData clip = new ClipData(new ClipDescription("wave", new String[]{"image/gif"}), new ClipData.Item(gif));
        ViewCompat.performReceiveContent(screen.findViewById(R.id.editText), new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD).build());
        waitFor(() -> screen.findViewById(R.id.attachmentLayout).getVisibility() == View.VISIBLE);
        // The first queued item keeps the keyboard's URI.
        assertEquals(gif, screen.composer.viewModel.media.getValue().get(0).uri);
        // Waiting for inFlight to empty lets the upload end before the test does.
        waitFor(() -> ((Fetcher) screen.viewModel.getValue()).inFlight.isEmpty()); // as the camera's below
    }

    /** A tap on a queued image's preview opens it in the media viewer; a queued file of another kind offers its menu. */
    @Test
    public void aTapOnTheQueuedImagesPreviewOpensTheMediaViewer() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, AppHelpers2.createChatIntent(RuntimeEnvironment.getApplication(),
                alice.id, "1", "", "bob", "bob", Collections.emptyList(), null)).setup().get();
        Uri gif = Uri.parse("content://keyboard.example/wave.gif");
        // addMedia queues the GIF directly, without going through the keyboard.
        screen.composer.viewModel.addMedia(screen, gif, "image/gif");
        waitFor(() -> screen.findViewById(R.id.attachmentLayout).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.imageAttachment).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        // The preview's tap starts the media viewer.
        assertEquals(com.fenbevex.tusky.ViewMediaActivity.class.getName(), viewer.getComponent().getClassName());

        // Emptying the queue before adding a PDF leaves only the file preview showing.
        screen.composer.viewModel.media.setValue(Collections.emptyList());
        screen.composer.viewModel.addMedia(screen, Uri.parse("content://files.example/notes.pdf"), "application/pdf");
        waitFor(() -> screen.findViewById(R.id.textAttachment).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.textAttachment).performClick();
        // A tap on a file that is not an image starts no activity and shows a popup menu instead.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu() != null);
    }

    /** The queued file's menu takes it off the message; back closes the open media sheet before it leaves the chat. */
    @Test
    public void theQueuedFilesMenuRemovesItAndBackClosesTheMediaSheet() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, AppHelpers2.createChatIntent(RuntimeEnvironment.getApplication(),
                alice.id, "1", "", "bob", "bob", Collections.emptyList(), null)).setup().get();
        screen.composer.viewModel.addMedia(screen, Uri.parse("content://files.example/notes.pdf"), "application/pdf");
        waitFor(() -> screen.findViewById(R.id.textAttachment).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.textAttachment).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener with the menu item whose id is 2, after which the queue
        // must be empty.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        assertTrue(screen.composer.viewModel.media.getValue().isEmpty());

        screen.findViewById(R.id.attachmentButton).performClick();
        // Waits until the sheet's helper is enabled before pressing back.
        waitFor(() -> screen.mediaComposer.sheetHelper.isEnabled());
        screen.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> screen.mediaComposer.mediaSheet.getState() == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN);
        // Back only hid the sheet; the activity is not finishing.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsQueued() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // Registers an activity that resolves ACTION_IMAGE_CAPTURE in the shadow package manager,
        // so the take-photo action finds a camera to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.example";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, AppHelpers2.createChatIntent(RuntimeEnvironment.getApplication(),
                alice.id, "1", "", "bob", "bob", Collections.emptyList(), null)).setup().get();

        screen.findViewById(R.id.attachmentButton).performClick();
        screen.findViewById(R.id.actionPhotoTake).performClick();
        Intent take = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The capture intent's EXTRA_OUTPUT holds the URI the photo is to be written to, and the
        // result below carries no data intent.
        Uri photo = take.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(screen).receiveResult(take, Activity.RESULT_OK, null);
        waitFor(() -> screen.findViewById(R.id.attachmentLayout).getVisibility() == View.VISIBLE);
        // The queued item's URI is that output URI.
        assertEquals(photo, screen.composer.viewModel.media.getValue().get(0).uri);
        // Its upload ends within the test: one that ended later would make the next test's client.
        waitFor(() -> ((Fetcher) screen.viewModel.getValue()).inFlight.isEmpty());
    }

    @Test
    public void theOtherSidesNewMessageShowsInTheOpenChat() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        Account bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        String chat = field(request("/api/v1/pleroma/chats/by-account-id/" + alice.accountId, bob.accessToken, ""), "id");
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, AppHelpers2.createChatIntent(RuntimeEnvironment.getApplication(),
                alice.id, chat, "", "bob", "bob", Collections.emptyList(), bob.accountId)).setup().get();
        StreamingManager streaming = KoinJavaComponent.get(StreamingManager.class);
        // Waits for the streaming socket, then for a further second of wall-clock time, so bob
        // posts only after the socket has had that time.
        waitFor(() -> streaming.streamSocket != null);
        long opened = System.currentTimeMillis() + 1_000;
        waitFor(() -> System.currentTimeMillis() > opened);

        request("/api/v1/pleroma/chats/" + chat + "/messages", bob.accessToken, "content=are%20you%20there");
        // No refresh is triggered, so only the stream can bring the message in.
        waitFor(() -> screen.messages.items.size() == 1);
        assertEquals("are you there", screen.messages.items.get(0).getMessage().getText().toString().trim());
    }

    @Test
    public void aFullPageOfNewerMessagesLeavesAGapWhoseRowLoadsTheMessagesBetween() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        Account bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        String chat = field(request("/api/v1/pleroma/chats/by-account-id/" + alice.accountId, bob.accessToken, ""), "id");
        request("/api/v1/pleroma/chats/" + chat + "/messages", bob.accessToken, "content=first");
        org.robolectric.android.controller.ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                AppHelpers2.createChatIntent(RuntimeEnvironment.getApplication(), alice.id, chat, "", "bob", "bob", Collections.emptyList(), bob.accountId)).setup();
        ChatActivity screen = controller.get();
        // The first message loads before the screen is stopped.
        waitFor(() -> screen.messages.items.size() == 1);
        // Stopped, the screen loads the messages delivered meanwhile when it starts again.
        controller.pause().stop();
        // 45 messages arrive while the screen is stopped, more than one page holds.
        for (int i = 0; i < 45; i++) {
            request("/api/v1/pleroma/chats/" + chat + "/messages", bob.accessToken, "content=m" + i);
        }
        // After the restart, onRefresh is called by hand.
        controller.start().resume();
        screen.messages.onRefresh();
        // A page is 39 messages: the newest 39 come above a gap, then the first message.
        waitFor(() -> screen.messages.items.size() == 41);
        // Items 0 to 38 are the 39 newest messages, item 39 is the gap and item 40 is first, 41 in
        // all.
        assertTrue(screen.messages.items.get(39) instanceof unnamed.ChatGapEntry);
        // The gap's row is shown (the list's rows are diffed off the main thread).
        waitFor(() -> screen.messages.pager.getCurrentList().size() == 41);

        // Loads the gap at position 39: the six messages left out fill it, and with first the list
        // holds 46 items.
        screen.onLoadMore(39);
        waitFor(() -> screen.messages.items.size() == 46);
        // Newest first: item i holds m(44 - i), so item 0 is m44 and item 44 is m0.
        for (int i = 0; i < 45; i++) {
            assertEquals("m" + (44 - i), screen.messages.items.get(i).getMessage().getText().toString().trim());
        }
        // The oldest message stays last.
        assertEquals("first", screen.messages.items.get(45).getMessage().getText().toString().trim());
    }

    @Test
    public void typedTextAndAQueuedFileAreKeptAsTheChatsDraftAndComeBackWhenItReopens() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        Intent intent = AppHelpers2.createChatIntent(RuntimeEnvironment.getApplication(), alice.id, "1", "", "bob", "bob", Collections.emptyList(), null);
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The chat's stored draft is read back first (none here): only then does the field's text save it.
        waitFor(() -> screen.composer.pendingReply != null);
        ((EditText) screen.findViewById(R.id.editText)).setText("see you at noon");
        Uri gif = Uri.parse("content://keyboard.example/wave.gif");
        ClipData clip = new ClipData(new ClipDescription("wave", new String[]{"image/gif"}), new ClipData.Item(gif));
        ViewCompat.performReceiveContent(screen.findViewById(R.id.editText), new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD).build());
        // Idles the main looper for a second so work delayed on it can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DraftDaoImpl dao = (DraftDaoImpl) KoinJavaComponent.<AppDatabase>get(AppDatabase.class).draftDao();
        // Waits for a stored draft whose attachments already include the GIF.
        waitFor(() -> !drafts(dao, alice.id).isEmpty() && !drafts(dao, alice.id).get(0).attachments.isEmpty());
        DraftEntity stored = drafts(dao, alice.id).get(0);
        assertEquals("1", stored.chatId);
        assertEquals("bob", stored.chatName);
        assertEquals("see you at noon", stored.content);

        // The reopened chat shows the text and queues the file again; its own saves keep both.
        ChatActivity reopened = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> ((EditText) reopened.findViewById(R.id.editText)).getText().toString().equals("see you at noon"));
        // Waits for the text, the queued file's preview and a pendingReply before checking the
        // draft.
        waitFor(() -> reopened.findViewById(R.id.attachmentLayout).getVisibility() == View.VISIBLE && reopened.composer.pendingReply != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits until the composer's refreshJob is absent or done before reading the draft back.
        waitFor(() -> reopened.composer.refreshJob == null || reopened.composer.refreshJob.isCompleted());
        stored = drafts(dao, alice.id).get(0);
        assertEquals("see you at noon", stored.content);
        // The stored attachment still holds the GIF's URI as a string.
        assertEquals(gif.toString(), ((DraftAttachment) stored.attachments.get(0)).getUriString());
    }

    /**
     * Loads the first page of up to ten of the account's drafts from offset 0, blocking the
     * calling thread on the suspend DAO method. An interrupt is rethrown unchecked, so the helper
     * can be called inside waitFor conditions.
     */
    private static java.util.List<DraftEntity> drafts(DraftDaoImpl dao, long accountId) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.loadPage(accountId, 10, 0, c));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Always sends a POST with the form as its body, even an empty one, and adds a bearer header
     * only when a token is given; form must not be null. A failing status makes getInputStream
     * throw an IOException.
     */
    private String request(String path, String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Sends a GET with the token; checked exceptions become RuntimeException, so the helper can be
     * called inside waitFor conditions.
     */
    private String get(String path, String token) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
            conn.setRequestProperty("Authorization", "Bearer " + token);
            return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses the body as a JSON object and returns one member as a string; a missing member makes
     * get return null, and the following call then throws.
     */
    private static String field(String json, String name) {
        return JsonParser.parseString(json).getAsJsonObject().get(name).getAsString();
    }
}
