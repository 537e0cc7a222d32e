package unnamed;

/** A list state with content loaded (Loaded says whether it is empty). */
public interface ContentState extends ViewState {
}
