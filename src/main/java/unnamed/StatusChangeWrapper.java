package unnamed;

/** A Misskey stream message about one note, as the event it becomes. */
public final class StatusChangeWrapper {
    public final String noteId;
    public final AppEvent event;

    public StatusChangeWrapper(String noteId, AppEvent event) {
        this.noteId = noteId;
        this.event = event;
    }

    public final AppEvent getEvent() {
        return this.event;
    }
}
