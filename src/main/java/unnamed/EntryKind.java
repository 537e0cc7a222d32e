package unnamed;

/**
 * The two kinds of entry EntryKindSwitchMap tells apart, in ordinal order: its switch takes the
 * second before the first.
 */
public enum EntryKind {
    FIRST,
    SECOND
}
