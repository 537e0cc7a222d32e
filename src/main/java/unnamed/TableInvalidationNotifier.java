/*
 * Passes a set from the table invalidation tracker on to every observer registered with the
 * receiving RoomFlowHelper, then returns Unit.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * StreamEventHandler's kind 1, moved out of that merged function reference: the table invalidation
 * tracker's reference to RoomFlowHelper.notifyInvalidatedObservers.
 */
public final class TableInvalidationNotifier extends FunctionReferenceImpl implements Function1 {
    public TableInvalidationNotifier(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object p0) {
        Set p02 = (Set) p0;
        RoomFlowHelper roomFlowHelper = (RoomFlowHelper) this.receiver;
        ReentrantLock reentrantLock = roomFlowHelper.lock;
        // The observers are read into a list under the helper's lock, which is released before any
        // observer is called, so no callback runs while the lock is held.
        reentrantLock.lock();
        Iterable observers;
        try {
            observers = CollectionUtils2.toList(roomFlowHelper.observers.values());
        } finally {
            reentrantLock.unlock();
        }
        for (Object observer : observers) {
            ((InvalidationObserver) observer).onInvalidated(p02);
        }
        return UnitObject.INSTANCE;
    }
}
