package unnamed;

/**
 * The third step a StepOwner.resume run keeps across its suspensions (StateContinuation2).
 */
public interface ThirdStep {
}
