package unnamed;

/**
 * A state of the reactions list (LoadedReactions: the reactions that arrived).
 */
public interface ReactionsState {
}
