/*
 * Packs one of nine small tasks into a Runnable. kind picks the task, and first and second are its
 * two inputs, cast to the types that case expects, so a wrong pairing fails with
 * ClassCastException only when run executes. The tasks cancel queued work, add a back observer,
 * move push registration preferences, emit an item, react to streaming socket and network events,
 * toggle a position and enqueue a request. Any other kind runs a Runnable and then calls
 * executor.a().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.work.impl.WorkDatabase;

import okhttp3.WebSocket;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class TaskRunnable implements Runnable {
    public final Object first;
    public final Object second;

    /**
     * Values 0 to 7 select a case; every other value, including negative ones, takes the default
     * branch.
     */
    public final byte kind;

    public TaskRunnable(
        Object first,
        Object second,
        byte b
    ) {
        this.kind = b;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (b) {
            case 0:
                WorkDatabase workDatabase = (WorkDatabase) first;
                WorkManagerHandle opTracker = (WorkManagerHandle) second;

                WorkSpecQueries workSpecDao = workDatabase.workSpecDao();
                workSpecDao.getClass();
                
                // The query result is read as a list of work ids, and each id is cancelled in turn
                // against opTracker.
                List ids = (List) Coroutines2.runQuery(workSpecDao.database, true, false, new ImageTransitionFactory((byte) 21));

                Iterator it = ids.iterator();
                while (it.hasNext()) {
                    String id = (String) it.next();
                    Coroutines.cancelWorkById(
                        opTracker,
                        id
                    );
                }
                break;
            case 1:
                BaseLifecycleActivity activity = (LifecycleHostActivity) first;

                BackDispatchTarget target = (BackDispatchTarget) second;

                activity.observers.add(
                    new BackDispatchObserver(
                        target,
                        activity,
                        (byte) 0
                    )
                );
                break;
            case 2:
                PushConnector connector2 = (PushConnector) first;

                Context context = (Context) second;

                DistributorStore distributorStore = connector2.distributorStore;
                context.getClass();

                PreferencesHolder holder = new PreferencesHolder();

                String distributorKey = "unifiedpush.distributor";
                String distributorAckKey = "unifiedpush.distributor_ack";
                String instancesKey = "unifiedpush.instances";
                String instancePrefix = "%s/unifiedpush.connector";
                String vapidPrefix = "%s/unifiedpush.vapid";
                String messagePrefix = "%s/unifiedpush.message";

                // Reads the values to move from the private shared-preferences file
                // unifiedpush.connector (mode 0 is MODE_PRIVATE).
                SharedPreferences prefs = context.getSharedPreferences("unifiedpush.connector", 0);
                prefs.getClass();

                holder.preferences = prefs;

                String distributor = prefs.getString(distributorKey, null);
                boolean ack = prefs.getBoolean(distributorAckKey, false);

                // A stored distributor is copied into distributorStore and acknowledged there only
                // if its ack flag was true; the two keys are then removed whether or not a
                // distributor existed.
                if (distributor != null) {
                    DistributorInfo distribution = new DistributorInfo(distributor, ack);

                    String distributorToUse = distribution.getName();
                    distributorStore.saveDistributor(distributorToUse);

                    if (distribution.isAcknowledged()) {
                        String distributorToStore = distribution.getName();

                        distributorStore.acknowledgeDistributor(distributorToStore);
                    }
                }

                prefs.edit().remove(distributorKey).remove(distributorAckKey).apply();

                // Read back after the save above, so a distributor moved from preferences in this
                // run is the one used for the instances below.
                DistributorInfo distribution2 = distributorStore.getDistributor();

                String distributorToUse2 = null;
                if (distribution2 != null) {
                    distributorToUse2 = distribution2.getName();
                }

                CacheWriteAction sideEffect = new CacheWriteAction(connector2, holder, (byte) 2);

                Set<String> instances = prefs.getStringSet(instancesKey, null);

                if (instances != null) {
                    Iterator it2 = instances.iterator();
                    while (it2.hasNext()) {
                        String instance = (String) it2.next();
                        // Per-instance keys put the instance name before the suffix: instance abc
                        // gives abc/unifiedpush.connector, abc/unifiedpush.vapid and
                        // abc/unifiedpush.message.
                        String obj = String.format(instancePrefix, Arrays.copyOf(new Object[]{instance}, 1));
                        String connector = prefs.getString(obj, null);
                        String obj2 = String.format(vapidPrefix, Arrays.copyOf(new Object[]{instance}, 1));
                        String vapid = prefs.getString(obj2, null);
                        String obj3 = String.format(messagePrefix, Arrays.copyOf(new Object[]{instance}, 1));
                        String message = prefs.getString(obj3, null);

                        // An instance is passed to sideEffect only when it has a connector value
                        // and a distributor is known; its vapid and message values may be null.
                        if (!(connector == null || distributorToUse2 == null)) {
                            String str4 = Objects.requireNonNull(instance);
                            RegistrationData registration = new RegistrationData(
                                str4,
                                message,
                                vapid
                            );
                            sideEffect.accept(new InstanceRegistration(distributorToUse2, connector, registration));
                        }

                        // The instance's three keys are removed even when it was skipped above, so
                        // none of them remain for a later run.
                        SharedPreferences.Editor edit = prefs.edit();

                        String removeKey1 = String.format(instancePrefix, Arrays.copyOf(new Object[]{instance}, 1));

                        String removeKey2 = String.format(vapidPrefix, Arrays.copyOf(new Object[]{instance}, 1));
                        String removeKey3 = String.format(messagePrefix, Arrays.copyOf(new Object[]{instance}, 1));

                        edit.remove(removeKey1)
                            .remove(removeKey2)
                            .remove(removeKey3)
                            .apply();
                    }
                }

                // Finally removes the instance set itself; when the set is missing, no
                // per-instance keys are read.
                prefs.edit().remove(instancesKey).apply();
                break;
            case 3:
                ((Emitter2) first).emit((EmittedItem) second);
                break;
            case 4:
                StreamingManager streamingManager = (StreamingManager) first;
                WebSocket webSocket2 = (WebSocket) second;

                // Events from any socket other than the current streamSocket are ignored, so a
                // replaced socket cannot reset the timeout or start new work.
                if (streamingManager.streamSocket == webSocket2) {
                    streamingManager.lastErrorTime = SystemClock.elapsedRealtime();
                    streamingManager.mainHandler.removeCallbacks(streamingManager.timeoutRunnable);
                    streamingManager.pushFilters();

                    // Only an EntityMarker socket with a streamRequest goes further: the request's
                    // account and the socket go into a SuspendTask, which is handed to ug5.v along
                    // with the manager's coroutineScope and dispatcher.
                    if (webSocket2 instanceof EntityMarker) {
                        EntityMarker responseBody = (EntityMarker) webSocket2;

                        RequestTarget streamRequest = streamingManager.streamRequest;
                        if (streamRequest != null) {
                            Account notificationUpdateTarget = streamRequest.account;

                            ug5.v(
                                streamingManager.coroutineScope,
                                streamingManager.dispatcher,
                                null,
                                new SuspendTask(
                                    streamingManager,
                                    notificationUpdateTarget,
                                    responseBody,
                                    null,
                                    (byte) 0
                                ),
                                2
                            );
                        }
                    }
                }
                break;
            case 5:
                StreamingManager manager = (StreamingManager) first;
                NetworkCallbackDispatcher callback = (NetworkCallbackDispatcher) second;

                // Acts only for the manager's current networkCallback, and calls updateStreaming
                // only when liveUpdatesWifiOnly is true; that preference defaults to false.
                if (manager.networkCallback == callback) {
                    SharedPreferences preferences = manager.preferences;
                    preferences.getClass();

                    boolean wifiOnly = preferences.getBoolean("liveUpdatesWifiOnly", false);

                    if (wifiOnly)
                        manager.updateStreaming();
                }
                break;
            case 6:
                StatusViewHolder2 statusViewHolder = (StatusViewHolder2) first;
                ListenerSink tracker = (ListenerSink) second;

                int position = statusViewHolder.listener.getPosition();
                // When getPosition returns -1, toggleAt is skipped.
                if (position != -1) {
                    tracker.toggleAt(position);
                }
                break;
            case 7:
                StatusViewHolder statusViewHolder2 = (StatusViewHolder) first;
                QueuedRequest request = (QueuedRequest) second;

                ((MergedLibraryStateHolder) statusViewHolder2.values).enqueueRequest(
                    request,
                    3
                );
                break;
            default:
                Runnable runnable = (Runnable) first;
                qd0 executor = (qd0) second;

                // executor.a() sits in finally, so it runs even when runnable throws, and the
                // exception still propagates afterwards.
                try {
                    runnable.run();
                } finally {
                    executor.a();
                }
                break;
        }
    }
}
