package unnamed;

/**
 * Fixes TypeHolder's type argument to RemoteAccount in a subclass, where reflection can still read
 * it.
 */
public final class RemoteAccountTypeToken extends TypeHolder<RemoteAccount> {
}
