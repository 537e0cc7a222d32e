package unnamed;

/** A post was boosted (reblog true) or the boost was taken back. */
public final class ReblogEvent implements AppEvent {
    public final String statusId;
    public final boolean reblog;

    public ReblogEvent(String statusId, boolean reblog) {
        this.statusId = statusId;
        this.reblog = reblog;
    }
}
