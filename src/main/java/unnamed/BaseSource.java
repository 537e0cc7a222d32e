package unnamed;

/** The base of WrappedSource, the one class that names it; it declares nothing. */
public abstract class BaseSource {
}
