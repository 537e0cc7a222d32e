package unnamed;

/**
 * A row of the notifications list (NotificationsViewModel2.items): a notification (NotificationRow),
 * a gap still to load (NotificationGapItem) or the footer below the list (FooterItem).
 */
public abstract class NotificationListItem {
    /** What the list shows for the row (ListPageState.items). */
    public abstract Object toUiItem();
}
