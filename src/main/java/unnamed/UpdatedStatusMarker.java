package unnamed;

/** A Misskey "updated" message: the note changed, its content is to be fetched. */
public final class UpdatedStatusMarker {
    public final String noteId;

    public UpdatedStatusMarker(String noteId) {
        this.noteId = noteId;
    }
}
