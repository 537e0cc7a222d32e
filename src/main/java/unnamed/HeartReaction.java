package unnamed;

/** A heart (favourite) given to or taken from a status, as the Misskey stream reports it. */
public final class HeartReaction implements StatusChange {
    public final boolean added;

    public HeartReaction(boolean added) {
        this.added = added;
    }
}
