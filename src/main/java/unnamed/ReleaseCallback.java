/*
 * Delivers queued events to a set of listeners in order on one owning thread. enqueue captures the
 * current listeners into an ActivityResultTask on pendingQueue; flush moves pending tasks to
 * immediateQueue and runs them without re-entering a drain already in progress, and, when a
 * callback exists, posts message 1 to the front of the handler's queue. addListener and release
 * share lock and the released flag so listeners are not added after release; release then gives
 * each holder still waiting its final callback and clears the set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ReleaseCallback {

    /**
     * Holds ObjectWrapper entries; a copy-on-write set lets iteration in release and the snapshot
     * in enqueue proceed while the set changes.
     */
    public final CopyOnWriteArraySet listeners;
    public final EventListener callback;
    public final MessagePool handler;
    public final ArrayDeque immediateQueue;
    public final ArrayDeque pendingQueue;
    /**
     * Guards only the released flag and the listener additions in addListener.
     */
    public final Object lock;
    public boolean released;
    public final boolean checkThread;
    public final Thread thread;

    public ReleaseCallback(CopyOnWriteArraySet listeners, Looper looper, Thread thread, HandlerFactory clock, EventListener iterationFinishedEvent, boolean throwsWhenUsingWrongThread) {
        this.thread = thread;
        this.listeners = listeners;
        this.callback = iterationFinishedEvent;
        this.lock = new Object();
        this.immediateQueue = new ArrayDeque();
        this.pendingQueue = new ArrayDeque();
        // The message handler is created only when looper, clock and callback are all non-null;
        // otherwise handler stays null.
        if (looper != null && clock != null && iterationFinishedEvent != null) {
            this.handler = clock.createHandler(looper, new HandlerCallback(this, (byte) 0));
        } else {
            this.handler = null;
        }

        // When true, flush, enqueue and release fail through Checks.checkState if called from a
        // thread other than thread.
        this.checkThread = throwsWhenUsingWrongThread;
    }

    public final void addListener(Object listener) {
        listener.getClass();
        synchronized (this.lock) {
            if (this.released) {
                return;
            }

            this.listeners.add(new ObjectWrapper(listener));
        }

    }

    public final void flush() {
        if (this.checkThread) {
            Checks.checkState(Thread.currentThread() == this.thread);
        }

        if (!this.pendingQueue.isEmpty()) {
            if (this.callback != null) {
                MessagePool handler = this.handler;
                handler.getClass();
                Handler looperHandler = handler.handler;
                // Only one flush message is queued at a time.
                if (!looperHandler.hasMessages(1)) {
                    HandlerMessage message = handler.obtainMessage(1);
                    Message target = message.message;
                    target.getClass();
                    looperHandler.sendMessageAtFrontOfQueue(target);
                    message.recycle();
                }
            }

            // A non-empty immediateQueue means an outer flush is still draining it, so this call
            // only appends; e.g. a task that calls enqueueAndFlush while running has its new task
            // run by the outer loop afterwards.
            boolean isRunningRunnable = !this.immediateQueue.isEmpty();
            this.immediateQueue.addAll(this.pendingQueue);
            this.pendingQueue.clear();
            if (!isRunningRunnable) {
                // Each task is peeked, run and only then removed, so it stays at the head during
                // its run and a nested flush sees the queue as busy.
                while (!this.immediateQueue.isEmpty()) {
                    ((Runnable) this.immediateQueue.peekFirst()).run();
                    this.immediateQueue.removeFirst();
                }

            }
        }
    }

    public final void enqueue(final int eventFlag, Accepter event) {
        if (this.checkThread) {
            Checks.checkState(Thread.currentThread() == this.thread);
        }

        // Listeners are captured now, so a listener added after enqueue does not receive this
        // event.
        CopyOnWriteArraySet listenerSnapshot = new CopyOnWriteArraySet(this.listeners);
        ActivityResultTask activityResultTask = new ActivityResultTask((byte) 2, eventFlag, listenerSnapshot, event);
        this.pendingQueue.add(activityResultTask);
    }

    public final void enqueueAndFlush(int eventFlag, Accepter event) {
        this.enqueue(eventFlag, event);
        this.flush();
    }

    public final void release() {
        if (this.checkThread) {
            Checks.checkState(Thread.currentThread() == this.thread);
        }

        synchronized (this.lock) {
            this.released = true;
        }

        for (ObjectWrapper listenerHolder : (CopyOnWriteArraySet<ObjectWrapper>) this.listeners) {
            EventListener callback = this.callback;
            listenerHolder.released = true;
            // The final callback fires at most once per holder, since needsIterationFinishedEvent
            // is cleared before the call.
            if (callback != null && listenerHolder.needsIterationFinishedEvent) {
                listenerHolder.needsIterationFinishedEvent = false;
                callback.invoke(listenerHolder.listener, listenerHolder.flagsBuilder.build());
            }
        }

        this.listeners.clear();
    }

    /**
     * No looper, clock or callback is given, so no handler is created, and the thread check is on.
     */
    public ReleaseCallback(Thread thread) {
        this(new CopyOnWriteArraySet(), null, thread, null, null, true);
    }
}
