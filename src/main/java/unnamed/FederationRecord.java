package unnamed;

/**
 * A federation record that the admin federation loads keep across a suspension (their state
 * machines hold one; KindDispatchFunction's joins give one); no file reads a member of it.
 */
public interface FederationRecord {
}
