package unnamed;

/**
 * A click target that takes the clicked value itself (ClickActionListener's kinds 0 and 1).
 */
public interface ValueClickHandler extends ClickTarget {
    void handle(String value);
}
