package unnamed;

/**
 * An entry picked by its name, with an optional description; DispatchFunction labels it as
 * "name description" (kind 12) or by its name alone (kind 27).
 */
public interface AccountFilter {
    String name();

    String description();

    /** The key the entry is kept under: its name. */
    default String toKey() {
        return name();
    }
}
