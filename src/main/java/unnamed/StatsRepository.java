package unnamed;

import kotlin.coroutines.Continuation;

/** The admin screens' repository, which the admin view models take from the app's Koin scope. */
public interface StatsRepository {
    /**
     * Loads the admin account with this id: a {@link ReadyState} when it can be administered, or
     * {@link AccountLookup} saying why not (suspending; the result is an {@link AccountLoadState}).
     */
    Object fetchAccount(long accountId, Continuation<? super AccountLoadState> continuation);

    /** Loads the role of the account again (suspending; the result is its {@link AdminPermissions}). */
    Object loadFilter(ReadyState context, Continuation<? super AdminPermissions> continuation);
}
