package unnamed;

/** The type of TypeValue, the one class that names it; it declares nothing. */
public interface ValueKind {
}
