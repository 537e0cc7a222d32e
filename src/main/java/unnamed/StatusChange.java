package unnamed;

/**
 * A change to one status that the stream reports and the status rows apply (`ListStateEdits.applyEdit`,
 * which calls it `AccountEdit`): a reaction added or removed (`Reaction`, which calls it `ReactionLike`),
 * a follow or a poll vote.
 */
public interface StatusChange {
}
