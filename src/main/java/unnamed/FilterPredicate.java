package unnamed;

public interface FilterPredicate {
    /**
     * Returns whether the item at this position passes for the given source.
     */
    boolean test(ua5 source, j0 item, int position);
}
