package unnamed;

/**
 * The session a SourceHolder2 holds.
 */
public class SessionModel {
}
