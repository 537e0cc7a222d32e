package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * There are no members. The only content is the List<Account3> (AccountSummary) type argument on the
 * superclass.
 */
public final class AccountListTypeToken extends TypeToken<List<? extends Account3>> {
}
