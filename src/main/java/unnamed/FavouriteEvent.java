package unnamed;

/** A post was favourited (favourite true) or the favourite was taken back. */
public final class FavouriteEvent implements AppEvent {
    public final String statusId;
    public final boolean favourite;

    public FavouriteEvent(String statusId, boolean favourite) {
        this.statusId = statusId;
        this.favourite = favourite;
    }
}
