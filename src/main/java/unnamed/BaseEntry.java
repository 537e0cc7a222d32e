package unnamed;

/** The base of TokenHolder, the one class that names it; it declares nothing. */
public abstract class BaseEntry {
}
