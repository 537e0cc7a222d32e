/*
 * Holds a poll option as Gson reads it, with the count taken from "votes_count". Equality and
 * hashing use both title and count, so two options match only when both agree.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a poll: its title and how many votes it has. copy() returns a new instance.
 */
public final class PollOption {
    private final String title;

    @SerializedName(value = "votes_count")
    private final int votesCount;

    public PollOption(String title, int votesCount) {
        this.title = title;
        this.votesCount = votesCount;
    }

    /**
     * Keeps the option's title and takes the given count. For example, ("Yes", 3) copied with 4
     * gives a new ("Yes", 4), and the option passed in is left as it was.
     */
    public static PollOption copy(PollOption option, int votesCount) {
        return new PollOption(option.title, votesCount);
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getVotesCount() {
        return this.votesCount;
    }

    /**
     * Returns the same value as getVotesCount.
     */
    public final int getVotes() {
        return this.votesCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PollOption)) {
            return false;
        }
        PollOption other = (PollOption) obj;
        return java.util.Objects.equals(this.title, other.title) && this.votesCount == other.votesCount;
    }

    @Override
    public final int hashCode() {
        return ((this.title == null ? 0 : this.title.hashCode()) * 31) + this.votesCount;
    }

    @Override
    public final String toString() {
        return "PollOption(title=" + this.title + ", votesCount=" + this.votesCount + ')';
    }
}
