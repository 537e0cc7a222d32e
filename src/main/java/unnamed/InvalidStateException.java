/*
 * A checked exception carrying a message; its constructor also passes the given ImmutableList to
 * Checks.validate.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public final class InvalidStateException extends Exception {
    public InvalidStateException(String str, ImmutableList composeItemList) {
        super(str);
        Checks.validate(composeItemList);
    }
}
