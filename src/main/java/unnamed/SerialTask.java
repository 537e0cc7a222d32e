package unnamed;

/**
 * One command of a SerialExecutor2: runs it, then hands the executor its next task, also when the
 * command throws.
 */
public final class SerialTask implements Runnable {
    public final SerialExecutor2 executor;
    public final Runnable command;
    public final byte kind;

    public SerialTask(SerialExecutor2 executor, Runnable command, byte kind) {
        this.executor = executor;
        this.command = command;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            command.run();
        } finally {
            synchronized (executor.lock) {
                executor.scheduleNext();
            }
        }
    }
}
