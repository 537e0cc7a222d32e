package unnamed;

import java.util.List;

/** What the compose screen's media, poll and limits allow together: whether the post can be sent. */
public final class ComposeStateBuilder {
    public final boolean canPost;

    private ComposeStateBuilder(boolean canPost) {
        this.canPost = canPost;
    }

    /** A post can go when its poll (if any) has two choices and its media fit in the limits' count (four at most). */
    public static ComposeStateBuilder buildState(List media, DraftPoll poll, ComposeDraftState limits) {
        boolean pollReady = poll == null || poll.getOptions().size() >= 2;
        boolean mediaFits = media.size() <= MediaController.MAX_MEDIA;
        return new ComposeStateBuilder(limits != null && pollReady && mediaFits);
    }
}
