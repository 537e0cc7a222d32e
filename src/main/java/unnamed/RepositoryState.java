package unnamed;

/**
 * The state a StatusRepository fetch keeps across a suspension (its state machine holds one); no
 * file reads a member of it.
 */
public interface RepositoryState {
}
