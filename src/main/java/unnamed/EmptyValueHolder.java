package unnamed;

/**
 * Stateless singleton; use INSTANCE rather than new instances.
 */
public final class EmptyValueHolder extends ValueHolder {

    public static final EmptyValueHolder INSTANCE = new EmptyValueHolder();
}
