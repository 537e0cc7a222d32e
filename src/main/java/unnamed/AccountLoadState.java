package unnamed;

/**
 * What looking up an admin account gives: the account ready for the admin console
 * ({@link ReadyState}), or why it is not ({@link AccountLookup}: signed out, or no admin API).
 */
public sealed interface AccountLoadState permits ReadyState, AccountLookup {
}
