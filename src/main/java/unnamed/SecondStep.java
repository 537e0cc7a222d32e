package unnamed;

/**
 * The second step a StepOwner.resume run keeps across its suspensions (StateContinuation2).
 */
public interface SecondStep {
}
