/*
 * Exception that keeps a copied list of sniff failures and adds it to the message when the list is
 * not empty.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public final class SniffException extends UnsupportedType {
    public final ImmutableList sniffFailures;

    public SniffException(String message, ImmutableList sniffFailures) {
        super(message, null, false, 1);
        // ImmutableList.copyOf returns the list itself when it is already immutable, and throws on
        // a null list.
        this.sniffFailures = ImmutableList.copyOf(sniffFailures);
    }

    @Override
    public final String getMessage() {
        String superMessage = super.getMessage();
        ImmutableList failures = this.sniffFailures;
        // E.g. message Unsupported with failures [a, b] gives Unsupported, a newline, then sniff
        // failures: [a, b].
        return (failures.isEmpty()) ? superMessage : new StringBuilder(superMessage).append("\nsniff failures: ").append(failures).toString();
    }
}
