package unnamed;

/** An entry of a selection (MediaSelectionHolder's items), known by its key. */
public interface SelectionEntry {
    SelectionKey getKey();
}
