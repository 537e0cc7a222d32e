package unnamed;

/**
 * A change to one status that the stream reports and the status rows apply (`ListStateEdits.applyEdit`):
 * a reaction added or removed (`Reaction`, which calls it `ReactionLike`), a follow (`FollowEdit`) or a
 * poll vote (`PollVote`).
 */
public interface StatusChange {
}
