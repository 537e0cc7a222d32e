package unnamed;

import java.util.concurrent.ExecutorService;

/** The pool the chat lists diff their rows on, made by the first list that needs it (ChatTimeline). */
public final class BackgroundExecutors {
    public static final Object lock = new Object();
    public static ExecutorService diffExecutor;

    private BackgroundExecutors() {
    }
}
