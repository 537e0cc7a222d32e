package unnamed;

/** One reaction to a note as Misskey's notes/reactions lists it: its id (the page key) and who reacted. */
public final class ReactionEntry {
    private final String id;
    private final MkUser user;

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
}
