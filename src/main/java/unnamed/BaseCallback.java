package unnamed;

/** The callback type ChangeListener narrows, the one type that names it; it declares nothing. */
public interface BaseCallback {
}
