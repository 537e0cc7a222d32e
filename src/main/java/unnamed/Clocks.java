package unnamed;

/** Clocks for what shows times relative to now; SYSTEM gives the wall-clock time in milliseconds. */
public final class Clocks {
    public static final Provider2<Long> SYSTEM = System::currentTimeMillis;

    private Clocks() {
    }
}
