package unnamed;

/**
 * Holds the listener it registered, so the listener can be unregistered when it goes away.
 */
public final class RegistrationOwner {
    public Object listener;
}
