package unnamed;

/** A vote on a status' poll option, as the Misskey stream reports it. */
public final class PollVote implements StatusChange {
    public final int index;

    public PollVote(int index) {
        this.index = index;
    }
}
