package unnamed;

/** A post was deleted; the event carries its id. */
public final class StatusEvent implements AppEvent {
    public final String id;

    public StatusEvent(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
