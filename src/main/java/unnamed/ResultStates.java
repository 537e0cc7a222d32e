package unnamed;

public final class ResultStates {

    /** The state of a coroutine that completed with the given exception, not yet handled. */
    public static Object fromException(Throwable exception) {
        return new Failure4(exception, false);
    }
}
