package unnamed;

import java.util.Objects;

/** One option of a poll as shown: its vote count, its title and whether this account voted for it. */
public final class PollOptionState {
    public final int votes;
    public final String title;
    public boolean voted;

    public PollOptionState(int votes, String title, boolean voted) {
        this.votes = votes;
        this.title = title;
        this.voted = voted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PollOptionState)) {
            return false;
        }
        PollOptionState other = (PollOptionState) o;
        return votes == other.votes && voted == other.voted && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        return (Integer.hashCode(votes) * 31 + Objects.hashCode(title)) * 31 + Boolean.hashCode(voted);
    }
}
