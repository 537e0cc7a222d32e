package unnamed;

/**
 * Single-method interface; each implementation decides what refresh reloads.
 */
public interface Refreshable {
    void refresh();
}
