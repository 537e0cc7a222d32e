package unnamed;

/** The row below the notifications list: loading older ones, or a failed load to try again. */
public final class FooterItem extends NotificationListItem {
    public final LoadMoreState state;

    public FooterItem(LoadMoreState state) {
        this.state = state;
    }

    @Override
    public final Object toUiItem() {
        return state;
    }
}
