package unnamed;

/** Told the selection type of a tapped view (its selection_type tag, null when it has none). */
public interface SelectionListener {
    void onSelection(Integer type);
}
