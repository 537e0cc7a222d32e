package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/** Reads a flag from its source's state (DispatchTask kind 21 gives the current value, which must be set). */
public final class FlagObserver {
    /** Where the flag is kept. */
    public interface Source {
        StateFlow state();
    }

    public final Source source;

    public FlagObserver(Source source) {
        this.source = source;
    }
}
