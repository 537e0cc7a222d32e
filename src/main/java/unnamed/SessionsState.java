/*
 * Immutable snapshot of a sessions page: the session list, whether a load is running, the load
 * failure and the ending set, plus a message derived from the failure. copy$default builds a
 * changed copy, and equals, hashCode and toString cover the four constructor values.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SessionsState {
    public final List sessions;
    public final boolean loading;
    public final ErrorResult loadFailure;
    public final Set ending;
    /** The failed load's message, which the page's error row shows (null when the load did not fail with one). */
    public final String message;

    public SessionsState(List sessions, boolean loading, ErrorResult loadFailure, Set ending) {
        this.sessions = sessions;
        this.loading = loading;
        this.loadFailure = loadFailure;
        this.ending = ending;
        this.message = loadFailure instanceof ApiErrorResult ? ((ApiErrorResult) loadFailure).getMessage() : null;
    }

    // Each set bit in mask keeps the current value of the matching parameter
    public static SessionsState copy$default(SessionsState state, List sessions, boolean loading, ErrorResult loadFailure, Set ending, int mask) {
        // Bit 1 keeps sessions, 2 loading, 4 loadFailure and 8 ending; mask 5, for example, keeps
        // sessions and loadFailure and takes the given loading and ending. The new state
        // recomputes message.
        Set newEnding = ending;
        if ((mask & 1) != 0) {
            sessions = state.sessions;
        }
        if ((mask & 2) != 0) {
            loading = state.loading;
        }
        if ((mask & 4) != 0) {
            loadFailure = state.loadFailure;
        }
        if ((mask & 8) != 0) {
            newEnding = state.ending;
        }
        return new SessionsState(sessions, loading, loadFailure, newEnding);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionsState)) {
            return false;
        }
        // message is not compared, and toString leaves it out as well.
        SessionsState other = (SessionsState) obj;
        if (!jl3.c(this.sessions, other.sessions)) {
            return false;
        }
        if (this.loading != other.loading) {
            return false;
        }
        if (!jl3.c(this.loadFailure, other.loadFailure)) {
            return false;
        }
        if (!jl3.c(this.ending, other.ending)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // ending is hashed without a null check, so a state with a null ending throws
        // NullPointerException here; 1231 and 1237 are Boolean's own hash codes for true and
        // false.
        int sessionsHash = this.sessions == null ? 0 : this.sessions.hashCode();
        int result = sessionsHash * 31;
        result += this.loading ? 1231 : 1237;
        result *= 31;
        sessionsHash = this.loadFailure != null ? this.loadFailure.hashCode() : 0;
        return ((result + sessionsHash) * 31) + this.ending.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionsState(sessions=" + this.sessions + ", loading=" + this.loading + ", loadFailure=" + this.loadFailure + ", ending=" + this.ending + ")";
    }

    /**
     * Empty state: no sessions, not loading, no failure, and EmptySetHolder.n as the set being ended.
     */
    public SessionsState() {
        this(null, false, null, EmptySetHolder.n);
    }
}
