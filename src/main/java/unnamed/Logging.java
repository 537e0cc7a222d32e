package unnamed;

import timber.log.Timber;

/** Timber's shared logger (Timber.Forest) under the name its callers read. */
public final class Logging {
    public static final Timber.Forest sink = Timber.Forest;

    private Logging() {
    }

    /** A debug message (PendingActionsWorker's retries). */
    public static void d(String message) {
        sink.d(message);
    }

    /** A failure that is logged and swallowed (ComposeViewModel2.runSuspend). */
    public static void log(Throwable t) {
        sink.e(t);
    }
}
