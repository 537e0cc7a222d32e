package unnamed;

/**
 * How a status list separates its rows (CommonUtils3.applyItemDecoration, by ordinal): none, the
 * inset post separator, or the list divider.
 */
public enum DividerStyle {
    NONE,
    SEPARATOR,
    DIVIDER
}
