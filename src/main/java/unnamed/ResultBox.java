package unnamed;

import kotlin.Result;

/**
 * Kotlin's Result in its boxed form, under the name its callers use: {@link #value} is the raw
 * result, either the value or Kotlin's failure holding the exception.
 */
public final class ResultBox {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }

    /** Result.exceptionOrNull on a raw result: the failure's exception, else null. */
    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof ResultFailure) {
            return ((ResultFailure) result).exception;
        }
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    /** Result.getOrNull: the value, or null for a failure. */
    public Object getOrNull() {
        return value instanceof Result.Failure || value instanceof ResultFailure ? null : value;
    }
}
