package unnamed;

import java.util.concurrent.ExecutorService;

/** The list differs' shared background executor, made once (under LOCK) by its first user. */
public final class DiffExecutors {
    public static final Object LOCK = new Object();
    public static ExecutorService executor;

    private DiffExecutors() {
    }
}
