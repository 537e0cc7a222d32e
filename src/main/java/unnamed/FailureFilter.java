package unnamed;

/** The failure filter a ServiceDependencies holds. */
public interface FailureFilter {
}
