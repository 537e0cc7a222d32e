/*
 * Holds a past revision's poll options as a value, with equality, hash and text all taken from the
 * options list alone.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/** The poll of an earlier revision of a post: its options as they were then. */
public final class StatusPoll {
    private final List<PollOption> options;

    public StatusPoll(List<PollOption> options) {
        this.options = options;
    }

    public final List<PollOption> getOptions() {
        return this.options;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two polls are equal when their option lists are equal element by element, or both are
        // null.
        return obj instanceof StatusPoll && Objects.equals(this.options, ((StatusPoll) obj).options);
    }

    @Override
    public final int hashCode() {
        // A null list hashes to 0, which keeps two polls with null lists consistent with equals.
        return this.options == null ? 0 : this.options.hashCode();
    }

    @Override
    public final String toString() {
        return "StatusPoll(options=" + this.options + ')';
    }
}
