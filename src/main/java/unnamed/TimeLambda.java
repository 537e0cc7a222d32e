package unnamed;

/** A clock: the current time in milliseconds ({@link #NOW} is the system's). */
public final class TimeLambda {
    public static final TimeLambda NOW = new TimeLambda();

    private TimeLambda() {
    }

    public Long now() {
        return System.currentTimeMillis();
    }
}
