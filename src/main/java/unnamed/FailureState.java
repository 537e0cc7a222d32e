package unnamed;

/** The state of a load that may have failed (FailedResult holds the error). */
public interface FailureState {
}
