/*
 * Outcome variant that carries the ReportError behind a failure.
 */
package unnamed;

public final class Failed implements Outcome {
    public final ReportError problem;

    public Failed(ReportError problem) {
        this.problem = problem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Failed) {
                Failed that = (Failed) obj;
                // Problems are compared by reference, so two Failed values are equal only when
                // they hold the same instance.
                if (this.problem == that.problem) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the problem's own hash, which keeps equal values hashing alike; problem must be
     * non-null here.
     */
    @Override
    public final int hashCode() {
        return this.problem.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(problem=" + this.problem + ")";
    }
}
