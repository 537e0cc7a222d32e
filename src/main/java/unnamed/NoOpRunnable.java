package unnamed;

/**
 * Stateless, so one instance serves anywhere a Runnable is required.
 */
public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
        // Intentionally empty - used as a no-op
    }
}
