package unnamed;

/** A call's failure, kept as a value (Kotlin's Result.Failure, under the name its callers use). */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
