/*
 * Handles UnifiedPush events by branching on the concrete subclass of this object. A push message
 * schedules an expedited notification check for its account. A new endpoint either enqueues a
 * subscribe job or unregisters. An unregister event clears the account's push URL and enqueues an
 * unsubscribe. A registration failure or temporary unavailability does little beyond checking the
 * service. The message, new-endpoint and unregister branches find the account by parsing the
 * instance string as a base-10 id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.NetworkRequestCompat;

import com.fenbevex.tusky.components.notifications.NotificationWorker;
import com.fenbevex.tusky.components.notifications.UnifiedPushService;
import com.fenbevex.tusky.components.notifications.UnifiedPushWorker;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import org.unifiedpush.android.connector.FailedReason;
import org.unifiedpush.android.connector.UnifiedPush;
import org.unifiedpush.android.connector.data.PublicKeySet;
import org.unifiedpush.android.connector.data.PushEndpoint;

public abstract class PushNotificationHandler {
   public final void dispatch() {
      boolean isMessage = this instanceof PushMessage;
      Account account = null;
      int index = 0;
      if (isMessage) {
         UnifiedPushService service = UnifiedPushEvents.service;
         // Each branch needs UnifiedPushEvents.service to be set. Otherwise it ends in an
         // exception: throwUninitialized is called, and throw null prevents any fall-through.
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
         // A non-numeric instance gives null and therefore no account.
         Number accountId = NumberParser.parseOrNull(10, instance);
         Account pushedAccount;
         if (accountId != null) {
            pushedAccount = accountRepository.getAccountById(accountId.longValue());
         } else {
            pushedAccount = null;
         }
         // No matching account: the UnifiedPush registration for this instance is removed and no
         // work is scheduled.
         if (pushedAccount == null) {
            UnifiedPush.unregister(applicationContext, instance);
            return;
         }
         long id = pushedAccount.id;
         boolean helperEnabled = LogoutHelper.enabled;
         SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("pushNotificationChecks", 0);
         sharedPreferences.getClass();
         long generation;
         // Count requests per account; the count is handed to the worker as its generation.
         synchronized (PushChecks.PREFS_LOCK) {
            String key = id + ":requested";
            generation = 0L;
            long next = sharedPreferences.getLong(key, 0L) + 1L;
            // On a successful commit, the incremented count becomes the generation, e.g. a stored
            // 4 gives 5. If the commit fails, the stored count is unchanged and generation stays
            // 0.
            if (sharedPreferences.edit().putLong(key, next).commit()) {
               generation = next;
            }
         }
         // One-time NotificationWorker request marked expedited; when the expedited quota is used
         // up, it runs as ordinary work.
         WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(NotificationWorker.class);
         OutOfQuotaPolicy policy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
         WorkSpec workSpec = builder.getWorkSpec$work_runtime();
         workSpec.expedited = true;
         workSpec.outOfQuotaPolicy = policy;
         Object networkFlags = NetworkRequestCompat.Companion;
         LinkedHashSet triggers = new LinkedHashSet<>();
         NetworkType network = NetworkType.CONNECTED;
         NetworkRequestCompat networkRequest = new NetworkRequestCompat(null);
         Set triggerSet = CollectionsKt.toSet(triggers);
         // The only constraint set is a connected network; the boolean flags are false, both
         // delays are -1 and the trigger set is empty.
         WorkRequest.Builder constrained = (OneTimeWorkRequest.Builder)builder.setConstraints(
            new Constraints(networkRequest, network, false, false, false, false, -1L, -1L, triggerSet)
         );
         LinkedHashMap map = new LinkedHashMap<>();
         // The worker receives the account id and the generation, so it can compare this request
         // against the current count.
         map.put("pushedAccountId", id);
         map.put("pushGeneration", generation);
         Data data = new Data(map);
         Data.toByteArrayInternalV1(data);
         constrained.getWorkSpec$work_runtime().input = data;
         OneTimeWorkRequest request = (OneTimeWorkRequest)constrained.build();
         WorkManagerImpl.getInstance(applicationContext)
            .enqueueUniqueWork(StringFormatter.join(id, "checkPushedNotifications"), ExistingWorkPolicy.APPEND_OR_REPLACE, request);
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
         ServerInfoRepository serverRepository = (ServerInfoRepository)service.serverRepository.getValue();
         accountRepository.getClass();
         serverRepository.getClass();
         Number accountId = NumberParser.parseOrNull(10, instance);
         if (accountId != null) {
            account = accountRepository.getAccountById(accountId.longValue());
         }
         // The public key set can be null. If it is missing or the account is unknown, the code
         // skips to the unregister below.
         PublicKeySet keys = endpoint.getPubKeySet();
         SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(
            PreferenceUtils.getDefaultPreferencesName(applicationContext), 0
         );
         if (account != null && keys != null) {
            sharedPreferences.getClass();
            String domain = account.domain;
            // Subscribing also needs shouldSubscribe, given the preferences, the account and the
            // server capabilities for its domain; a false result also leads to unregister.
            if (PushHelper.shouldSubscribe(sharedPreferences, account, serverRepository.getCapabilities(domain))) {
               PushWorkScheduler companion = UnifiedPushWorker.COMPANION;
               // Five pairs become the worker input: action "subscribe", the account id, the
               // endpoint URL, the public key and the auth secret.
               Pair[] entries = new Pair[5];
               long id = account.id;
               String url = endpoint.getUrl();
               String publicKey = keys.getPubKey();
               String authSecret = keys.getAuth();
               String workName = PushWorkScheduler.uniqueName(id);
               ExistingWorkPolicy policy = ExistingWorkPolicy.APPEND_OR_REPLACE;
               entries[0] = new Pair("action", "subscribe");
               Long boxedId = id;
               entries[1] = new Pair("accountId", boxedId);
               entries[2] = new Pair("endpoint", url);
               entries[3] = new Pair("publicKey", publicKey);
               entries[4] = new Pair("authSecret", authSecret);
               Data.Builder dataBuilder = new Data.Builder();
               // index comes from the top of dispatch, where it starts at 0, and only this loop
               // uses it.
               for (; index < 5; index++) {
                  Pair entry = entries[index];
                  String key = (String)entry.getFirst();
                  dataBuilder.put(key, entry.getSecond());
               }
               // Enqueued under a per-account unique name with APPEND_OR_REPLACE, then the method
               // returns without unregistering.
               PushWorkScheduler.enqueue(applicationContext, workName, policy, dataBuilder.build());
               return;
            }
         }
         UnifiedPush.unregister(applicationContext, instance);
         return;
      }
      if (this instanceof PushRegistrationFailed) {
         if (UnifiedPushEvents.service == null) {
            DrawerUtils.throwUninitialized("mService");
            throw null;
         }
         FailedReason reason = ((PushRegistrationFailed)this).reason;
         // The failure reason is only turned into a string; nothing is stored or scheduled.
         timber.log.Timber.Forest tree = EmptyHolder.tree;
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
         // Nothing to do when the account is unknown or has no push subscription.
         if (account == null || !account.hasPushSubscription()) {
            return;
         }
         // The URL is read before it is blanked, so the unsubscribe job still receives the old
         // value, while the account is saved with an empty URL.
         String pushUrl = account.unifiedPushUrl;
         account.unifiedPushUrl = "";
         accountRepository.saveAccount(account);
         PushWorkScheduler companion = UnifiedPushWorker.COMPANION;
         PushWorkScheduler.enqueueUnsubscribe(applicationContext, account.id, pushUrl);
         // Finally, the overall push state is refreshed through the account repository and the
         // event bus.
         PushHelper.updatePushState(applicationContext, accountRepository, actionBus);
         return;
      }
      if (this instanceof PushTempUnavailable) {
         if (UnifiedPushEvents.service == null) {
            DrawerUtils.throwUninitialized("mService");
            throw null;
         }
         return;
      }
      // Reached only by a subclass that matches none of the five checks above.
      TypeDispatcher.throwUnsupported();
   }
}
