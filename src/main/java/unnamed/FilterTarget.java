package unnamed;

/** What a filter option of a loaded scope applies to. */
public enum FilterTarget {
    LISTS
}
