package unnamed;

/**
 * The collector a PollControls call keeps across its suspensions (SuspendCallContinuation);
 * DelegateHolder is one. No file reads a member of it.
 */
public interface Delegate {
}
