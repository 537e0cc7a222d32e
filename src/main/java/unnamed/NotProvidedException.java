package unnamed;

/**
 * Thrown for a dependency that is not provided; code tells the case (RegistryBuilder kind 21 gives 0).
 */
public final class NotProvidedException extends RuntimeException {
    public final int code;

    public NotProvidedException(int code) {
        this.code = code;
    }
}
