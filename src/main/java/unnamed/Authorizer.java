package unnamed;

/**
 * The admin view models' third argument, which they take from the app's Koin scope: what decides
 * whether the account may do an admin action.
 */
public interface Authorizer {
    /** Notes how an admin request of the account ended. */
    void record(Account account, ReportError error);

    /** Whether the account's admin access is settled for the server with these capabilities. */
    boolean isCompleted(Account account, ServerCapabilities capabilities);

    /** Whether the account's admin access on the server with these capabilities is to be (re)granted first. */
    boolean allows(Account account, ServerCapabilities capabilities);
}
