package unnamed;

/**
 * A list item with a stable key (Link, Fact, ReportItem, HeaderItem3): DiffCallback counts two
 * items as the same entry when their keys are equal.
 */
public interface KeyedItem2 {
    String getKey();
}
