package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdGenerator {

    /**
     * Shared by all users; the first incrementAndGet returns 43.
     */
    public static final AtomicLong counter = new AtomicLong(42);
}
