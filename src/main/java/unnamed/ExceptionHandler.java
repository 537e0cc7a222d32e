package unnamed;

/**
 * What WrappedExecutor keeps beside the executor it hands each task to, for the failures of those
 * tasks; WrappedExecutor calls nothing on it.
 */
public interface ExceptionHandler {
}
