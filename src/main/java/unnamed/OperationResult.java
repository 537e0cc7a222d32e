package unnamed;

/**
 * The outcome of an operation (FailedResult2 carries the ApiError2 it failed with).
 */
public interface OperationResult {
}
