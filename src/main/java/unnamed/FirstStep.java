package unnamed;

/**
 * The first step a StepOwner.resume run keeps across its suspensions (StateContinuation2).
 */
public interface FirstStep {
}
