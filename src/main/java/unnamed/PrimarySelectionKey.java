package unnamed;

import java.util.Objects;

/** A selection entry's primary key: its value, which may be null. */
public final class PrimarySelectionKey extends SelectionKey {
    public final Object value;

    public PrimarySelectionKey(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrimarySelectionKey && Objects.equals(this.value, ((PrimarySelectionKey) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.value);
    }
}
