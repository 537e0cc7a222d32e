package unnamed;

/** What the notifications pane shows over its list: loading, the list, nothing to list, or a failed load. */
public interface NotificationsScreen {
}
