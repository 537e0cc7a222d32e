package unnamed;

/** The main dependency a ServiceDependencies holds. */
public interface CoreDependency {
}
