/*
 * Immutable list item holding an int label, a display value and an opens flag, identified by id;
 * getKey returns "fact " followed by the id.
 */
package unnamed;

public final class Fact implements KeyedItem2 {
    public final String id;
    public final int label;
    public final CharSequence value;
    public final boolean opens;
    public final String key;

    public Fact(int label, CharSequence value, String id, boolean opens) {
        this.id = id;
        this.label = label;
        this.value = value;
        this.opens = opens;
        // Computed once. Example: id "42" gives "fact 42". A null id throws NullPointerException
        // here, because concat rejects null.
        this.key = "fact ".concat(id);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Fact fact)) return false;
        return Objects2.equalsNullSafe(this.id, fact.id)
                && this.label == fact.label
                && Objects2.equalsNullSafe(this.value, fact.value)
                && this.opens == fact.opens;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final int hashCode() {
        // Hashes id, label, value and opens, the same fields equals compares; key is left out
        // because it comes from id. value must be non-null here.
        return Boolean.hashCode(this.opens) + ((this.value.hashCode() + StringFormatter.hashInt(this.label, this.id.hashCode() * 31, 31)) * 31);
    }

    public final String toString() {
        return "Fact(id=" + this.id + ", label=" + this.label + ", value=" + this.value + ", opens=" + this.opens + ")";
    }
}
