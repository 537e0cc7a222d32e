package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Adapter backed by the ri0 controller. A pending tu5 in controller.f takes priority over the
 * worker's data for the count, item reads and snapshots.
 */
public abstract class PagedDataHolder extends ch6 {
    public boolean hasStarted;
    public final ri0 controller;

    public PagedDataHolder(n13 config) {
        st1 defaultDispatcher = i22.a;
        f93 defaultDispatcher2 = n24.a;
        st1 defaultDispatcher3 = i22.a;
        ri0 emojiPickerModel = new ri0(config, new ke6(this, (byte) 6), defaultDispatcher2, defaultDispatcher3);
        this.controller = emojiPickerModel;
        // Calls super directly, so construction neither runs the strategy check nor sets
        // hasStarted.
        super.C(3);
        if5 adapterDataObserver = new if5(this, (byte) 1);
        A(adapterDataObserver);
        addLoadStateListener(new bv5(this));
    }

    public final void addRefreshListener(dz2 listener) {
        ri0 controller = this.controller;
        controller.getClass();
        pi0 worker = controller.g;
        worker.getClass();
        ((CopyOnWriteArrayList) worker.f.o).add(listener);
    }

    public final void retry() {
        pi0 worker = controller.g;
        worker.getClass();
        // remains of an inlined debug log check; the result is unused
        if (Build.ID != null) {
            Log.isLoggable("Paging", 3);
        }
        worker.c_2.a();
    }

    @Override
    public final void C(int strategy) {
        // Strategy 0 is rejected: throw null raises a NullPointerException.
        if (strategy == 0) throw null;
        this.hasStarted = true;
        super.C(strategy);
    }

    public final void addLoadStateListener(fz2 listener) {
        ri0 controller = this.controller;
        controller.getClass();
        AtomicReference atomicReference = controller.i;
        // The dispatcher is registered with the worker only for the first listener. Later
        // listeners only join controller.j.
        if (atomicReference.get() == null) {
            f0 dispatcher = controller.k;
            dispatcher.getClass();
            atomicReference.set(dispatcher);
            pi0 worker = controller.g;
            worker.getClass();
            MultiRoleHolder holder = worker.e;
            holder.getClass();
            ((CopyOnWriteArrayList) ((dk1) holder.primary).o).add(dispatcher);
            l71 stackAddressHashMap = (l71) ((MutableStateFlow) holder.secondary).getValue();
            // An already held value is delivered at once, so the new dispatcher starts with the
            // current state.
            if (stackAddressHashMap != null) dispatcher.a(stackAddressHashMap);
        }
        controller.j.add(listener);
    }

    public final void removeLoadStateListener(fz2 listener) {
        ri0 controller = this.controller;
        controller.getClass();
        CopyOnWriteArrayList copyOnWriteArrayList = controller.j;
        copyOnWriteArrayList.remove(listener);
        // The dispatcher is detached from the worker only when the last listener has gone.
        if (copyOnWriteArrayList.isEmpty()) {
            fz2 dispatcher = (fz2) controller.i.get();
            if (dispatcher != null) {
                pi0 worker = controller.g;
                worker.getClass();
                MultiRoleHolder holder = worker.e;
                holder.getClass();
                ((CopyOnWriteArrayList) ((dk1) holder.primary).o).remove(dispatcher);
            }
        }
    }

    public final go3 snapshot() {
        ri0 controller = this.controller;
        // Same order as e(), getItem and peekItem: the pending tu5 first, then the worker's data.
        tu5 pending = (tu5) controller.f.get();
        if (pending != null) {
            // Copies indices 0 through b - 1. With b = 3 that is 0, 1 and 2.
            int last = pending.b - 1;
            ArrayList items = new ArrayList<>();
            for (int index = 0; index <= last; index++) {
                items.add(pending.c(index));
            }
            return new go3(items, pending.c_2, pending.d);
        }
        tu5 consumerItemWrapper = controller.g.d;
        int placeholdersBefore = consumerItemWrapper.c_2;
        int placeholdersAfter = consumerItemWrapper.d;
        // flatten the loaded pages into one list
        ArrayList pages = consumerItemWrapper.a;
        ArrayList items = new ArrayList<>();
        int size = pages.size();
        for (int index = 0; index < size; index++) {
            x61.K(items, ((o58) pages.get(index)).b);
        }
        return new go3(items, placeholdersBefore, placeholdersAfter);
    }

    public final Object submitData(av5 pagingData, Continuation continuation) {
        ri0 controller = this.controller;
        controller.h.incrementAndGet();
        pi0 worker = controller.g;
        Object outcome = worker.g.z(new vo1((byte) 7, null, worker, pagingData), continuation);
        Unit unit = ca8.a;
        uk1 suspended = uk1.COROUTINE_SUSPENDED;
        // Passes the suspension marker through if the submit suspended; otherwise returns ca8.a.
        return outcome == suspended ? outcome : unit;
    }

    @Override
    public final int e() {
        ri0 controller = this.controller;
        tu5 pending = (tu5) controller.f.get();
        return pending != null ? pending.f() : controller.g.d.f();
    }

    public final Object getItem(int position) {
        ri0 controller = this.controller;
        MutableStateFlow loading = controller.d;
        // flag the read while the item is fetched
        Object current;
        // Retries the compare-and-set until it succeeds, so the flag ends up true even under
        // concurrent updates.
        do current = loading.getValue();
        while (!loading.m(current, true));

        try {
            // Records the last requested position before the lookup.
            controller.e = position;
            tu5 pending = (tu5) controller.f.get();
            return pending != null ? AppHelpers2.getItemAtIndex(pending, position) : controller.g.a(position);
        } finally {
            Object previous;
            do previous = loading.getValue();
            while (!loading.m(previous, false));
        }
    }

    /**
     * Unlike getItem, this neither sets the flag nor records the position, and it reads through
     * g.d.b instead of g.a.
     */
    public final Object peekItem(int position) {
        ri0 controller = this.controller;
        tu5 pending = (tu5) controller.f.get();
        return pending != null ? AppHelpers2.getItemAtIndex(pending, position) : controller.g.d.b(position);
    }

    @Override
    public final long f(int position) {
        return -1L;
    }
}
