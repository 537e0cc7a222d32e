package unnamed;

/**
 * The two kinds of row in a notifications list, in the order NotificationTypeSwitchMap4 numbers
 * them: a notification, then a gap's placeholder.
 */
public enum ItemKind {
    NOTIFICATION,
    PLACEHOLDER
}
