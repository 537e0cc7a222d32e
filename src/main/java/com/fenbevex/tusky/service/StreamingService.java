/*
 * Runs a foreground Android service that keeps one WebSocket open for each selected account and
 * turns incoming stream messages into notifications, which it processes through blocking tasks.
 * onStartCommand builds the persistent status notification and hands the account list to
 * updateStreams. updateStreams compares that list with the open and pending streams, closes the
 * streams that were dropped and opens new or changed ones through startStream. Socket failures
 * come back through onStreamFailure, which schedules reconnects on the main-thread Handler and
 * stops the whole service once every pending account has reached the failure limit. All
 * per-account state lives in maps keyed by account id, and releaseResources resets all of it,
 * unregisters the network callback and removes the notification.
 */
package com.fenbevex.tusky.service;

import unnamed.CoroutineLauncher;
import org.koin.core.component.KoinComponent;
import kotlinx.coroutines.CoroutineScope;
import kotlin.LazyKt;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.fenbevex.tusky.entity.StreamEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import social.ree.chudsky.R;
import unnamed.AccountManager;
import unnamed.ServerInfoRepository;
import unnamed.Software;
import unnamed.Account;
import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.MisskeyNotification;
import okhttp3.WebSocket;
import unnamed.CollectionUtils;
import unnamed.CollectionUtils2;
import kotlin.collections.CollectionsKt;
import unnamed.Coroutines;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.Defaults2;
import unnamed.DependencyFactory;
import unnamed.DiffCallback2;
import unnamed.DrawerUtils;
import unnamed.EmptyList;
import unnamed.EmptyHolder;
import unnamed.EmptySets;
import unnamed.ExceptionHelper;
import okhttp3.OkHttpClient;
import unnamed.LocaleUtils;
import unnamed.ImageTransitionFactory;
import kotlinx.coroutines.Dispatchers;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LogoutHelper;
import unnamed.MainDispatcherLoader;
import timber.log.Timber;
import unnamed.MiscUtils;
import unnamed.MisskeyStreamFactory;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;
import unnamed.NetworkCallbackDispatcher;
import unnamed.NotificationPresenter;
import unnamed.NotificationRecoveryStore;
import unnamed.NotificationTask;
import unnamed.PreferenceHelper;
import unnamed.ReconnectTask;
import unnamed.ResultCache;
import unnamed.ServiceLogTag;
import unnamed.SettingsUtils;
import unnamed.SetUtils;
import unnamed.StreamingListener;
import unnamed.StreamingRetryTask;
import unnamed.StreamingServiceProvider;
import unnamed.SubscriptionEntry;
import unnamed.TextCompat;
import unnamed.TokenFetchTask;
import unnamed.UpdateCheckTask;
import com.google.gson.reflect.TypeToken;
import kotlin.Lazy;

public final class StreamingService extends Service implements KoinComponent {

    public static final ServiceLogTag Companion;

    // Number of failures in a row after which an account's stream is given up.
    private static final int reconnectLimit = 12;

    // Time since the subscription's recorded timestamp after which an account's failure count
    // is reset on a new failure.
    private static final long failureWindowMillis = 120000;

    // Delay before the network timeout task runs when no network is available.
    private static final long networkGivesUpInterval = 1800000L;

    // Gson instance used to parse stream payloads.
    public final Lazy gson;

    /**
     * Each dependency below is created on first use; the constructor wires them all with
     * synchronized lazy initialisation, so the first access from any thread builds exactly one
     * instance.
     */
    public final Lazy accountManager;
    public final Lazy accountDatabase;
    public final Lazy accountsProvider;
    public final Lazy dependencyProvider;
    public final Lazy httpClient;
    public final Lazy misskeyClient;

    public final Lazy mastodonMapper;
    public final Lazy notificationHelper;
    /**
     * Typed unlike its neighbours; nothing in this class reads it.
     */
    public final Lazy<NotificationPresenter> cacheHelper;
    public final Lazy timelineCache;
    public final Lazy apiProvider;

    public final Lazy apiClient;

    // State
    public final Handler mainHandler;
    /**
     * Main-thread scope built on a supervisor job, so a failing child coroutine does not cancel
     * its siblings; onDestroy cancels it before releasing resources.
     */
    public final CoroutineScope serviceScope;
    public final CoroutineDispatcher ioDispatcher;
    /**
     * Ids of accounts whose stream reached reconnectLimit in onStreamFailure. updateStreams
     * removes an id when that account is dropped or restarted, and releaseResources empties the
     * set. The field is static and volatile, so each update assigns a new set instead of mutating
     * the old one.
     */
    public static volatile Set activeStreamIds = EmptySets.INSTANCE;
    /**
     * Snapshot of the account ids from the most recent updateStreams call, published only after
     * all of those streams have been started or kept.
     */
    public static volatile Set activeAccountIds = EmptySets.INSTANCE;
    /**
     * One entry per account whose socket is currently registered. onStreamFailure compares the
     * socket in the entry with the failing one, so replacing an entry makes callbacks from the old
     * socket no-ops.
     */
    public final LinkedHashMap<Long, SubscriptionEntry> activeSubscriptions = new LinkedHashMap<>();
    /**
     * Accounts the service has been asked to stream, including those that are waiting for a
     * reconnect and have no subscription entry.
     */
    public final LinkedHashMap<Long, Account> pendingStreams = new LinkedHashMap<>();
    /**
     * Consecutive failure count per account. It is reset when the account's domain or token
     * changes, when the last connection is older than failureWindowMillis, or when the account is
     * dropped.
     */
    public final LinkedHashMap<Long, Integer> failureCounts = new LinkedHashMap<>();
    /**
     * Pending delayed reconnect per account, kept so the task can be removed from mainHandler
     * before a fresh start or a stop.
     */
    public final LinkedHashMap<Long, Runnable> reconnectTasks = new LinkedHashMap<>();
    public final LinkedHashSet<Long> stoppedIds = new LinkedHashSet<>();
    public final LinkedHashSet<Long> ignoredIds = new LinkedHashSet<>();
    /**
     * Accounts that have already used their single fallback from a retry connection to a fresh one
     * after a 400 or 401 close; nothing in this class removes ids from it.
     */
    public final LinkedHashSet<Long> retriedIds = new LinkedHashSet<>();
    /**
     * Locales used when the notification was last built, compared in onConfigurationChanged to
     * decide whether the text must be rebuilt.
     */
    public LocaleList lastLocales;
    public boolean streamingActive;
    public boolean streamsActive = true;
    /**
     * Both tasks are posted to and removed from mainHandler; stopAllStreams removes the first, and
     * updateStreams posts the second when no network is active.
     */
    public final StreamingRetryTask reconnectRunnable = new StreamingRetryTask(this, (byte) 0);
    public final StreamingRetryTask networkTimeoutRunnable = new StreamingRetryTask(this, (byte) 1);
    public final Lazy notificationManager;
    public final Lazy connectivityManager;
    /**
     * Non-null while a default-network callback is registered. Together with a null activeNetwork
     * it means "offline", and in that state startStream and onStreamFailure skip connecting.
     */
    public NetworkCallbackDispatcher networkCallback;
    /**
     * Network read when the callback was registered; null means no network was available at that
     * time.
     */
    public Network activeNetwork;

    /**
     * Returns null, so clients cannot bind to the service; it is driven only through start
     * commands.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Waits for BackgroundTaskDispatcher (kind 8, collecting the event hub with HostEventCollector):
        // CoroutineLauncher.launch(serviceScope, null, null, new BackgroundTaskDispatcher((byte) 8, null, this), 3);
    }

    /**
     * The scope is cancelled first so that no running coroutine touches the maps while
     * releaseResources clears them.
     */
    @Override
    public final void onDestroy() {
        Coroutines.cancel(serviceScope);
        releaseResources();
        super.onDestroy();
    }

    /**
     * Rebuilds the streaming notification when the locale changes, so its title and description
     * follow the new language.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context localeContext = LocaleUtils.localizedContext(this);
        LocaleList localeList = localeContext.getResources().getConfiguration().getLocales();
        LocaleList localeList2 = lastLocales;
        // buildNotification stores the locales it used in lastLocales, so repeated configuration
        // changes with the same locales do not post the notification again.
        if (!localeList.equals(localeList2)) {
            LinkedHashMap<Long, Account> streamMap = pendingStreams;
            Collection<Account> values = streamMap.values();
            // With no accounts the notification is left alone; posting it would bring back an
            // empty streaming notification.
            if (!values.isEmpty()) {
                ((NotificationManager) notificationManager.getValue()).notify(1337, buildNotification(CollectionUtils.toList(streamMap.values())));
            }
        }
    }

    /**
     * Decides the account list, puts the service in the foreground, then updates the streams. A
     * "stop_streaming" extra forces an empty list, which leads to a full release and
     * stopSelfResult. Return 2 is used on every stop path and 1 when streaming continues.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        List accounts;
        if (intent != null && intent.getBooleanExtra("stop_streaming", false)) {
            accounts = EmptyList.INSTANCE;
        } else {
            accounts = ServiceLogTag.streamingAccounts((AccountManager) accountManager.getValue(),
                    (ServerInfoRepository) accountDatabase.getValue());
        }
        try {
            Notification notification = buildNotification(accounts);
            // From API 26 the service must call startForeground, even with an empty list. Before
            // that, the notification is only posted when there is something to show.
            if (Build.VERSION.SDK_INT >= 26) {
                startForeground(1337, notification);
            } else if (!accounts.isEmpty()) {
                ((NotificationManager) notificationManager.getValue()).notify(1337, notification);
            }
        } catch (IllegalStateException e) {
            // Other IllegalStateExceptions are rethrown. Only the case the helper recognises on
            // API 31 and later is absorbed, and it becomes a stop instead of a crash.
            if (Build.VERSION.SDK_INT < 31 || !ExceptionHelper.isForegroundStartNotAllowed(e)) {
                throw e;
            }
            // With nothing to stream, the release is tied to this startId; otherwise stopStreaming
            // does the full shutdown.
            if (accounts.isEmpty()) {
                releaseResources();
                stopSelfResult(startId);
            } else {
                EmptyHolder.logger.getClass();
                stopStreaming();
            }
            return 2;
        }
        if (accounts.isEmpty()) {
            EmptyHolder.logger.getClass();
            releaseResources();
            stopSelfResult(startId);
            return 2;
        }
        // A null intent is what Android delivers when it restarts a killed sticky service; in that
        // case every requested id is first added to stoppedIds.
        if (intent == null) {
            Collection accountsIterator = accounts;
            ArrayList stoppedAccountIds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(accountsIterator, 10));
            Iterator startIterator = accountsIterator.iterator();
            while (startIterator.hasNext()) {
                stoppedAccountIds.add(((Account) startIterator.next()).id);
            }
            stoppedIds.addAll(stoppedAccountIds);
        }
        // Set before updateStreams because releaseResources clears this flag on each stop.
        streamsActive = true;
        updateStreams(accounts);
        fetchMissingTokens(accounts);
        return 1;
    }

    /**
     * Platform callback for a foreground-service time limit; the service answers with a full stop
     * instead of trying to keep running.
     */
    @Override
    public final void onTimeout(int startId, int timeoutId) {
        stopStreaming();
    }

    /** Whether the account has a stream open or waiting to open. */
    public static boolean isActive(long accountId) {
        return activeAccountIds.contains(accountId);
    }

    /**
     * Uses a retry connection only when the account is not in ignoredIds and
     * ServiceLogTag.shouldResume accepts its access token; otherwise the connection is fresh.
     * onStreamFailure may later fall back from retry to fresh.
     */
    public static void beginStream(StreamingService beginStreaming, Account account) {
        beginStreaming.startStream(account, !beginStreaming.ignoredIds.contains(account.id) && ServiceLogTag.shouldResume(account.accessToken));
    }

    /**
     * Every call also records the current locales in lastLocales, which onConfigurationChanged
     * depends on.
     */
    public final Notification buildNotification(List<? extends Account> accountList) {
        // The channel is created before the builder uses the "streaming" channel id, because on
        // API 26 and later a notification on a missing channel is not shown.
        ServiceLogTag.createNotificationChannel(this);
        Context localizedContext = LocaleUtils.localizedContext(this);
        lastLocales = localizedContext.getResources().getConfiguration().getLocales();
        TextCompat builder = new TextCompat(this, "streaming");
        builder.notification.icon = R.drawable.ic_notify;
        builder.contentTitle = TextCompat.limitCharSequenceLength(localizedContext.getString(R.string.streaming_notification_name));
        builder.setFlag(2, true);
        builder.silent = true;
        builder.priority = -2;
        builder.color = getColor(R.color.tusky_blue);
        SharedPreferences defaultPreferences = getSharedPreferences(PreferenceHelper.preferencesName(this), 0);
        // The account lines are added only when the user has not hidden them and the list is not
        // empty. The description is followed by each account, rendered by the transform, with a
        // newline before each one. For two accounts: description, newline, first, newline, second.
        if (!defaultPreferences.getBoolean("hideLiveNotifDesc", false) && !accountList.isEmpty()) {
            String descriptionTemplate = localizedContext.getString(R.string.streaming_notification_description);
            builder.contentText = TextCompat.limitCharSequenceLength(descriptionTemplate + CollectionUtils.joinToString(accountList, "\n", "\n", null, new ImageTransitionFactory((byte) 1), 28));
        }
        Notification streamingNotification = builder.build();
        return streamingNotification;
    }

    /**
     * Despite the local names, it collects each account's domain and keeps only the distinct ones.
     * It then launches one IO coroutine that fetches data for the domains that have no cached
     * capabilities. Example: domains a, a, b with b already cached leads to a task for [a] only.
     */
    public final void fetchMissingTokens(List<? extends Account> accountList) {
        Collection mapIterator = (Collection) accountList;
        ArrayList accountIds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(mapIterator, 10));
        Iterator iterator = mapIterator.iterator();
        while (iterator.hasNext()) {
            accountIds.add(((Account) iterator.next()).domain);
        }
        // Going through a hash set removes duplicates, so the order of the domains passed to the
        // task is not the order of the accounts.
        Iterable distinctAccountIds = CollectionUtils.toList(CollectionUtils.toHashSet(accountIds));
        Iterable accountIdsIterator = distinctAccountIds;
        ArrayList accountsWithoutTokens = new ArrayList<>();
        Iterator filterIterator = accountIdsIterator.iterator();
        while (filterIterator.hasNext()) {
            Object accountId = filterIterator.next();
            if (((ServerInfoRepository) accountDatabase.getValue()).getCachedCapabilities((String) accountId) == null) {
                accountsWithoutTokens.add(accountId);
            }
        }
        // Returns before launching when every domain is cached, so no coroutine is started
        // needlessly.
        if (accountsWithoutTokens.isEmpty()) {
            return;
        }
        CoroutineLauncher.launch(serviceScope, ioDispatcher, null, new TokenFetchTask((byte) 17, null, accountsWithoutTokens, this), 2);
    }

    /**
     * Replaces whatever connection this account has. It cancels a pending reconnect, closes the
     * old socket with the WebSocket normal-closure code 1000, resets the account's cached timeline
     * state, and only then opens a new socket.
     */
    public final void startStream(Account account, boolean isRetry) {
        long accountId = account.id;
        Runnable reconnectTask = reconnectTasks.remove(Long.valueOf(accountId));
        if (reconnectTask != null) {
            mainHandler.removeCallbacks(reconnectTask);
        }
        SubscriptionEntry entry = activeSubscriptions.remove(Long.valueOf(accountId));
        if (entry != null) {
            entry.webSocket.close(1000, null);
        }
        ((NotificationRecoveryStore) timelineCache.getValue()).reset(account);
        stoppedIds.add(Long.valueOf(accountId));
        // Offline, the account keeps its pending entry but gets no subscription entry, so no
        // socket is registered.
        if (networkCallback != null && activeNetwork == null) {
            return;
        }
        WebSocket webSocket;
        // Misskey servers get a connection built by the dedicated factory with the shared channel
        // list. Other servers get a plain OkHttp WebSocket on the "user:notification" stream. Both
        // paths use the same listener type, which reports back by account id.
        if (account.serverType == Software.MISSKEY) {
            webSocket = ((MisskeyStreamFactory) misskeyClient.getValue()).connect((OkHttpClient) apiClient.getValue(), AppHelpers2.createStreamingRequest(account, isRetry), AppUtils.listOf(AppHelpers2.streamChannels()), new StreamingListener(accountId, this, account));
        } else {
            webSocket = ((OkHttpClient) apiClient.getValue()).newWebSocket(ServiceLogTag.buildRequest(account, isRetry, "user:notification"), new StreamingListener(accountId, this, account));
        }
        // Storing domain, token and the retry flag lets updateStreams tell whether a later account
        // object still matches this socket, and lets onStreamFailure choose the fallback.
        activeSubscriptions.put(Long.valueOf(accountId), new SubscriptionEntry(webSocket, account.domain, account.accessToken, isRetry));
    }

    /**
     * Tears down every connection without touching pendingStreams, so the same accounts can be
     * started again later.
     */
    public final void stopAllStreams() {
        for (Runnable value : reconnectTasks.values()) {
            mainHandler.removeCallbacks(value);
        }
        reconnectTasks.clear();
        stoppedIds.addAll((Collection) pendingStreams.keySet());
        Iterator accountMap = pendingStreams.values().iterator();
        while (accountMap.hasNext()) {
            ((NotificationRecoveryStore) timelineCache.getValue()).reset((Account) accountMap.next());
        }
        // The entries are copied and the map is cleared before cancelling. Failure callbacks
        // caused by cancel() then find no entry in onStreamFailure and return at once instead of
        // scheduling reconnects.
        Iterable subscriptions = CollectionUtils.toList(activeSubscriptions.values());
        activeSubscriptions.clear();
        Iterator cancelIterator = subscriptions.iterator();
        while (cancelIterator.hasNext()) {
            ((SubscriptionEntry) cancelIterator.next()).webSocket.cancel();
        }
        streamingActive = false;
        mainHandler.removeCallbacks(reconnectRunnable);
    }

    /**
     * Runs on the caller's thread and blocks it until each notification task finishes, since every
     * path uses runBlocking.
     */
    public final void handleStreamEvent(Account account, String payload) {
        if (account.serverType != Software.MISSKEY) {
            Gson gson = (Gson) this.gson.getValue();
            StreamEvent streamEvent = (StreamEvent) gson.fromJson(payload, TypeToken.get(StreamEvent.class));
            // Non-Misskey payloads are double-encoded: the outer event carries its notification as
            // a JSON string that is parsed a second time. Other event types are only logged.
            if (streamEvent.getType() == StreamEvent.EventType.NOTIFICATION) {
                Gson gson2 = (Gson) this.gson.getValue();
                String stringPayload = streamEvent.getPayload();
                Object object = gson2.fromJson(stringPayload, TypeToken.get(com.fenbevex.tusky.entity.Notification.class));
                com.fenbevex.tusky.entity.Notification notification = (com.fenbevex.tusky.entity.Notification) object;
                MiscUtils.runBlocking(new NotificationTask(this, account, notification, null, (byte) 20));
            } else {
                Timber.Forest logSink = EmptyHolder.logger;
                Objects.toString(streamEvent.getType());
                logSink.getClass();
            }
            return;
        }
        // A Misskey message may mean an update, a notification, both or neither. The update task
        // runs first, then the notification is built through the mapper and handled only if the
        // conversion produced one.
        MisskeyNotification result = AppHelpers2.parseMessage(payload, (Gson) this.gson.getValue());
        if (result != null) {
            if (result.update() != null) {
                MiscUtils.runBlocking(new UpdateCheckTask((byte) 17, null, account, this));
            }
            com.fenbevex.tusky.entity.Notification notification = AppHelpers2.toNotification(result, account, (ResultCache) mastodonMapper.getValue());
            if (notification != null) {
                MiscUtils.runBlocking(new NotificationTask(this, account, notification, null, (byte) 20));
            }
        }
    }

    /**
     * Handles a closed or failed socket: it ignores stale sockets, makes one fallback attempt on
     * an auth rejection, counts consecutive failures, and either gives up or schedules a
     * reconnect.
     */
    public final void onStreamFailure(long accountId, WebSocket webSocket, Integer code) {
        SubscriptionEntry subscription = activeSubscriptions.get(accountId);
        // Only the socket currently registered for the account may drive recovery; a socket
        // already replaced by startStream is ignored.
        if (subscription == null || subscription.webSocket != webSocket) {
            return;
        }
        activeSubscriptions.remove(Long.valueOf(accountId));
        Account account = pendingStreams.get(accountId);
        // An account no longer pending was dropped by updateStreams, so the failure needs no
        // reconnect.
        if (account == null) {
            return;
        }
        boolean isAuthFailure = (code != null && code == 400) || (code != null && code == 401);
        // A retry connection rejected with HTTP 400 or 401 is reopened fresh right away, without
        // counting a failure, at most once per account.
        if (subscription.isRetry && isAuthFailure && !retriedIds.contains(Long.valueOf(accountId))) {
            retriedIds.add(Long.valueOf(accountId));
            EmptyHolder.logger.getClass();
            startStream(account, false);
            return;
        }
        stoppedIds.add(Long.valueOf(accountId));
        ((NotificationRecoveryStore) timelineCache.getValue()).reset(account);

        Number lastFailureTimestamp = (Number) subscription.connectedAt;
        // A connection that lived for at least failureWindowMillis, two minutes, clears the old
        // count, so this failure counts as attempt 1.
        if (lastFailureTimestamp != null && SystemClock.elapsedRealtime() - lastFailureTimestamp.longValue() >= failureWindowMillis) {
            failureCounts.remove(Long.valueOf(accountId));
        }
        Integer currentFailures = (Integer) failureCounts.get(Long.valueOf(accountId));
        // A missing count counts as 0. Example: with 11 earlier failures inside the window this is
        // attempt 12, which reaches reconnectLimit.
        int currentAttempt = (currentFailures != null ? currentFailures.intValue() : 0) + 1;
        failureCounts.put(Long.valueOf(accountId), Integer.valueOf(currentAttempt));

        if (currentAttempt >= reconnectLimit) {
            EmptyHolder.logger.getClass();
            activeStreamIds = SetUtils.plus(activeStreamIds, Long.valueOf(accountId));
            // The account joins the given-up set. The service keeps running if any pending account
            // is not in that set, and stops only when all of them have given up.
            Set pendingAccountIds = pendingStreams.keySet();
            if (pendingAccountIds == null || !pendingAccountIds.isEmpty()) {
                Iterator streamIterator = pendingAccountIds.iterator();
                while (streamIterator.hasNext()) {
                    if (!activeStreamIds.contains(((Number) streamIterator.next()).longValue())) {
                        boolean debugFlag = LogoutHelper.debugEnabled;
                        // DiffCallback2.notifyStateChanged(this); (waits for notifyStateChanged: no file holds it)
                        streamsActive = true;
                        return;
                    }
                }
            }
            stopStreaming();
            return;
        }
        // While offline no reconnect is scheduled.
        if (networkCallback != null && activeNetwork == null) {
            return;
        }
        ReconnectTask reconnectTask = new ReconnectTask(this, accountId, account, (byte) 0);
        reconnectTasks.put(Long.valueOf(accountId), reconnectTask);
        // The delay comes from the attempt number, and the task is stored so later starts and
        // stops can remove it from mainHandler.
        long reconnectDelay = ServiceLogTag.reconnectDelay(currentAttempt);
        mainHandler.postDelayed(reconnectTask, reconnectDelay);
    }

    /**
     * Full shutdown: all state is released before stopSelf, so any callback that still arrives
     * sees empty maps.
     */
    public final void stopStreaming() {
        releaseResources();
        stopSelf();
        boolean debugFlag = LogoutHelper.debugEnabled;
        // DiffCallback2.notifyStateChanged(this); (waits for notifyStateChanged: no file holds it)
    }

    /**
     * Resets everything except retriedIds and ignoredIds. Sockets are closed with the
     * normal-closure code 1000 before their map is cleared, and both static sets are replaced with
     * the empty set.
     */
    public final void releaseResources() {
        Collection subscriptions = activeSubscriptions.values();
        Iterator terminateIterator = subscriptions.iterator();
        while (terminateIterator.hasNext()) {
            ((SubscriptionEntry) terminateIterator.next()).webSocket.close(1000, null);
        }
        activeSubscriptions.clear();
        pendingStreams.clear();
        activeAccountIds = EmptySets.INSTANCE;
        activeStreamIds = EmptySets.INSTANCE;
        failureCounts.clear();
        reconnectTasks.clear();
        stoppedIds.clear();
        streamingActive = false;
        streamsActive = false;
        // A null token removes every callback and message on mainHandler, covering reconnect tasks
        // as well as both retry runnables.
        mainHandler.removeCallbacksAndMessages(null);
        if (networkCallback != null) {
            // The field is cleared before unregistering, so a failure here still leaves the
            // service treated as having no callback.
            NetworkCallbackDispatcher capturedCallback = networkCallback;
            networkCallback = null;
            activeNetwork = null;
            // Unregistering can throw, for example when the callback is not registered; the
            // exception is only logged so that the notification cleanup below still runs.
            try {
                ((ConnectivityManager) connectivityManager.getValue()).unregisterNetworkCallback(capturedCallback);
            } catch (RuntimeException e) {
                EmptyHolder.logger.getClass();
            }
        }
        // Removes both the foreground state and the notification; the explicit cancel also covers
        // the case before API 26, where it was posted with notify.
        stopForeground(STOP_FOREGROUND_REMOVE);
        ((NotificationManager) notificationManager.getValue()).cancel(1337);
    }

    /**
     * Brings the open streams in line with accountList. Example: streams {1, 2} and a list [2, 3]
     * stop 1, start 3, and keep 2 unless its domain or token changed.
     */
    public final void updateStreams(List<? extends Account> accountList) {
        Collection mapIterator = (Collection) accountList;
        ArrayList accountIds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(mapIterator, 10));
        Iterator iterator = mapIterator.iterator();
        while (iterator.hasNext()) {
            accountIds.add(Long.valueOf(((Account) iterator.next()).id));
        }
        Set updatedAccountIds = CollectionUtils.toSet(accountIds);
        // Accounts that are pending but have no socket, for example those waiting for a reconnect,
        // are included so their scheduled tasks are also cancelled.
        Iterable activeAccountIdsSet = CollectionsKt.union(activeSubscriptions.keySet(), pendingStreams.keySet());
        Iterable accountIdsIterator = activeAccountIdsSet;
        ArrayList accountIdsToStop = new ArrayList<>();
        Iterator filterIterator = accountIdsIterator.iterator();
        while (filterIterator.hasNext()) {
            Object accountId = filterIterator.next();
            if (!updatedAccountIds.contains(((Number) accountId).longValue())) {
                accountIdsToStop.add(accountId);
            }
        }
        // Each dropped account loses all of its state, including any pending reconnect, its
        // socket, its failure count and its given-up mark.
        Iterator stopIterator = accountIdsToStop.iterator();
        while (stopIterator.hasNext()) {
            long accountId2 = ((Number) stopIterator.next()).longValue();
            Runnable reconnectTask = reconnectTasks.remove(Long.valueOf(accountId2));
            if (reconnectTask != null) {
                mainHandler.removeCallbacks(reconnectTask);
            }
            SubscriptionEntry subscription = activeSubscriptions.remove(Long.valueOf(accountId2));
            if (subscription != null) {
                subscription.webSocket.close(1000, null);
            }
            pendingStreams.remove(Long.valueOf(accountId2));
            failureCounts.remove(Long.valueOf(accountId2));
            stoppedIds.remove(Long.valueOf(accountId2));
            activeStreamIds = SetUtils.minus(activeStreamIds, Long.valueOf(accountId2));
        }
        // The network callback is registered only once per run. The active network is read before
        // registering so that startStream knows right away whether the device is offline.
        if (networkCallback == null) {
            NetworkCallbackDispatcher networkHandler = new NetworkCallbackDispatcher(this, (byte) 3);
            try {
                ConnectivityManager connectivityManagerRef = (ConnectivityManager) connectivityManager.getValue();
                activeNetwork = connectivityManagerRef.getActiveNetwork();
                connectivityManagerRef.registerDefaultNetworkCallback(networkHandler);
                networkCallback = networkHandler;
                Network currentNetwork = activeNetwork;
                // With no network, networkTimeoutRunnable is posted to run after
                // networkGivesUpInterval, 1,800,000 ms, which is 30 minutes.
                if (currentNetwork == null) {
                    mainHandler.postDelayed(networkTimeoutRunnable, networkGivesUpInterval);
                }
            } catch (RuntimeException e) {
                // If registration fails, networkCallback stays null, so startStream connects
                // without waiting for a network.
                EmptyHolder.logger.getClass();
                activeNetwork = null;
            }
        }
        Iterator accountsIterator = accountList.iterator();
        while (accountsIterator.hasNext()) {
            Account account = (Account) accountsIterator.next();
            // Every listed account is recorded as pending, even one whose socket is kept.
            pendingStreams.put(account.id, account);
            SubscriptionEntry existingSubscription = activeSubscriptions.get(account.id);
            // A kept socket must match both domain and access token. A pending account without a
            // subscription, such as one waiting to reconnect, is always restarted; startStream
            // then cancels its scheduled reconnect.
            if (existingSubscription != null && DrawerUtils.areEqual(existingSubscription.domain, account.domain) && DrawerUtils.areEqual(existingSubscription.accessToken, account.accessToken)) {
                continue;
            }
            // A new or changed account starts with no failures and outside the given-up set.
            failureCounts.remove(Long.valueOf(account.id));
            activeStreamIds = SetUtils.minus(activeStreamIds, Long.valueOf(account.id));
            beginStream(this, account);
        }
        // Published last, so other classes see the new set only after every stream in it has been
        // handled.
        activeAccountIds = updatedAccountIds;
    }

    /**
     * Only lazy handles and the threading setup are created here; no service or system object is
     * touched before onCreate.
     */
    public StreamingService() {
        super();
        StreamingServiceProvider apiClientProvider = new StreamingServiceProvider(this, (byte) 0);
        this.apiClient = LazyKt.lazy(apiClientProvider);
        // Bound to the main looper, so every reconnect and timeout posted by this class runs on
        // the main thread, which is also where the maps are changed from these tasks.
        this.mainHandler = new Handler(Looper.getMainLooper());
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher mainHandlerRef = Defaults2.DEFAULT;
        // The scope combines the supervisor job with the immediate main dispatcher, so coroutines
        // started from the main thread begin without a further dispatch.
        CoroutineScope scopeWrapper = Coroutines.createScope(supervisorJob.plus(MainDispatcherLoader.mainDispatcher.getImmediate()));
        this.serviceScope = scopeWrapper;
        // Used only for the token fetch launched in fetchMissingTokens.
        ioDispatcher = Dispatchers.getIO();
        StreamingServiceProvider notificationManagerProvider = new StreamingServiceProvider(this, (byte) 1);
        this.notificationManager = LazyKt.lazy(notificationManagerProvider);
        StreamingServiceProvider connectivityManagerProvider = new StreamingServiceProvider(this, (byte) 2);
        this.connectivityManager = LazyKt.lazy(connectivityManagerProvider);
        DependencyFactory dependencyAccumulate = new DependencyFactory(this, (byte) 3);
        LazyMode storeMainHandler = LazyMode.SYNCHRONIZED;
        this.accountsProvider = LazyFactory.lazy(storeMainHandler, dependencyAccumulate);
        this.accountManager = LazyFactory.lazy(storeMainHandler, new DependencyFactory(this, (byte) 4));
        this.accountDatabase = LazyFactory.lazy(storeMainHandler, new DependencyFactory(this, (byte) 5));
        this.gson = LazyFactory.lazy(storeMainHandler, new DependencyFactory(this, (byte) 6));
        this.httpClient = LazyFactory.lazy(storeMainHandler, new DependencyFactory(this, (byte) 7));
        this.notificationHelper = LazyFactory.lazy(storeMainHandler, new DependencyFactory(this, (byte) 8));
        this.timelineCache = LazyFactory.lazy(storeMainHandler, new DependencyFactory(this, (byte) 9));
        this.cacheHelper = LazyFactory.lazy(storeMainHandler, new DependencyFactory(this, (byte) 10));
        this.mastodonMapper = LazyFactory.lazy(storeMainHandler, new DependencyFactory(this, (byte) 11));
        this.apiProvider = LazyFactory.lazy(storeMainHandler, new DependencyFactory(this, (byte) 0));
        this.misskeyClient = LazyFactory.lazy(storeMainHandler, new DependencyFactory(this, (byte) 1));
        this.dependencyProvider = LazyFactory.lazy(storeMainHandler, new DependencyFactory(this, (byte) 2));
    }

    static {
        ServiceLogTag logTag = new ServiceLogTag();
        Companion = logTag;
    }
}
