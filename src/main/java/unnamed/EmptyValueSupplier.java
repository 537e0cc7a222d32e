/*
 * Shared stateless provider whose invoke always yields null, reached through the single INSTANCE.
 */
package unnamed;

public final class EmptyValueSupplier implements Provider2 {
    public static final EmptyValueSupplier INSTANCE = new EmptyValueSupplier();

    @Override // unnamed.Provider2
    public final Object invoke() {
        return null;
    }
}
