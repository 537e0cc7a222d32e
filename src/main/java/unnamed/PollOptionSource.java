package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * One choice of a Misskey poll: its text, and as the server sends it, its vote count and whether
 * the account voted for it. A choice made for a new poll carries only its text.
 */
public final class PollOptionSource {
    @SerializedName("text")
    private final String title;
    @SerializedName("votes")
    private final int votesCount;
    private final Boolean isVoted;

    public PollOptionSource(String title) {
        this.title = title;
        this.votesCount = 0;
        this.isVoted = null;
    }

    public String getTitle() {
        return title;
    }

    public int getVotesCount() {
        return votesCount;
    }

    public Boolean getIsVoted() {
        return isVoted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PollOptionSource)) {
            return false;
        }
        PollOptionSource that = (PollOptionSource) other;
        return Objects.equals(title, that.title) && votesCount == that.votesCount && Objects.equals(isVoted, that.isVoted);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, votesCount, isVoted);
    }

    @Override
    public String toString() {
        return "PollOptionSource(title=" + title + ", votesCount=" + votesCount + ", isVoted=" + isVoted + ")";
    }
}
