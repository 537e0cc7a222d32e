package unnamed;

import java.util.List;

/**
 * There are no members. The only content is the List<AccountSummary> type argument on the
 * superclass.
 */
public final class AccountListTypeToken extends z88<List<? extends AccountSummary>> {
}
