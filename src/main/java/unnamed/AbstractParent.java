package unnamed;

/** The base of AbstractFormBase, the one class that names it; it declares nothing. */
public abstract class AbstractParent {
}
