/*
 * Keeps one live streaming WebSocket open for the active account while activities are started and
 * the live-update preferences, network and server allow it, and routes incoming messages to
 * notifications, the event bus and cache jobs. Activity lifecycle callbacks call updateStreaming,
 * which decides whether to connect, keep or tear down the socket; connect opens either a Misskey
 * or a standard stream, and onStreamClosed schedules delayed reconnects through the main Handler.
 * handleEvent and handleMisskeyEvent turn JSON into events on the bus and, when a cache exists,
 * queue cache jobs on an unbounded channel. streamSocket marks the live socket: disconnect clears
 * it before closing, so onStreamClosed ignores that socket's close.
 */
package unnamed;

import okhttp3.OkHttpClient;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.channels.Channel;
import okhttp3.Request;
import okhttp3.WebSocket;
import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.entity.StreamEvent;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class StreamingManager extends LifecycleListenerBase {
   public final AccountManager streamRepository;
   public final OkHttpClient streamClient;
   public final Gson gson;
   public final EventHub eventBus;
   public final ServerInfoRepository accountStore;
   public final CoroutineScope coroutineScope;
   public final MisskeyStreamFactory misskeyStreamFactory;
   public final PendingUpdate captureTrigger;
   public final SharedPreferences preferences;
   public final ConnectivityManager connectivityManager;
   public final NotificationChannels notificationChannels;
   public final StatusPairsCollector liveEventSink;
   public final NotificationPresenter notificationPresenter;
   public final MainCoroutineDispatcher dispatcher;
   public final CacheRepository cacheRepository;
   /**
    * Wraps streamClient as it is; connect reads the client through getValue for both stream kinds.
    */
   public final Lazy lazyClient;
   public final Handler mainHandler;
   /**
    * Posted by onStreamClosed with a delay, and removed by connect and disconnect so a pending
    * retry does not outlive a manual change.
    */
   public final StreamRunnable reconnectRunnable;
   public final StreamRunnable timeoutRunnable;
   public final Channel eventChannel;
   /**
    * Sent with each pushFilters call; reset to the empty list on disconnect.
    */
   public List pendingFilters;
   /**
    * Number of started activities, raised in onActivityStarted and lowered, never below zero, in
    * onActivityStopped; zero turns live updates off.
    */
   public int startedActivityCount;
   /**
    * Non-null while a default network callback is registered; while it is set, connect waits for
    * activeNetwork.
    */
   public NetworkCallbackDispatcher networkCallback;
   /**
    * Default network seen at registration, or null when there is none or registration failed.
    */
   public Network activeNetwork;
   /**
    * Target to stream for; kept while waiting for a network or between retries, cleared by
    * disconnect or after too many retries.
    */
   public RequestTarget streamRequest;
   public WebSocket streamSocket;
   /**
    * Consecutive reconnect attempts, reset for a new account connection or when the last error is
    * at least two minutes old.
    */
   public int retryCount;
   /**
    * Holds the last domain whose server capabilities were requested, so the fetch starts once per
    * domain.
    */
   public String lastAccountName;
   /**
    * SystemClock.elapsedRealtime milliseconds of the last error, or null; connect, disconnect and
    * onStreamClosed clear it.
    */
   public Long lastErrorTime;

   public StreamingManager(AccountManager streamRepository, OkHttpClient streamClient, Gson gson, EventHub eventBus, ServerInfoRepository accountStore, CoroutineScope coroutineScope, MisskeyStreamFactory misskeyStreamFactory, PendingUpdate captureTrigger, SharedPreferences preferences, ConnectivityManager connectivityManager, NotificationChannels notificationChannels, StatusPairsCollector liveEventSink, NotificationPresenter notificationPresenter, CacheRepository cacheRepository) {
      this.streamRepository = streamRepository;
      this.streamClient = streamClient;
      this.gson = gson;
      this.eventBus = eventBus;
      this.accountStore = accountStore;
      this.coroutineScope = coroutineScope;
      this.misskeyStreamFactory = misskeyStreamFactory;
      this.captureTrigger = captureTrigger;
      this.preferences = preferences;
      this.connectivityManager = connectivityManager;
      this.notificationChannels = notificationChannels;
      this.liveEventSink = liveEventSink;
      this.notificationPresenter = notificationPresenter;
      this.dispatcher = Dispatchers.getMain();
      this.cacheRepository = cacheRepository;
      // ViewModelFactory3 clientFactory = new ViewModelFactory3(this, (byte) 6); (waits for ViewModelFactory3)
      this.lazyClient = LazyKt.lazy(() -> streamClient);
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.reconnectRunnable = new StreamRunnable(this, (byte) 0);
      this.timeoutRunnable = new StreamRunnable(this, (byte) 1);
      this.pendingFilters = KotlinEmptyList.n;
      PreferenceChangeListener4 preferenceListener = new PreferenceChangeListener4(this, (byte) 0);
      // Capacity Integer.MAX_VALUE is the kotlinx unlimited value, so offer does not refuse a
      // cache job for lack of room.
      this.eventChannel = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
      captureTrigger.onCapture = new MethodReferenceAdapter(0, this, StreamingManager.class, "captureSoon", "captureSoon()V", 0, (byte) 1);
      preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
      if (cacheRepository != null) {
         // The SyncCoroutine starts only when a cache exists, the same case in which handleEvent
         // and handleMisskeyEvent offer jobs to eventChannel.
         ug5.v(this.coroutineScope, this.dispatcher, null, new SyncCoroutine(this, cacheRepository, null), 2);
      }
   }

   /** The capture trigger's ids changed (its onCapture): the socket gets the filters again on the main thread. */
   public final void captureSoon() {
      this.mainHandler.post(this::pushFilters);
   }

   /**
    * Sends pendingFilters merged with the trigger's captured ids, but only when the socket also
    * implements FilterListState and a stream request is set. Captured ids are included only when
    * trigger.accountId equals the request's account id; e.g. ids captured for account 5 are
    * dropped while streaming account 7, leaving just pendingFilters.
    */
   public final void pushFilters() {
      WebSocket socket = this.streamSocket;
      FilterListState filterState;
      if (socket instanceof FilterListState) {
         filterState = (FilterListState) socket;
      } else {
         filterState = null;
      }

      if (filterState != null) {
         RequestTarget request = this.streamRequest;
         if (request != null) {
            Account account = request.account;
            List filters = this.pendingFilters;
            long accountId = account.id;
            PendingUpdate trigger = this.captureTrigger;
            Long capturedAccountId = trigger.accountId;
            // captured ids only belong to the account they were captured for
            ArrayList merged = CollectionFunctions.p0(filters, capturedAccountId == null || accountId != capturedAccountId.longValue() ? KotlinEmptyList.n : CollectionFunctions.E0(trigger.capturedIds));
            filterState.setResults(merged);
         }
      }
   }

   /**
    * Records the target first, so streamRequest still names it when this call returns early
    * without a socket. Misskey accounts go through misskeyStreamFactory with an empty list; every
    * other server type opens a plain WebSocket on the "user" stream, both with a
    * StreamingSocketListener bound to the account and this manager.
    */
   public final void connect(RequestTarget target) {
      // A direct connect supersedes any scheduled retry.
      this.mainHandler.removeCallbacks(this.reconnectRunnable);
      this.lastErrorTime = null;
      this.streamRequest = target;
      // a registered callback without an active network means waiting for connectivity
      if (this.networkCallback != null && this.activeNetwork == null) {
         return;
      }
      Account account = target.account;
      boolean headerAuth = target.headerAuth;
      Software serverType = account.serverType;
      Software misskey = Software.MISSKEY;
      Lazy client = this.lazyClient;
      WebSocket socket;
      if (serverType == misskey) {
         OkHttpClient value = (OkHttpClient) client.getValue();
         Request request = AppHelpers2.createStreamingRequest(account, headerAuth);
         StreamingSocketListener listener = new StreamingSocketListener(account, this);
         socket = this.misskeyStreamFactory.connect(value, request, KotlinEmptyList.n, listener);
      } else {
         OkHttpClient value = (OkHttpClient) client.getValue();
         socket = value.newWebSocket(ServiceLogTag.buildRequest(account, headerAuth, "user"), new StreamingSocketListener(account, this));
      }
      this.streamSocket = socket;
   }

   /**
    * cancel true drops the socket at once with cancel; false closes it with the normal close code
    * 1000.
    */
   public final void disconnect(boolean cancel) {
      StreamRunnable reconnect = this.reconnectRunnable;
      Handler handler = this.mainHandler;
      handler.removeCallbacks(reconnect);
      handler.removeCallbacks(this.timeoutRunnable);
      WebSocket socket = this.streamSocket;
      // Cleared before closing, so the close callback for this socket no longer matches
      // streamSocket and onStreamClosed schedules no reconnect.
      this.streamSocket = null;
      this.lastErrorTime = null;
      if (cancel) {
         if (socket != null) {
            socket.cancel();
         }
      } else if (socket != null) {
         socket.close(1000, null);
      }

      // With no request left, neither pushFilters nor onStreamClosed acts on a stale target.
      this.streamRequest = null;
      this.pendingFilters = KotlinEmptyList.n;
   }

   /**
    * The switch works on StreamEvent.EventType's names. Deletes and edits always reach the bus. The cache jobs for them are queued only when a
    * cache exists.
    */
   public final void handleEvent(Account account, String json) {
      Gson gson = this.gson;
      // The whole message is read as a StreamEvent; its payload is parsed again below according to
      // the type.
      StreamEvent event = (StreamEvent) gson.fromJson(json, TypeToken.get(StreamEvent.class));
      long accountId = account.id;
      StreamEvent.EventType type = event.getType();
      Channel channel = this.eventChannel;
      // Stamp given to cache jobs when there is no cache.
      long fallbackId = 0L;
      CacheRepository cache = this.cacheRepository;
      switch (type) {
         case UPDATE:
            // New statuses and notifications go only to the presenter, and only while its settings
            // are enabled; nothing reaches the bus or the cache for them.
            if (this.notificationPresenter.settings.isEnabled()) {
               Object status = gson.fromJson(event.getPayload(), TypeToken.get(Status.class));
               this.notificationPresenter.showStatus((Status) status);
            }
            break;
         case NOTIFICATION:
            if (this.notificationPresenter.settings.isEnabled()) {
               Object notification = gson.fromJson(event.getPayload(), TypeToken.get(Notification.class));
               this.notificationPresenter.showNotification((Notification) notification);
            }
            break;
         case DELETE: {
            long currentId = cache != null ? cache.getDispatcherHelper().now() : fallbackId;
            // The delete payload is passed straight to StatusEvent.
            StatusEvent deleted = new StatusEvent(event.getPayload());
            this.eventBus.dispatch(deleted);
            StreamEventContinuation job = new StreamEventContinuation(accountId, event, currentId, null, (byte) 1);
            if (cache != null) {
               channel.offer(job);
            }
            break;
         }
         case STATUS_UPDATE: {
            Status status = (Status) gson.fromJson(event.getPayload(), TypeToken.get(Status.class));
            // requireNonNull throws a NullPointerException if the payload parses to null, before
            // anything is dispatched.
            StatusEditedEvent edited = new StatusEditedEvent(Objects.requireNonNull(status));
            this.eventBus.dispatch(edited);
            long currentId = cache != null ? cache.getDispatcherHelper().now() : fallbackId;
            StatusFilterCoroutine job = new StatusFilterCoroutine(accountId, currentId, status, null, (byte) 0);
            if (cache != null) {
               channel.offer(job);
            }
            break;
         }
         case CHAT_UPDATE: {
            // Only the chat's last message is forwarded, and nothing is sent when there is none.
            ChatMessage message = ((ChatNotificationData) gson.fromJson(event.getPayload(), TypeToken.get(ChatNotificationData.class))).getLastMessage();
            if (message != null) {
               ChatMessageDeliveredEvent chatEvent = new ChatMessageDeliveredEvent(message, account.id);
               this.eventBus.dispatch(chatEvent);
            }
            break;
         }
         // Any other event type is ignored.
         default:
            break;
      }
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      this.updateStreaming();
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      ++this.startedActivityCount;
      this.updateStreaming();
   }

   @Override
   public final void onActivityStopped(Activity activity) {
      // Clamped at zero: a stop without a matching start gives 0, not -1, so the next start brings
      // the count back to 1 and streaming can resume.
      int count = this.startedActivityCount - 1;
      if (count < 0) {
         count = 0;
      }

      this.startedActivityCount = count;
      this.updateStreaming();
   }

   /**
    * Turns a Misskey "noteUpdated" message into an event; holder's first value is the own host,
    * its second the user id, its third the EntityMapper for reactions. In the labeled blocks,
    * break parse keeps parsed, while break invalid or falling out of the checks ends at parsed =
    * null, which dispatches nothing.
    */
   public final void handleMisskeyEvent(String json, Account account, Triple holder) {
      long accountId = account.id;
      String userId = (String) holder.getSecond();
      JsonObject root = SettingsUtils.asJsonObject(CommonUtils.parseJsonString(json));
      Object parsed;
      parse: {
         invalid: {
            if (root != null && jl3.c(SettingsUtils.getStringValue(root, "type"), "noteUpdated")) {
               JsonObject body = SettingsUtils.asJsonObject(root.get("body"));
               if (body != null) {
                  String noteId = SettingsUtils.getStringValue(body, "id");
                  if (noteId != null) {
                     JsonObject payload = SettingsUtils.asJsonObject(body.get("body"));
                     // A missing inner body is treated as empty, so the reaction and vote lookups
                     // below simply find nothing.
                     if (payload == null) {
                        payload = new JsonObject();
                     }
                     boolean ownUpdate;
                     // ownUpdate is true only when a user id is known and equals the payload's
                     // userId.
                     if (userId != null && jl3.c(SettingsUtils.getStringValue(payload, "userId"), userId)) {
                        ownUpdate = true;
                     } else {
                        ownUpdate = false;
                     }
                     String updateType = SettingsUtils.getStringValue(body, "type");
                     if (updateType != null) {
                        AppEvent change;
                        built: {
                           switch (updateType) {
                              // Both reaction types leave the switch and share the reaction code
                              // after it.
                              case "unreacted":
                                 break;
                              case "updated":
                                 // An "updated" message becomes a marker carrying only the note
                                 // id.
                                 parsed = new UpdatedStatusMarker(noteId);
                                 break parse;
                              case "pollVoted": {
                                 JsonElement choice = payload.get("choice");
                                 if (choice != null) {
                                    // A choice that is not a JSON number counts as missing, e.g.
                                    // the string "2" is rejected while the number 2 gives
                                    // PollVote(2).
                                    if (!(choice instanceof JsonPrimitive) || !(((JsonPrimitive) choice).isNumber())) {
                                       choice = null;
                                    }
                                    if (choice != null) {
                                       int index = choice.getAsInt();
                                       change = new StatusChangeStreamedEvent(noteId, new PollVote(index), ownUpdate);
                                       break built;
                                    }
                                 }
                                 break invalid;
                              }
                              case "reacted":
                                 break;
                              case "deleted":
                                 change = new StatusEvent(noteId);
                                 break built;
                              // Unknown update types produce no event.
                              default:
                                 break invalid;
                           }
                           // "reacted" and "unreacted" carry the reaction in the payload
                           String reactionName = SettingsUtils.getStringValue(payload, "reaction");
                           if (reactionName == null) {
                              break invalid;
                           }
                           JsonObject emoji = SettingsUtils.asJsonObject(payload.get("emoji"));
                           // Taken from the body's type: true for "reacted", false for
                           // "unreacted".
                           boolean added = jl3.c(SettingsUtils.getStringValue(body, "type"), "reacted");
                           StatusChange reaction;
                           // Heart reactions ignore the emoji data.
                           if (StatusTextUtils.isHeartEmoji(reactionName)) {
                              reaction = new HeartReaction(added);
                           } else {
                              String emojiName;
                              String emojiUrl;
                              Map emojis;
                              if (emoji != null && (emojiName = SettingsUtils.getStringValue(emoji, "name")) != null
                                    && (emojiUrl = SettingsUtils.getStringValue(emoji, "url")) != null) {
                                 String shortcode = StringUtils2.substringBefore(emojiName, '@');
                                 String host = StringUtils2.substringAfter(emojiName, '@', "");
                                 // an empty, "." or own host marks a local emoji
                                 if (host.length() == 0 || host.equals(".") || host.equalsIgnoreCase((String) holder.getFirst())) {
                                    host = null;
                                 }
                                 emojis = Collections.singletonMap(host != null ? StringUtils.join(shortcode, "@", host) : shortcode, emojiUrl);
                              } else {
                                 emojis = null;
                              }
                              // Without usable emoji data the mapper gets EmptyMaps.n in place of
                              // a map.
                              Map resolvedEmojis = emojis == null ? EmptyMaps.n : emojis;
                              // The mapper's pair gives the final reaction name and its image url.
                              Pair resolved = ((EntityMapper) holder.getThird()).resolveEmoji(reactionName, resolvedEmojis);
                              String name = (String) resolved.getFirst();
                              String url = (String) resolved.getSecond();
                              reaction = new Reaction(name, added, url);
                           }
                           change = new StatusChangeStreamedEvent(noteId, reaction, ownUpdate);
                        }
                        // Deletes, votes and reactions share one wrapper carrying the note id and
                        // the event.
                        parsed = new StatusChangeWrapper(noteId, change);
                        break parse;
                     }
                  }
               }
            }
         }
         parsed = null;
      }

      if (parsed instanceof StatusChangeWrapper) {
         StatusChangeWrapper wrapper = (StatusChangeWrapper) parsed;
         AppEvent event = wrapper.getEvent();
         // The event reaches the bus whether or not a cache exists; only the cache jobs below
         // depend on the cache.
         this.eventBus.dispatch(event);
         CacheRepository cache = this.cacheRepository;
         long currentId = cache != null ? cache.getDispatcherHelper().now() : 0L;
         AppEvent change = wrapper.getEvent();
         boolean deleted = change instanceof StatusEvent;
         Channel channel = this.eventChannel;
         if (deleted) {
            // Deletes queue a kind 2 continuation with the whole wrapper; vote and reaction
            // changes queue a StatusFetchCoroutine.
            StreamEventContinuation job = new StreamEventContinuation(accountId, wrapper, currentId, null, (byte) 2);
            if (cache != null) {
               channel.offer(job);
            }
         } else if (change instanceof StatusChangeStreamedEvent) {
            StatusFetchCoroutine job = new StatusFetchCoroutine(accountId, wrapper, currentId, (StatusChangeStreamedEvent) change, null);
            if (cache != null) {
               channel.offer(job);
            }
         }

         if (wrapper.getEvent() instanceof StatusEvent) {
            // MainPoster poster = new MainPoster(this, wrapper, (byte) 23); (waits for MainPoster kind 23)
            // this.mainHandler.post(poster); (waits for MainPoster kind 23)
         }
      } else if (parsed instanceof UpdatedStatusMarker) {
         // An "updated" message carries no content, so the note is fetched in a coroutine.
         // StatusFetchCoroutine job = new StatusFetchCoroutine(this, account, (UpdatedStatusMarker) parsed, accountId, null); (waits for StatusFetchCoroutine)
         // ug5.v(this.coroutineScope, this.dispatcher, null, job, 2); (waits for StatusFetchCoroutine)
      } else if (parsed != null) {
         // Any other non-null result type is unexpected here and throws.
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   /**
    * Runs the reconnect policy for a closed socket; a close from a socket that is no longer
    * streamSocket is ignored. A 400 or 401 on a header-auth request reconnects at once without
    * header auth and without using a retry. Otherwise each close takes the next attempt number,
    * with a delay from ServiceLogTag.reconnectDelay(attempt): attempts 1 to 7 are scheduled, and
    * the eighth close in a row gives up by clearing streamRequest.
    */
   public final void onStreamClosed(WebSocket socket, Integer code) {
      if (this.streamSocket == socket) {
         this.streamSocket = null;
         Number errorTime = this.lastErrorTime;
         // the retry budget is restored after two minutes
         if (errorTime != null && SystemClock.elapsedRealtime() - errorTime.longValue() >= 120000L) {
            // E.g. an error recorded 150000 ms ago resets the count, so this close counts as
            // attempt 1.
            this.retryCount = 0;
         }

         this.lastErrorTime = null;
         Handler handler = this.mainHandler;
         // A pending timeout has nothing left to act on once the socket is gone.
         handler.removeCallbacks(this.timeoutRunnable);
         RequestTarget request = this.streamRequest;
         if (request != null) {
            // a rejected header auth is retried without it
            if (request.headerAuth && (code != null && code.intValue() == 400 || code != null && code.intValue() == 401)) {
               Account account = request.account;
               this.connect(new RequestTarget(account, false));
               return;
            }

            int attempt = this.retryCount + 1;
            this.retryCount = attempt;
            if (attempt >= 8) {
               this.streamRequest = null;
               return;
            }

            long delay = ServiceLogTag.reconnectDelay(attempt);
            handler.postDelayed(this.reconnectRunnable, delay);
         }
      }
   }

   /**
    * Decides from started activities, preferences, network metering and server capabilities
    * whether the active account should stream, then connects, keeps or tears down the socket and
    * the network callback to match. Called on each activity start, stop and resume.
    */
   public final void updateStreaming() {
      boolean liveUpdates;
      if (this.startedActivityCount > 0) {
         // Live updates default to on; wifiOnly is read only when they are on.
         liveUpdates = this.preferences.getBoolean("liveUpdates", true);
      } else {
         liveUpdates = false;
      }

      boolean wifiOnly;
      if (liveUpdates) {
         wifiOnly = this.preferences.getBoolean("liveUpdatesWifiOnly", false);
      } else {
         wifiOnly = false;
      }

      Account account = this.streamRepository.activeAccount;
      // wifiOnly allows streaming only on an unmetered active network; a metered one drops the
      // account but keeps wifiOnly true, so the callback below stays registered.
      if (account != null && liveUpdates && (!wifiOnly || !this.connectivityManager.isActiveNetworkMetered())) {
         String domain = account.domain;
         ServerCapabilities capabilities = ((ServerInfoRepository) this.accountStore).getCachedCapabilities(domain);
         boolean streaming;
         // Unknown capabilities mean no streaming for now; the capability fetch is started
         // instead.
         if (capabilities == null) {
            String pendingDomain = account.domain;
            // the capabilities are fetched once per domain
            if (!jl3.c(this.lastAccountName, pendingDomain)) {
               this.lastAccountName = pendingDomain;
               ug5.v(this.coroutineScope, this.dispatcher, null, new ServerInfoCoroutine(this, pendingDomain, null), 2);
            }
            streaming = false;
         } else {
            streaming = capabilities.supports(Capability.MISSKEY_OR_STREAMING);
         }

         if (!streaming) {
            account = null;
         }
      } else {
         account = null;
      }

      // The network callback is kept while there is an account to stream or wifiOnly is on, even
      // when nothing streams.
      if (account != null || wifiOnly) {
         ConnectivityManager manager = this.connectivityManager;
         if (this.networkCallback == null) {
            NetworkCallbackDispatcher callback = new NetworkCallbackDispatcher(this, (byte) 1);
            // On a RuntimeException the callback is not stored, so the next call tries to register
            // it again, and with networkCallback still null connect does not wait for a network.
            try {
               this.activeNetwork = manager.getActiveNetwork();
               manager.registerDefaultNetworkCallback(callback);
               this.networkCallback = callback;
            } catch (RuntimeException e) {
               this.activeNetwork = null;
            }
         }

         if (account == null) {
            this.disconnect(false);
            return;
         }

         // The same id, domain and access token keep the current connection, with no reconnect.
         RequestTarget current = this.streamRequest;
         if (current != null) {
            Account active = current.account;
            if (active.id == account.id && jl3.c(active.domain, account.domain) && jl3.c(active.accessToken, account.accessToken)) {
               return;
            }
         }

         this.disconnect(false);
         this.retryCount = 0;
         // The retry count restarts for the new account, and ServiceLogTag.shouldResume on the
         // token picks header auth.
         boolean headerAuth = ServiceLogTag.shouldResume(account.accessToken);
         this.connect(new RequestTarget(account, headerAuth));
         return;
      }

      // With nothing to stream and wifiOnly off, the socket is closed and the callback dropped.
      this.disconnect(false);
      NetworkCallbackDispatcher callback = this.networkCallback;
      if (callback != null) {
         this.networkCallback = null;
         this.activeNetwork = null;

         try {
            this.connectivityManager.unregisterNetworkCallback(callback);
         } catch (RuntimeException e) {
            // failing to unregister is ignored
         }
      }
   }
}
