package unnamed;

/**
 * The admin view models' third argument, which they take from the app's Koin scope: what decides
 * whether the account may do an admin action.
 */
public interface Authorizer {
}
