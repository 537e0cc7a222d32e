package unnamed;

/**
 * The result of checking a typed domain (ValidDomainResult: the domain and whether it is a wildcard).
 */
public interface DomainCheckResult {
}
