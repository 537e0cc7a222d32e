package unnamed;

/**
 * Why an account lookup or request failed (for example NoSuchAccount).
 */
public interface ErrorResult {
}
