package unnamed;

/**
 * Why a typed domain was rejected; DomainFailure, the failed DomainCheckResult, carries it.
 */
public interface DomainProblem {
}
