package com.fenbevex.tusky.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;

import com.fenbevex.tusky.db.AppDatabase;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import retrofit2.Retrofit;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.CacheRepository;
import unnamed.ChatMessageDraft;
import unnamed.DelayConstants;
import unnamed.EventHub;
import unnamed.NotificationHelper;
import unnamed.OutboxItem;
import unnamed.OutboxDao;
import unnamed.OutboxEntity;
import unnamed.OutboxSender;
import unnamed.PostEntry;
import unnamed.PostRepository;
import unnamed.PostSendState;
import unnamed.QueuedToot;
import unnamed.SendNotifications;
import unnamed.StatusEditBody;
import unnamed.StatusEditedEvent;
import com.fenbevex.tusky.components.store.StoreCodec;
import unnamed.TootDraft;
import unnamed.Loader;
import unnamed.MisskeyRepository;
import unnamed.PollInfo;
import unnamed.RepositoryFactory;
import unnamed.ScheduledDraftRequest;
import unnamed.Software;
import unnamed.SendResult;
import unnamed.TootRetryCoroutine;
import unnamed.WorkScheduler;
import unnamed.UniqueWorkPolicy;

/**
 * Posts what TuskyHelpers' send intents hand it: a status under "toot" or a chat message under
 * "chatmsg", one at a time, through the app's Retrofit client, each as its outbox row's account (for
 * a status the one an "account_id" names, else the active one; the draft's for a chat message): its
 * instance in the "domain" header, which the client's interceptor sends it to, and its token. The service stops once its last
 * request is done. Each one waits in the account's outbox (OutboxEntity, kind "status" or "chat",
 * the draft as JSON) while it is sent, leaves it once posted and stays there "failed" otherwise;
 * an "outbox_id" (OutboxActivity's resend) sends such a row again, and a "cancel_outbox" (its cancel) takes a row
 * out of the outbox unsent, stopping its request if it is being sent. A failed send queues the outbox's resume
 * (OutboxResumeWorker, through WorkScheduler) and shows the outbox notice
 * (NotificationHelper.showFailedNotification), whose tap opens the account's outbox; a later sent try takes it away.
 */
public final class SendTootService extends Service implements KoinComponent {
    private static final String TAG = "SendTootService";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The last start's id, which a finished retrying send stops the service under. */
    private volatile int lastStartId;

    /** Posts the retrying send (TootRetryCoroutine's kind 1) has under way, each a QueuedToot, by notification id. */
    public final ConcurrentHashMap<Integer, Object> pendingPosts = new ConcurrentHashMap<>();

    /** Their sends in progress (Jobs), by the same id. */
    public final ConcurrentHashMap<Integer, Object> pendingJobs = new ConcurrentHashMap<>();

    /** What each of them is doing (PostEntry), by the same id. */
    public final ConcurrentHashMap<Integer, Object> postStates = new ConcurrentHashMap<>();

    /** What submits them: the app's PostRepository. */
    public final Lazy<PostRepository> postSender = LazyKt.lazy(() -> (PostRepository) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(PostRepository.class), null, null));

    /** The outbox's store (resendAll marks its entries pending again). */
    public final Lazy<OutboxSender> storage = LazyKt.lazy(() -> (OutboxSender) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(OutboxSender.class), null, null));

    /** Queues the outbox's resume (resendAll's). */
    public final Lazy<WorkScheduler> scheduler = LazyKt.lazy(() -> (WorkScheduler) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(WorkScheduler.class), null, null));

    /** Runs a retry once its delay is over. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    private final CoroutineScope sendScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TootDraft toot = intent == null ? null : intent.getParcelableExtra("toot");
        ChatMessageDraft message = intent == null ? null : intent.getParcelableExtra("chatmsg");
        String outboxId = intent == null ? null : intent.getStringExtra("outbox_id");
        long accountId = intent == null ? -1L : intent.getLongExtra("account_id", -1L);
        String cancelId = intent == null ? null : intent.getStringExtra("cancel_outbox");
        lastStartId = startId;
        if (cancelId != null) {
            // Not behind the send in progress, which may be the one to stop.
            new Thread(() -> cancel(cancelId)).start();
        }
        executor.execute(() -> {
            try {
                if (toot != null) {
                    send(queue("status", GSON.toJson(toot), accountId != -1L ? accountId : accounts().activeAccount.id));
                }
                if (message != null) {
                    send(queue("chat", GSON.toJson(message), message.accountId));
                }
                if (outboxId != null) {
                    send(outbox().findBlocking(outboxId));
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    public NotificationManager notificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void setPostState(int id, PostSendState state) {
        postStates.put(id, new PostEntry(state));
    }

    /** Sends the post [id] again, counting the try (ServiceTask's kind 5, once a retry's delay is over). */
    public void retryPost(int id) {
        QueuedToot post = (QueuedToot) pendingPosts.computeIfPresent(id, (key, queued) -> ((QueuedToot) queued).nextTry());
        if (post != null) {
            pendingJobs.put(id, BuildersKt.launch(sendScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TootRetryCoroutine(this, post, id, null, (byte) 1).invoke(scope, continuation)));
        }
    }

    /**
     * The result of the post [id]'s send (DraftLoader's kind 1), handled as the retrying send handles its
     * own (TootRetryCoroutine's kind 1): a retry later, a failure once out of tries, else the post's end.
     */
    public void handleSendResult(int id, SendResult result) {
        Object post = pendingPosts.get(id);
        if (post != null) {
            TootRetryCoroutine handler = new TootRetryCoroutine(this, post, id, null, (byte) 1);
            handler.setResumed(true);
            handler.u(result);
        }
    }

    /** The posts that ran out of tries stay failed in the outbox, each with its outbox notice. */
    public void notifyFailed(List<?> posts, Integer code) {
        for (Object post : posts) {
            QueuedToot toot = (QueuedToot) post;
            Log.w(TAG, "sending " + toot.getSource() + " failed" + (code == null ? "" : " (HTTP " + code + ")"));
            outbox().setStateBlocking(toot.getSource(), "failed");
            SendNotifications.INSTANCE.showFailed(this, toot.getRequest());
        }
    }

    /** A retrying send ended: with none left the service stops (unless started again since). */
    public void onPostFinished() {
        if (pendingPosts.isEmpty()) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    private static final Gson GSON = new Gson();

    private static OutboxDao outbox() {
        return ((AppDatabase) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(AppDatabase.class), null, null)).outboxDao();
    }

    private static AccountManager accounts() {
        return (AccountManager) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(AccountManager.class), null, null);
    }

    private static OutboxEntity queue(String kind, String payload, long accountId) {
        OutboxEntity entry = new OutboxEntity(UUID.randomUUID().toString(), accountId, kind, payload, "pending", System.currentTimeMillis(), null, null);
        outbox().insertBlocking(entry);
        return entry;
    }

    /** Requests of the entries being sent, by entry id, for a cancel to stop. */
    private static final ConcurrentHashMap<String, Call> SENDING = new ConcurrentHashMap<>();

    /** Takes an entry out of the outbox unsent: its row, its failed notice and its request in flight. */
    private static void cancel(String id) {
        OutboxEntity entry = outbox().findBlocking(id);
        if (entry == null) {
            return;
        }
        outbox().deleteBlocking(id);
        Call call = SENDING.get(id);
        if (call != null) {
            call.cancel();
        }
        NotificationHelper.cancelOutboxNotification((Context) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Context.class), null, null), outboxItem(entry));
    }

    /** Sends an outbox entry (also FetchService's retry): null once posted, else the error. */
    public static IOException send(OutboxEntity entry) {
        // A cancelled entry is not sent.
        if (entry == null || outbox().findBlocking(entry.id) == null) {
            return null;
        }
        outbox().setStateBlocking(entry.id, "sending");
        try {
            TootDraft toot = entry.kind.equals("chat") ? null : GSON.fromJson(entry.payload, TootDraft.class);
            Request request = toot == null ? chatMessageRequest(GSON.fromJson(entry.payload, ChatMessageDraft.class)) : statusRequest(toot);
            Account account = accounts().getAccountById(entry.accountId);
            // A Misskey account's post goes out as a note, its edit as the note's.
            String answer = toot != null && account.serverType == Software.MISSKEY ? note(entry.id, toot, account) : post(entry.id, request.newBuilder().header("domain", account.domain).header("Authorization", "Bearer " + account.accessToken).build());
            if (toot != null && toot.statusId != null) {
                edited(entry.accountId, answer);
            }
            outbox().deleteBlocking(entry.id);
            // A notice of an earlier failed try of this entry goes with it.
            NotificationHelper.cancelOutboxNotification((Context) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Context.class), null, null), outboxItem(entry));
            return null;
        } catch (IOException e) {
            // Cancelled while it was sent: the entry is gone, nothing failed.
            if (outbox().findBlocking(entry.id) == null) {
                return null;
            }
            Log.w(TAG, "sending failed", e);
            outbox().setStateBlocking(entry.id, "failed");
            NotificationHelper.showFailedNotification((Context) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Context.class), null, null), outboxItem(entry));
            // After the first retry's delay (TootRetryCoroutine's), unless a resume is queued already.
            ((WorkScheduler) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(WorkScheduler.class), null, null)).schedule(DelayConstants.TIMEOUT_MS, UniqueWorkPolicy.KEEP);
            return e;
        }
    }

    /** The entry as the outbox notice reads it: its draft's text and attachments. */
    private static OutboxItem outboxItem(OutboxEntity entry) {
        if (entry.kind.equals("chat")) {
            ChatMessageDraft message = GSON.fromJson(entry.payload, ChatMessageDraft.class);
            return OutboxItem.of(entry, message.content, message.attachment == null ? Collections.emptyList() : Collections.singletonList(message.attachment));
        }
        TootDraft toot = GSON.fromJson(entry.payload, TootDraft.class);
        return OutboxItem.of(entry, toot.text, toot.attachments);
    }

    private static Retrofit retrofit() {
        return (Retrofit) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Retrofit.class), null, null);
    }

    private static Request statusRequest(TootDraft draft) {
        FormBody.Builder form = new FormBody.Builder().add("status", draft.text == null ? "" : draft.text);
        if (draft.spoilerText != null && !draft.spoilerText.isEmpty()) {
            form.add("spoiler_text", draft.spoilerText);
        }
        if (draft.visibility != null) {
            form.add("visibility", draft.visibility);
        }
        form.add("sensitive", String.valueOf(draft.sensitive));
        if (draft.inReplyToId != null) {
            form.add("in_reply_to_id", draft.inReplyToId);
        }
        if (draft.attachments != null) {
            for (Attachment attachment : draft.attachments) {
                form.add("media_ids[]", attachment.getId());
            }
        }
        // The poll as Mastodon's form takes it: its choices, its duration in seconds and whether several may be chosen.
        if (draft.poll != null) {
            for (String option : draft.poll.getOptions()) {
                form.add("poll[options][]", option);
            }
            form.add("poll[expires_in]", String.valueOf(draft.poll.getExpiresIn()));
            form.add("poll[multiple]", String.valueOf(draft.poll.getMultiple()));
        }
        // A time picked in compose: the server keeps the status as scheduled and publishes it then.
        if (draft.scheduledAt != null) {
            form.add("scheduled_at", draft.scheduledAt);
        }
        if (draft.language != null) {
            form.add("language", draft.language);
        }
        // An edit (ComposeDraft.statusId) replaces the status' text, warning and media with the draft's.
        if (draft.statusId != null) {
            return new Request.Builder().url(retrofit().baseUrl().resolve("api/v1/statuses/" + draft.statusId)).put(form.build()).build();
        }
        return new Request.Builder().url(retrofit().baseUrl().resolve("api/v1/statuses")).post(form.build()).build();
    }

    private static Request chatMessageRequest(ChatMessageDraft draft) {
        FormBody.Builder form = new FormBody.Builder().add("content", draft.content == null ? "" : draft.content);
        if (draft.attachment != null) {
            form.add("media_id", draft.attachment.getId());
        }
        return new Request.Builder().url(retrofit().baseUrl().resolve("api/v1/pleroma/chats/" + draft.chatId + "/messages")).post(form.build()).build();
    }

    /** Posts the draft as a note of the account's Misskey server (Loader.createNote: notes/create, or a scheduled note draft), or edits the note. */
    private static String note(String key, TootDraft draft, Account account) throws IOException {
        MisskeyRepository misskey = ((RepositoryFactory) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(RepositoryFactory.class), null, null)).createMisskeyRepository(account);
        List<String> mediaIds = new ArrayList<>();
        if (draft.attachments != null) {
            for (Attachment attachment : draft.attachments) {
                mediaIds.add(attachment.getId());
            }
        }
        // An edit goes through the account's ApiService (MisskeyRepository.editStatus: notes/edit), its answer the post as edited.
        if (draft.statusId != null) {
            StatusEditBody edit = new StatusEditBody(draft.text == null ? "" : draft.text, draft.spoilerText == null ? "" : draft.spoilerText, draft.sensitive, mediaIds, draft.poll, draft.language, null, null, null, null, null);
            try {
                return new StoreCodec().gson.toJson(BuildersKt.<Status>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> misskey.editStatus(draft.statusId, edit, continuation)));
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            } catch (retrofit2.HttpException e) {
                throw new IOException("HTTP " + e.code() + " for notes/edit");
            }
        }
        PollInfo poll = draft.poll == null ? null : new PollInfo(draft.poll.getOptions(), draft.poll.getExpiresIn(), draft.poll.getMultiple(), null);
        ScheduledDraftRequest request = new ScheduledDraftRequest(draft.text, draft.spoilerText, draft.visibility, draft.inReplyToId, mediaIds, poll, draft.scheduledAt, draft.sensitive, null);
        retrofit2.Response<?> answer;
        try {
            answer = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new Loader(misskey.getAdapter()).createNote(key, request, continuation));
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }
        if (!answer.isSuccessful()) {
            throw new IOException("HTTP " + answer.code() + " for notes/create");
        }
        return null;
    }

    /** The server's answer to the request, once it succeeded. */
    private static String post(String entryId, Request request) throws IOException {
        Call call = retrofit().callFactory().newCall(request);
        SENDING.put(entryId, call);
        // Cancelled between send's check and the registration above: the cancel found no call to stop.
        if (outbox().findBlocking(entryId) == null) {
            call.cancel();
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url().encodedPath());
            }
            return response.body().string();
        } finally {
            SENDING.remove(entryId);
        }
    }

    /**
     * An edit's answer, the post as edited: the cache keeps it (the stream's edit does so, StreamingManager's
     * StatusFilterCoroutine), so the timeline's rows show it, and its StatusEditedEvent goes out (PostRepository.finishSuccess).
     */
    private static void edited(long accountId, String answer) {
        CacheRepository cache = (CacheRepository) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(CacheRepository.class), null, null);
        Status status = cache.getStore().deserializeStatus(answer);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    cache.updateStatusCache(accountId, status.getId(), System.currentTimeMillis(), stored -> status, continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ((EventHub) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(EventHub.class), null, null)).dispatch(new StatusEditedEvent(status));
    }
}
