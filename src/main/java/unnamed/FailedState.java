package unnamed;

/** A timeline's load that failed (StateReporter.state); StateReloadFunction loads again from it. */
public final class FailedState {
}
