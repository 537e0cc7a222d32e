/*
 * A failed-result value that wraps one DomainProblem. It can be returned wherever a domain check
 * result, a validation result or a restriction problem is expected. equals, hashCode and toString
 * all depend on the wrapped problem alone.
 */
package unnamed;

public final class DomainFailure
    implements DomainCheckResult, ValidationResult, com.fenbevex.tusky.components.admin.ui.federation.RestrictionProblem {
    public final DomainProblem problem;

    public DomainFailure(DomainProblem domainProblem) {
        this.problem = domainProblem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DomainFailure) {
                DomainFailure domainFailure = (DomainFailure) obj;
                // The problems are compared with == (identity), not with equals.
                if (this.problem == domainFailure.problem) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.problem.hashCode();
    }

    @Override
    public final String toString() {
        return "Domain(problem=" + this.problem + ")";
    }
}
