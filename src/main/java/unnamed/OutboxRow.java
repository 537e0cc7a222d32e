package unnamed;

import java.util.Objects;

/**
 * An outbox list row: the stored entry and what it sends, read from its payload (null where the
 * payload cannot be read).
 */
public final class OutboxRow extends Comparable11 {
    public final OutboxEntity entry;
    public final OutboxPayload source;

    public OutboxRow(OutboxEntity entry, OutboxPayload source) {
        this.entry = entry;
        this.source = source;
    }

    @Override
    public boolean isEqualTo(Comparable11 other) {
        return other instanceof OutboxRow && entry.equals(((OutboxRow) other).entry);
    }

    @Override
    public int hashValue() {
        return entry.id.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OutboxRow && entry.equals(((OutboxRow) o).entry) && Objects.equals(source, ((OutboxRow) o).source);
    }

    @Override
    public int hashCode() {
        return entry.hashCode();
    }
}
