package unnamed;

/**
 * Base of AppExecutors.
 */
public abstract class ExecutorBase {
}
