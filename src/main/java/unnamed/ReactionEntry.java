package unnamed;

/**
 * One reaction to a note as Misskey's notes/reactions lists it: its id (the page key), who reacted and with what;
 * users/reactions also gives the note reacted to. Its value (a page key) is its id.
 */
public final class ReactionEntry implements ValueSource {
    private final String id;
    private final MkUser user;
    private MisskeyNote note;
    /** The reaction given (notes/reactions' type). */
    private String type;

    public ReactionEntry(String id, MkUser user) {
        this.id = id;
        this.user = user;
    }

    public final String getId() {
        return this.id;
    }

    public final MkUser getUser() {
        return this.user;
    }

    public final String getReaction() {
        return this.type;
    }

    public final MisskeyNote getNote() {
        return this.note;
    }

    @Override
    public final String getValue() {
        return this.id;
    }
}
