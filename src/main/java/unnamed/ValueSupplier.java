package unnamed;

public interface ValueSupplier {
    /**
     * Callers get the OpenHelper through this single method.
     */
    Object get();
}
