package unnamed;

/**
 * A line of text in the report pane (what is missing, or cannot be shown). The first commit names
 * it MessageItem, a name the outbox's and shoutbox's message rows also take.
 */
public final class ReportMessageItem implements KeyedItem, KeyedItem2 {
    public final String key;
    public final CharSequence message;

    public ReportMessageItem(String key, CharSequence message) {
        this.key = key;
        this.message = message;
    }

    @Override
    public String getKey() {
        return "message " + this.key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReportMessageItem && this.key.equals(((ReportMessageItem) other).key)
                && this.message.toString().equals(((ReportMessageItem) other).message.toString());
    }

    @Override
    public int hashCode() {
        return this.key.hashCode() * 31 + this.message.toString().hashCode();
    }
}
