package unnamed;

public final class SniffException extends UnsupportedType {
    public final ImmutableList2 sniffFailures;

    public SniffException(String message, ImmutableArrayList sniffFailures) {
        super(message, null, false, 1);
        this.sniffFailures = ImmutableList2.copyOf(sniffFailures);
    }

    @Override
    public final String getMessage() {
        String superMessage = super.getMessage();
        ImmutableList2 failures = this.sniffFailures;
        // Sniff failures are appended on a new line only when the list is non-empty.
        return (failures.isEmpty()) ? superMessage : new StringBuilder(superMessage).append("\nsniff failures: ").append(failures).toString();
    }
}
