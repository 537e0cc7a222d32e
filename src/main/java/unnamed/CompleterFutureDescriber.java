/*
 * Gives a pending future a string form from a completer held through a reference that may have
 * been cleared.
 */
package unnamed;

public final class CompleterFutureDescriber extends AtomicState {
    public final Completer2 completerRef;

    public CompleterFutureDescriber(Completer2 completer2) {
        this.completerRef = completer2;
    }

    @Override // unnamed.AtomicState
    public final String pendingToString() {
        tw0 completer = (tw0) this.completerRef.n.get();
        // A null here means the referenced completer is gone, and the message says so.
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + completer.a + "]";
    }
}
