package unnamed;

/**
 * How a status list separates its rows (CommonUtils3.applyItemDecoration, by ordinal): the default
 * (no decoration), the inset post separator, or the list divider. ApiHelper's PostSeparators, the
 * "postSeparators" setting, whose stored string is an entry's value.
 */
public enum DividerStyle {
    DEFAULT("default"),
    SEPARATOR("separator"),
    DIVIDER("divider");

    public final String value;

    DividerStyle(String value) {
        this.value = value;
    }
}
