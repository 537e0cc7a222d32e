package unnamed;

/** A gap in the notifications list at a stored position, with the state of its load. */
public final class NotificationGapItem extends NotificationListItem {
    public final long id;
    public final LoadMoreState state;

    public NotificationGapItem(long id, LoadMoreState state) {
        this.id = id;
        this.state = state;
    }

    public final long getId() {
        return id;
    }

    @Override
    public final Object toUiItem() {
        return state;
    }
}
