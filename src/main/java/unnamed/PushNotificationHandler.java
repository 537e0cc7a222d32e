package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.tusky.components.notifications.NotificationWorker;
import com.fenbevex.tusky.components.notifications.UnifiedPushService;
import com.fenbevex.tusky.components.notifications.UnifiedPushWorker;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Handles one push event by its subtype. Every branch first requires UnifiedPushEvents.service and
 * throws through throwUninitialized when it is null. Any other subtype ends in
 * TypeDispatcher.throwUnsupported.
 */
public abstract class PushNotificationHandler {
   public final void dispatch() {
      boolean isMessage = this instanceof PushMessage;
      Account account = null;
      int index = 0;
      if (isMessage) {
         UnifiedPushService service = UnifiedPushEvents.service;
         if (service == null) {
            DrawerUtils.throwUninitialized("mService");
            throw null;
         }
         String instance = ((PushMessage)this).instance;
         Set helperCache = PushHelper.cache;
         Context applicationContext = service.getApplicationContext();
         applicationContext.getClass();
         AccountManager accountRepository = (AccountManager)service.accountRepository.getValue();
         accountRepository.getClass();
         // instance is read as a base-10 account id. A non-number or an unknown id yields no
         // account, and that instance is unregistered.
         Number accountId = NumberParser.parseOrNull(10, instance);
         Account pushedAccount;
         if (accountId != null) {
            pushedAccount = accountRepository.getAccountById(accountId.longValue());
         } else {
            pushedAccount = null;
         }
         if (pushedAccount == null) {
            UnifiedPushRegistrar.unregister(applicationContext, instance);
            return;
         }
         long id = pushedAccount.id;
         boolean helperEnabled = LogoutHelper.enabled;
         SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("pushNotificationChecks", 0);
         sharedPreferences.getClass();
         long generation;
         // Count requests per account; the count is handed to the worker as its generation.
         synchronized (TypedWrapper.PREFS_LOCK) {
            // Example: account 42 uses key "42:requested". Holding PREFS_LOCK keeps the read,
            // increment and commit from interleaving with other holders of the lock.
            String key = id + ":requested";
            generation = 0L;
            long next = sharedPreferences.getLong(key, 0L) + 1L;
            // commit writes synchronously. If it fails, generation stays 0.
            if (sharedPreferences.edit().putLong(key, next).commit()) {
               generation = next;
            }
         }
         WorkRequestBuilder builder = new ClassWrapper(NotificationWorker.class);
         QuotaPolicy policy = QuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
         CacheEntry workSpec = (CacheEntry)builder.workSpec;
         // The work is marked expedited. Its quota policy lets it run as ordinary work when it
         // cannot be expedited.
         workSpec.expedited = true;
         workSpec.quotaPolicy = policy;
         int networkFlags = NetworkRequestHolder.flags;
         LinkedHashSet triggers = new LinkedHashSet<>();
         RequiredNetwork network = RequiredNetwork.CONNECTED;
         NetworkRequestHolder networkRequest = new NetworkRequestHolder(null);
         Set triggerSet = CollectionHelpers.toSet(triggers);
         // The only requirement is a connected network; the other flags are false and both delays
         // are -1.
         WorkRequestBuilder constrained = (ClassWrapper)builder.setConstraints(
            new WorkConstraints(networkRequest, network, false, false, false, false, -1L, -1L, triggerSet)
         );
         LinkedHashMap map = new LinkedHashMap<>();
         map.put("pushedAccountId", id);
         map.put("pushGeneration", generation);
         WorkData data = new WorkData(map);
         WorkDataCompat.validate(data);
         ((CacheEntry)constrained.workSpec).input = data;
         OneTimeWork request = (OneTimeWork)constrained.build();
         ((WorkManagerImpl)LogoutHelper.provider.get(applicationContext))
            .enqueueUniqueWork(StringFormatter.join(id, "checkPushedNotifications"), WorkPolicy.APPEND_OR_REPLACE, request);
         return;
      }
      if (this instanceof PushNewEndpoint) {
         UnifiedPushService service = UnifiedPushEvents.service;
         if (service == null) {
            DrawerUtils.throwUninitialized("mService");
            throw null;
         }
         PushNewEndpoint event = (PushNewEndpoint)this;
         PushEndpoint endpoint = event.endpoint;
         String instance = event.instance;
         EmptyHolder.tree.getClass();
         Set helperCache = PushHelper.cache;
         Context applicationContext = service.getApplicationContext();
         applicationContext.getClass();
         AccountManager accountRepository = (AccountManager)service.accountRepository.getValue();
         ServerRepository serverRepository = (ServerRepository)service.serverRepository.getValue();
         accountRepository.getClass();
         serverRepository.getClass();
         Number accountId = NumberParser.parseOrNull(10, instance);
         if (accountId != null) {
            account = accountRepository.getAccountById(accountId.longValue());
         }
         PushKeys keys = endpoint.keys;
         SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(
            PreferenceUtils.getDefaultPreferencesName(applicationContext), 0
         );
         // Subscribes only when the account exists, the endpoint has keys and shouldSubscribe
         // agrees for the account's server. Every other case unregisters the instance.
         if (account != null && keys != null) {
            sharedPreferences.getClass();
            String domain = account.domain;
            if (PushHelper.shouldSubscribe(sharedPreferences, account, ((ServerRepositoryImpl)serverRepository).getServerInfo(domain))) {
               UnifiedPushWorkerCompanion companion = UnifiedPushWorker.COMPANION;
               KeyValue[] entries = new KeyValue[5];
               long id = account.id;
               String url = endpoint.url;
               String publicKey = keys.publicKey;
               String authSecret = keys.authSecret;
               String workName = PushWorkScheduler.uniqueName(id);
               WorkPolicy policy = WorkPolicy.APPEND_OR_REPLACE;
               entries[0] = new KeyValue("action", "subscribe");
               Long boxedId = id;
               entries[1] = new KeyValue("accountId", boxedId);
               entries[2] = new KeyValue("endpoint", url);
               entries[3] = new KeyValue("publicKey", publicKey);
               entries[4] = new KeyValue("authSecret", authSecret);
               WorkDataBuilder dataBuilder = new WorkDataBuilder((byte)0);
               // The bound 5 must match the size of entries. index is still 0 here because no
               // earlier branch ran.
               for (; index < 5; index++) {
                  KeyValue entry = entries[index];
                  String key = (String)entry.key;
                  // put takes the value first and the key second.
                  dataBuilder.put(entry.value, key);
               }
               PushWorkScheduler.enqueue(applicationContext, workName, policy, dataBuilder.build());
               return;
            }
         }
         UnifiedPushRegistrar.unregister(applicationContext, instance);
         return;
      }
      if (this instanceof PushRegistrationFailed) {
         if (UnifiedPushEvents.service == null) {
            DrawerUtils.throwUninitialized("mService");
            throw null;
         }
         ReasonCode reason = ((PushRegistrationFailed)this).reason;
         timber.log.Timber.Forest tree = EmptyHolder.tree;
         // A failed registration stores and schedules nothing.
         reason.toString();
         tree.getClass();
         return;
      }
      if (this instanceof PushUnregistered) {
         UnifiedPushService service = UnifiedPushEvents.service;
         if (service == null) {
            DrawerUtils.throwUninitialized("mService");
            throw null;
         }
         String instance = ((PushUnregistered)this).instance;
         EmptyHolder.tree.getClass();
         Set helperCache = PushHelper.cache;
         Context applicationContext = service.getApplicationContext();
         applicationContext.getClass();
         AccountManager accountRepository = (AccountManager)service.accountRepository.getValue();
         EventHub actionBus = (EventHub)service.actionBus.getValue();
         accountRepository.getClass();
         actionBus.getClass();
         Number accountId = NumberParser.parseOrNull(10, instance);
         if (accountId != null) {
            account = accountRepository.getAccountById(accountId.longValue());
         }
         // Nothing to undo when the account is unknown or has no push subscription.
         if (account == null || !account.hasPushSubscription()) {
            return;
         }
         // The old URL is read before pushUrl is cleared and saved, so the unsubscribe work still
         // receives it. The saved account already shows no subscription when the work is queued.
         String pushUrl = account.pushUrl;
         account.pushUrl = "";
         accountRepository.saveAccount(account);
         UnifiedPushWorkerCompanion companion = UnifiedPushWorker.COMPANION;
         PushWorkScheduler.enqueueUnsubscribe(applicationContext, account.id, pushUrl);
         PushHelper.updatePushState(applicationContext, accountRepository, actionBus);
         return;
      }
      if (this instanceof PushTempUnavailable) {
         if (UnifiedPushEvents.service == null) {
            DrawerUtils.throwUninitialized("mService");
            throw null;
         }
         // A temporary outage changes nothing beyond the service check.
         return;
      }
      TypeDispatcher.throwUnsupported();
   }
}
