/*
 * Immutable RolesState carrying one int; equals, hashCode and toString depend only on that value,
 * so two Done with the same int are equal.
 */
package unnamed;

public final class Done implements RolesState {
    public final int value;

    public Done(final int text) {
        this.value = text;
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof Done && value == ((Done) o).value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return "Done(text=" + value + ")";
    }
}
