/*
 * Immutable poll value holding id, expiry, flags, vote totals, options and whether the user has
 * voted. vote returns a new Poll with the chosen options and the totals raised, and the copy
 * variants rebuild a poll with new vote-related values. equals compares all eight fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Poll {
    private final String id;

    /**
     * SerializedName maps the snake_case JSON keys onto these fields.
     */
    @SerializedName(value = "expires_at")
    private final Date expiresAt;
    private final boolean expired;
    private final boolean multiple;

    @SerializedName(value = "votes_count")
    private final int votesCount;

    @SerializedName(value = "voters_count")
    private final Integer votersCount;
    private final List<PollOption> options;
    private final boolean voted;

    public Poll(String id, Date expiresAt, boolean expired, boolean multiple, int votesCount, Integer votersCount, List options, boolean voted) {
        // A null id is rejected with NullPointerException.
        id.getClass();
        this.id = id;
        this.expiresAt = expiresAt;
        this.expired = expired;
        this.multiple = multiple;
        this.votesCount = votesCount;
        this.votersCount = votersCount;
        this.options = options;
        this.voted = voted;
    }

    /** A poll of the same values, its options in a list of its own. */
    public final Poll copy() {
        // Only the list is new. The PollOption elements are shared with this poll, and a null
        // options list stays null.
        return copy(this, this.votesCount, this.votersCount, this.options == null ? null : new ArrayList<>(this.options), this.voted);
    }

    /**
     * Keeps id, expiry, expired and multiple from poll and takes the other four values from the
     * arguments.
     */
    public static Poll copy(Poll poll, int votesCount, Integer votersCount, ArrayList options, boolean voted) {
        String id = poll.id;
        Date expiresAt = poll.expiresAt;
        boolean expired = poll.expired;
        boolean multiple = poll.multiple;
        id.getClass();
        return new Poll(id, expiresAt, expired, multiple, votesCount, votersCount, options, voted);
    }

    public final boolean isExpired() {
        return this.expired;
    }

    public final Date getExpiresAt() {
        return this.expiresAt;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean isMultiple() {
        return this.multiple;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Poll)) {
            return false;
        }
        Poll poll = (Poll) object;
        if (!Objects2.equalsNullSafe(this.id, poll.id)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.expiresAt, poll.expiresAt)) {
            return false;
        }
        if (this.expired != poll.expired) {
            return false;
        }
        if (this.multiple != poll.multiple) {
            return false;
        }
        if (this.votesCount != poll.votesCount) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.votersCount, poll.votersCount)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.options, poll.options)) {
            return false;
        }
        return this.voted == poll.voted;
    }

    public final List<PollOption> getOptions() {
        return this.options;
    }

    public final boolean isVoted() {
        return this.voted;
    }

    public final Integer getVotersCount() {
        return this.votersCount;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31: id, expiresAt (null counts as
        // 0), expired, multiple, votesCount, votersCount, options. The hash of voted is added
        // last.
        return Boolean.hashCode(this.voted) + MessageFormat.hashObject((MessageFormat.hashInt(this.votesCount, MessageFormat.hashBoolean(MessageFormat.hashBoolean((this.id.hashCode() * 31 + (this.expiresAt == null ? 0 : this.expiresAt.hashCode())) * 31, 31, this.expired), 31, this.multiple), 31) + (this.votersCount != null ? this.votersCount.hashCode() : 0)) * 31, 31, this.options);
    }

    public final int getVotesCount() {
        return this.votesCount;
    }

    /**
     * list holds zero-based option indices, and each option at a listed index gains one vote.
     * options must be non-null, because the loop iterates it directly.
     */
    public final Poll vote(List list) {
        Integer newVotersCount;
        list.getClass();
        Iterable iterable = this.options;
        ArrayList newOptions = new ArrayList(CollectionSizes.sizeOrDefault(iterable, 10));
        int i = 0;
        for (Object obj : iterable) {
            int next = i + 1;
            // The index can go negative only after wrapping past Integer.MAX_VALUE, and in that
            // case an overflow error is thrown.
            if (i < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            PollOption pollOption = (PollOption) obj;
            // contains matches the boxed index, so an index listed twice still adds only one vote
            // to that option. list.size() below counts it twice, though.
            if (list.contains(Integer.valueOf(i))) {
                pollOption = PollOption.copy(pollOption, pollOption.getVotesCount() + 1);
            }
            newOptions.add(pollOption);
            i = next;
        }
        int votesCount = this.votesCount;
        // The total grows by the number of entries in the list: votesCount 10 with choices [0, 2]
        // gives 12.
        int size = list.size() + votesCount;
        Number number = this.votersCount;
        if (number != null) {
            int intValue = number.intValue();
            // A nonzero voter count goes up by one, and so does a count of 0 when there are no
            // votes yet. A count of 0 while votesCount is above 0 stays 0. For example, 5 becomes
            // 6, 0 with 0 votes becomes 1, and 0 with 3 votes stays 0.
            newVotersCount = Integer.valueOf(intValue != 0 || this.votesCount <= 0 ? intValue + 1 : 0);
        } else {
            newVotersCount = null;
        }
        // The result is marked as voted and carries the new options list, while this poll is left
        // unchanged.
        return copy(this, size, newVotersCount, newOptions, true);
    }

    @Override
    public final String toString() {
        String id = this.id;
        Date expiresAt = this.expiresAt;
        boolean expired = this.expired;
        boolean multiple = this.multiple;
        int votesCount = this.votesCount;
        Integer votersCount = this.votersCount;
        List<PollOption> options = this.options;
        boolean voted = this.voted;
        StringBuilder sb = new StringBuilder("Poll(id=");
        sb.append(id);
        sb.append(", expiresAt=");
        sb.append(expiresAt);
        sb.append(", expired=");
        ViewHelpers.appendBooleans(sb, expired, ", multiple=", multiple, ", votesCount=");
        sb.append(votesCount);
        sb.append(", votersCount=");
        sb.append(votersCount);
        sb.append(", options=");
        sb.append(options);
        sb.append(", voted=");
        sb.append(voted);
        sb.append(")");
        return sb.toString();
    }
}
