/*
 * Runs one of several deferred actions, chosen by the action byte, on up to three untyped values.
 * The actions cover network changes for a monitor, a streaming manager and a streaming service;
 * cancelling work found by an id query; starting a work item and, once its future finishes,
 * notifying listeners; and applying a work outcome to a wrapper. Each branch casts receiver, extra
 * and argument to the types it expects, so the byte and the objects given to a constructor must
 * agree, or run fails with ClassCastException. Action 5 schedules a new task with action 3 on the
 * main executor, so starting and finishing a work item both pass through this class.
 */
package unnamed;

import androidx.work.Data;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.work.impl.WorkDatabase;

import com.fenbevex.tusky.service.StreamingService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import kotlin.jvm.internal.Ref;

public final class ConnectivityTask implements Runnable {
    /**
     * Selects the branch in run: 0 to 4 and 5 each have their own branch, and any other value
     * falls into the work-outcome branch.
     */
    public final byte action;
    public final Object receiver;
    /**
     * Its type depends on action: a Boolean status for 0, a work handle for 1, a callback
     * dispatcher for 2 and 4, and a wrapper for 3 and the outcome branch.
     */
    public final Object extra;
    /**
     * A Network for 0, 2 and 4; a work id string for 1; a completer for 3; a BooleanRef that
     * receives the result for the outcome branch; a start token for 5.
     */
    public final Object argument;

    /**
     * Stores the callback in extra and the network in argument, while the generic constructor
     * below puts its second parameter into argument instead, so the two constructors order those
     * fields differently. With a NetworkCallback and a Network as arguments, Java picks this more
     * specific overload.
     */
    public ConnectivityTask(Object obj, ConnectivityManager.NetworkCallback networkCallback, Network network, byte b) {
        this.action = b;
        this.receiver = obj;
        this.extra = networkCallback;
        this.argument = network;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z;
        int size;
        byte b = this.action;
        int i = 0;
        // Records the latest network and its status on the monitor; nothing is checked or read
        // back.
        if (b == 0) {
            NetworkMonitor networkMonitor = (NetworkMonitor) this.receiver;
            Network network = (Network) this.argument;
            Boolean bool = (Boolean) this.extra;
            networkMonitor.network = network;
            networkMonitor.networkStatus = bool;
            return;
        }
        if (b == 1) {
            // Looks up every id matched by an IdQuery on the given string, then cancels each one
            // through the handle held in extra.
            WorkSpecStore workSpecStore = ((WorkDatabase) this.receiver).x();
            workSpecStore.getClass();
            String str = (String) this.argument;
            // Dereferencing the id makes a null value throw NullPointerException before any query
            // runs.
            str.getClass();
            List list = (List) Coroutines2.runQuery(workSpecStore.database, true, false, new IdQuery(str, (byte) 8));
            size = list.size();
            while (i < size) {
                Coroutines.cancelWork((WorkManagerHandle) this.extra, (String) list.get(i));
                i++;
            }
            return;
        }
        if (b == 2) {
            StreamingManager streamingManager = (StreamingManager) this.receiver;
            NetworkCallbackDispatcher networkCallbackDispatcher = (NetworkCallbackDispatcher) this.extra;
            Network network2 = (Network) this.argument;
            // A dispatcher that is no longer the manager's current callback is stale, so its
            // network report is dropped.
            if (streamingManager.networkCallback != networkCallbackDispatcher) {
                return;
            }
            streamingManager.activeNetwork = network2;
            streamingManager.onNetworkUpdated();
            RequestTarget requestTarget = streamingManager.streamRequest;
            // A new connection is opened only when a request is pending and no socket is open; the
            // attempt counter is reset first so this connect starts a fresh count.
            if (requestTarget != null && streamingManager.streamSocket == null) {
                streamingManager.reconnectAttempts = 0;
                streamingManager.connect(requestTarget);
                return;
            }
            return;
        }
        if (b == 3) {
            CacheManager cacheManager = (CacheManager) this.receiver;
            Completer2 completer2 = (Completer2) this.argument;
            CacheValue cacheValue = (CacheValue) this.extra;
            cacheManager.getClass();
            // A failed or interrupted result counts as needing a reschedule.
            z = true;
            try {
                if (false) {
                    throw (InterruptedException) null;
                }
                if (false) {
                    throw (ExecutionException) null;
                }
                // Action 5 queues this task as the future's listener, so get reads a result that
                // is already complete.
                z = ((Boolean) completer2.future.get()).booleanValue();
            } catch (InterruptedException | ExecutionException e) {
            }
            WorkGenerationalId workGenerationalId;
            ArrayList arrayList;
            synchronized (cacheManager.lock) {
                workGenerationalId = DiffCallback2.toGenerationalId(cacheValue.entry);
                String str2 = workGenerationalId.workSpecId;
                // Removes the map entry only if it still points at this exact wrapper, so a newer
                // wrapper registered under the same id stays in place.
                if (cacheManager.getWrapper(str2) == cacheValue) {
                    cacheManager.removeWrapper(str2);
                }
                FilterUtils.getInstance().getClass();
                // Listeners are copied under the lock and called after it is released, so
                // callbacks run without the lock held and changes to the listener collection do
                // not disturb the loop.
                arrayList = new ArrayList(cacheManager.listeners);
            }
            size = arrayList.size();
            while (i < size) {
                ((CompletionListener) arrayList.get(i)).onExecuted(workGenerationalId, z);
                i++;
            }
            return;
        }
        if (b == 4) {
            StreamingService streamingService = (StreamingService) this.receiver;
            NetworkCallbackDispatcher networkCallbackDispatcher2 = (NetworkCallbackDispatcher) this.extra;
            Network network3 = (Network) this.argument;
            if (streamingService.networkCallback != networkCallbackDispatcher2) {
                return;
            }
            // The check above also passes when both callbacks are null; this one drops that case.
            if (streamingService.networkCallback != null) {
                Network network4 = streamingService.activeNetwork;
                // Switching to a different network stops all streams; a first network
                // (activeNetwork null) or the same network keeps them.
                if (network4 != null && !network4.equals(network3)) {
                    streamingService.stopAllStreams();
                }
                streamingService.activeNetwork = network3;
                // Cancels the pending network timeout and clears the failure counts and the
                // active-id set, then queues again each pending subscription whose key is not in
                // activeSubscriptions.
                streamingService.mainHandler.removeCallbacks(streamingService.networkTimeoutRunnable);
                streamingService.failureCounts.clear();
                StreamingService.activeStreamIds = EmptySets.INSTANCE;
                for (StreamSubscription subscription : (Collection<StreamSubscription>) streamingService.pendingStreams.values()) {
                    if (!streamingService.activeSubscriptions.containsKey(subscription.key)) {
                        StreamingService.enqueueSubscription(streamingService, subscription);
                    }
                }
                return;
            }
            return;
        }
        // Any action other than 0 to 5 lands in this branch; action 5 is handled after it.
        if (b != 5) {
            WorkOutcome workOutcome = (WorkOutcome) this.receiver;
            CacheValue wrapper = (CacheValue) this.extra;
            Ref.BooleanRef resultFlag = (Ref.BooleanRef) this.argument;
            CacheEntry cacheEntry = wrapper.entry;
            // resultFlag ends true only when the work is rescheduled; each path below sets it
            // before returning.
            if (workOutcome instanceof CompletedOutcome) {
                boolean z2 = false;
                WorkResult workResult = ((CompletedOutcome) workOutcome).result;
                WorkSpecStore specStore = wrapper.specStore;
                String str4 = wrapper.workId;
                WorkState state = specStore.getState(str4);
                ProgressStore progressStore = wrapper.database.w();
                progressStore.getClass();
                Coroutines2.runQuery(progressStore.database, false, true, new IdQuery(str4, (byte) 4));
                // A missing stored state leaves everything unchanged and reports false.
                if (state != null) {
                    if (state == WorkState.RUNNING) {
                        if (workResult instanceof SuccessResult) {
                            int i3 = WrapperLog.MARKER;
                            FilterUtils.getInstance().getClass();
                            // Periodic work goes through resetPeriodic and is never marked
                            // SUCCEEDED here.
                            if (cacheEntry.isPeriodic()) {
                                wrapper.resetPeriodic();
                            } else {
                                specStore.setState(WorkState.SUCCEEDED, str4);
                                Data data = ((SuccessResult) workResult).outputData;
                                data.getClass();
                                Coroutines2.runQuery(specStore.database, false, true, new CacheWriteAction(data, str4, (byte) 19));
                                // One timestamp is taken and used as the enqueue time for every
                                // dependent released in this pass.
                                long currentTimeMillis = System.currentTimeMillis();
                                DependencyGraph dependencyGraph = wrapper.dependencies;
                                List<String> dependents = (List<String>) dependencyGraph.getDependents(str4);
                                for (String str5 : dependents) {
                                    // A dependent is released only if it is BLOCKED and the
                                    // FilterMatcher query for it returns true; each released id is
                                    // also added to enqueuedIds.
                                    if (specStore.getState(str5) == WorkState.BLOCKED && ((Boolean) Coroutines2.runQuery(dependencyGraph.database, true, false, new FilterMatcher(str5, (byte) 28))).booleanValue()) {
                                        int i4 = WrapperLog.MARKER;
                                        FilterUtils.getInstance().getClass();
                                        specStore.setState(WorkState.ENQUEUED, str5);
                                        specStore.setEnqueueTime(currentTimeMillis, str5);
                                        wrapper.enqueuedIds.add(str5);
                                    }
                                }
                            }
                        } else if (workResult instanceof RetryResult) {
                            int i5 = WrapperLog.MARKER;
                            FilterUtils.getInstance().getClass();
                            // A retry result reschedules with -256 and reports true.
                            wrapper.reschedule(-256);
                            z2 = true;
                        } else {
                            int i6 = WrapperLog.MARKER;
                            FilterUtils.getInstance().getClass();
                            if (cacheEntry.isPeriodic()) {
                                wrapper.resetPeriodic();
                            } else {
                                wrapper.complete(workResult);
                            }
                        }
                    } else if (!state.isFinished()) {
                        wrapper.reschedule(-512);
                        z2 = true;
                    }
                }
                resultFlag.element = z2;
                return;
            }
            // A failed outcome is handled like a FailureResult from the work itself: periodic work
            // is reset, other work completes, and no reschedule is reported.
            if (workOutcome instanceof FailedOutcome) {
                FailureResult failureResult = new FailureResult();
                int i8 = WrapperLog.MARKER;
                FilterUtils.getInstance().getClass();
                if (cacheEntry.isPeriodic()) {
                    wrapper.resetPeriodic();
                } else {
                    wrapper.complete(failureResult);
                }
                resultFlag.element = false;
                return;
            }
            if (workOutcome instanceof StoppedOutcome) {
                // The flag takes whatever tryStop returns for the outcome's reason.
                resultFlag.element = wrapper.tryStop(((StoppedOutcome) workOutcome).getReason());
                return;
            }
            if (workOutcome instanceof CancelledOutcome) {
                // shouldStop makes a cancellation behave like a stop with reason -256; otherwise
                // it is handled like a failure and reports false.
                if (((CancelledOutcome) workOutcome).shouldStop()) {
                    z = wrapper.tryStop(-256);
                } else {
                    FailureResult failureResult2 = new FailureResult();
                    int i9 = WrapperLog.MARKER;
                    FilterUtils.getInstance().getClass();
                    if (cacheEntry.isPeriodic()) {
                        wrapper.resetPeriodic();
                    } else {
                        wrapper.complete(failureResult2);
                    }
                    z = false;
                }
                resultFlag.element = z;
                return;
            }
            // Any other outcome type reaches ErrorReporter.fail.
            ErrorReporter.fail();
            return;
        }
        WorkStartRequest startRequest = (WorkStartRequest) this.receiver;
        StartToken startToken = (StartToken) this.argument;
        CacheManager cacheManager2 = (CacheManager) startRequest.cacheManager;
        cacheManager2.getClass();
        WorkGenerationalId workGenerationalId2 = startToken.id;
        String str6 = workGenerationalId2.workSpecId;
        ArrayList arrayList2 = new ArrayList();
        PreferencesFilterMedia2 preferencesFilterMedia2 = cacheManager2.database;
        SpecLookup specLookup = new SpecLookup(cacheManager2, arrayList2, str6);
        // The stored entry is read inside a database transaction through SpecLookup, which also
        // receives arrayList2; the same list is later handed to the wrapper builder.
        CacheEntry cacheEntry2 = (CacheEntry) preferencesFilterMedia2.runInTransaction(new ViewModelFactory3(specLookup, (byte) 11));
        // With no stored entry, the start is rejected by posting a FailedStartTask to the main
        // executor.
        if (cacheEntry2 == null) {
            FilterUtils.getInstance().getClass();
            cacheManager2.taskExecutor.mainExecutor.execute(new FailedStartTask(cacheManager2, workGenerationalId2, (byte) 6));
            return;
        }
        synchronized (cacheManager2.lock) {
            // The nested block takes the same monitor again, which Java allows because intrinsic
            // locks are reentrant.
            synchronized (cacheManager2.lock) {
                z = cacheManager2.getWrapper(str6) != null;
            }
            if (z) {
                Set set = (Set) cacheManager2.tokens.get(str6);
                // Compares against any token already held for this id. This relies on every id
                // with a wrapper having a non-empty token set, which this branch keeps by storing
                // both together. A matching generation only joins the running work, for example a
                // second request for generation 3 while generation 3 runs; a different generation
                // is rejected.
                if (((StartToken) set.iterator().next()).id.generation == workGenerationalId2.generation) {
                    set.add(startToken);
                    FilterUtils.getInstance().getClass();
                } else {
                    cacheManager2.taskExecutor.mainExecutor.execute(new FailedStartTask(cacheManager2, workGenerationalId2, (byte) 6));
                }
                return;
            }
            // With no running wrapper, the requested generation must equal the one stored in the
            // database, or the start is rejected.
            if (cacheEntry2.generation != workGenerationalId2.generation) {
                cacheManager2.taskExecutor.mainExecutor.execute(new FailedStartTask(cacheManager2, workGenerationalId2, (byte) 6));
                return;
            }
            WrapperBuilder wrapperBuilder = new WrapperBuilder(cacheManager2.context, cacheManager2.configuration, cacheManager2.taskExecutor, cacheManager2, cacheManager2.database, cacheEntry2, arrayList2);
            CacheValue cacheValue3 = new CacheValue(wrapperBuilder);
            AbstractDispatcher abstractDispatcher = cacheValue3.executor.dispatcher;
            FailureFilter job = SliderTabHelpers.newJob();
            abstractDispatcher.getClass();
            // Launches the wrapper's work on its dispatcher combined with a new job; the
            // completer's future yields the Boolean that action 3 reads.
            Completer2 completer3 = CoroutineUtils.launchFuture(ContextUtils.combine(abstractDispatcher, job), new ResultFetchContinuation(cacheValue3, null, (byte) 1));
            // Uses the generic constructor, so completer3 becomes argument and the wrapper becomes
            // extra, matching the casts in action 3.
            ConnectivityTask completionTask = new ConnectivityTask(cacheManager2, completer3, cacheValue3, (byte) 3);
            MainThreadExecutor mainThreadExecutor = cacheManager2.taskExecutor.mainExecutor;
            completer3.future.addListener(completionTask, mainThreadExecutor);
            // Registers the wrapper and a new token set holding this token while still under the
            // lock, so a later start for the same id finds the running wrapper.
            cacheManager2.wrappers.put(str6, cacheValue3);
            HashSet hashSet = new HashSet();
            cacheManager2.tokens.put(str6, hashSet);
            hashSet.add(startToken);
        }
        FilterUtils.getInstance().getClass();
    }

    public ConnectivityTask(Object obj, Object obj2, Object obj3, byte b) {
        this.action = b;
        this.receiver = obj;
        this.argument = obj2;
        this.extra = obj3;
    }
}
