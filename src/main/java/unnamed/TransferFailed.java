package unnamed;

/** The settings transfer screen's state after a failed export, import or apply. */
public final class TransferFailed implements SettingsTransferState {
    public final TransferProblem problem;

    public TransferFailed(TransferProblem problem) {
        this.problem = problem;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TransferFailed && ((TransferFailed) obj).problem == problem;
    }

    @Override
    public int hashCode() {
        return problem.hashCode();
    }

    @Override
    public String toString() {
        return "Failed(problem=" + problem + ")";
    }
}
