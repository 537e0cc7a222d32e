package unnamed;

/** The base of the collection helpers (ListSorter), as Kotlin's collections facade parts extend each other; it adds nothing. */
public abstract class CollectionsBase {
}
