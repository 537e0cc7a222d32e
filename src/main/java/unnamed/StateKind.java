package unnamed;

/**
 * The three kinds StateKindSwitchMap tells apart, in ordinal order: its switch takes them as cases
 * 1 to 3.
 */
public enum StateKind {
    FIRST,
    SECOND,
    THIRD
}
