package unnamed;

/**
 * Implemented by items that can supply an IconSource for display.
 */
public interface HasIcon {
    IconSource getIcon();
}
