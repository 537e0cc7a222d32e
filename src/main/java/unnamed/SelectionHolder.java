package unnamed;

/** Holds one selected item; select(null) clears the selection (SelectionClearListener). */
public interface SelectionHolder {
    void select(Object item);
}
