package unnamed;

/**
 * An entry MatchOrderComparator's kind 1 ranks by its name. No file makes one or sorts with that
 * kind; the name is all it reads.
 */
public final class NameEntry {
    public final String name;

    public NameEntry(String name) {
        this.name = name;
    }
}
