/*
 * Ties an AccountRepository2 database to a ContinuationMachine that tracks changes to the given
 * tables. The machine is built with the database's query executor and a callback reference named
 * notifyInvalidatedObservers, and it gets a further callback once every field is set. createFlow
 * and runSuspending both check that the database is open before using the machine.
 * registerObservers adds the invalidation and close observers unless the database's closed flag is
 * set.
 */
package unnamed;

import kotlin.Pair;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class RoomFlowHelper {
    public final AccountRepository2 database;
    public final ContinuationMachine invalidationTracker;
    public final LinkedHashMap observers;
    public final ReentrantLock lock;
    public final AtomicInteger observerCount;
    public final ServiceSupplier invalidationObserver;
    public final ServiceSupplier closeObserver;
    public final Object lockObject;

    public RoomFlowHelper(AccountRepository2 accountRepository2, LinkedHashMap linkedHashMap, LinkedHashMap linkedHashMap2, String... strArr) {
        this.database = accountRepository2;
        this.invalidationTracker = new ContinuationMachine(this.database, linkedHashMap, linkedHashMap2, strArr, this.database.queryExecutor, new TableInvalidationNotifier(
                      1, this, RoomFlowHelper.class, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0));
        this.observers = new LinkedHashMap<>();
        ReentrantLock reentrantLock = new ReentrantLock();
        this.lock = reentrantLock;
        this.observerCount = new AtomicInteger(0);
        this.invalidationObserver = new ServiceSupplier(this, (byte) 8);
        this.closeObserver = new ServiceSupplier(this, (byte) 9);
        Collections.newSetFromMap(new IdentityHashMap()).getClass();

        Object obj = new Object();
        this.lockObject = obj;

        // The callback receives this only after every field has been assigned.
        this.invalidationTracker.callback = new ViewModelFactory3(this, (byte) 4);
    }

    public final SuspendInvoker createFlow(String[] strArr, boolean z) {
        CoreUtils.checkDatabaseOpen(this.database);
        ContinuationMachine continuationMachine = this.invalidationTracker;
        // resolveTables returns the table names and their int ids as a pair; the subscription
        // receives both together with the flag z.
        Pair resolveTables = continuationMachine.resolveTables(strArr);
        String[] names = (String[]) resolveTables.getFirst();
        int[] ids = (int[]) resolveTables.getSecond();

        SubscribeCollector subscribe = new SubscribeCollector(continuationMachine, ids, z, names, null);
        CoroutineInvoker invoker = new CoroutineInvoker(subscribe, (byte) 3);
        return new SuspendInvoker(new SuspendCallable(new ObserverLambda((byte) 0, null, this), invoker), new ObserverCompletionLambda((byte) 0, null, this), (byte) 2);
    }

    public final void registerObservers() {
        AtomicBoolean closedFlag = (AtomicBoolean) this.database.connectionState.closedFlag;
        // Once the database is closed, no observers are added.
        if (closedFlag.get()) {
            return;
        }
        ServiceSupplier invalidationObserver = this.invalidationObserver;
        ServiceSupplier closeObserver = this.closeObserver;
        this.invalidationTracker.addObserver(invalidationObserver, closeObserver);
    }

    public final Object runSuspending(ArityFunctionBase arityFunctionBase) {
        CoreUtils.checkDatabaseOpen(this.database);
        Object suspendingContinuationMachine = this.invalidationTracker.execute(arityFunctionBase);
        // The suspended marker is passed back unchanged so the caller suspends; any finished
        // result is replaced by Unit.
        if (suspendingContinuationMachine == SuspendSignal.COROUTINE_SUSPENDED) {
            return suspendingContinuationMachine;
        }
        return UnitObject.instance;
    }
}
