/*
 * A thread with two behaviours fixed by its constructor. Built with a name, it loops under
 * Task.LOCK taking tasks from Utils.awaitNextTask, stopping when it receives Task.idleTask. Built
 * with a Runnable, it sets its own priority to 9 and runs that target.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class PriorityThread extends Thread {
    public final byte mode;

    public PriorityThread(String name) {
        super(name);
        this.mode = 0;
    }

    public PriorityThread(Runnable target) {
        super(target);
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Worker loop: runs due tasks until the idle task comes back
                while (true) {
                    try {
                        while (true) {
                            ReentrantLock reentrantLock = Task.LOCK;
                            reentrantLock.lock();
                            Task next;
                            try {
                                next = Utils.awaitNextTask();
                                // Receiving the idle task ends the thread, and the field is
                                // cleared while the lock is still held.
                                if (next == Task.idleTask) {
                                    Task.idleTask = null;
                                    return;
                                }
                            } finally {
                                reentrantLock.unlock();
                            }
                            // The task is fired after unlocking, so the lock is not held while it
                            // runs. A null result just loops to wait again.
                            if (next != null) {
                                next.fire();
                            }
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            default:
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
        }
    }
}
