/*
 * Immutable display model of a poll: its id, expiry, the expired and multiple-choice flags, vote
 * totals, options and whether the user voted. equals compares every field, with id, expiry and
 * voter count compared null-safely, and hashCode folds the fields in declaration order with
 * multiplier 31 through HashFold helpers. toString lists the fields in the same order.
 */
package unnamed;

import java.util.Date;
import java.util.List;

public final class PollViewData {
    public final String id;
    /**
     * May be null; equals compares it null-safely and hashCode adds 0 for null.
     */
    public final Date expiresAt;
    public final boolean expired;
    public final boolean multiple;
    public final int votesCount;
    /**
     * Nullable, unlike votesCount; a null value hashes as 0.
     */
    public final Integer votersCount;
    public final List options;
    public final boolean voted;

    public PollViewData(String id, Date expiresAt, boolean expired, boolean multiple, int votesCount, Integer votersCount, List options, boolean voted) {
        this.id = id;
        this.expiresAt = expiresAt;
        this.expired = expired;
        this.multiple = multiple;
        this.votesCount = votesCount;
        this.votersCount = votersCount;
        this.options = options;
        this.voted = voted;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof PollViewData)) {
            return false;
        }
        if(!DrawerUtils.equalsNullSafe(this.id, ((PollViewData)o).id)) {
            return false;
        }
        if(!DrawerUtils.equalsNullSafe(this.expiresAt, ((PollViewData)o).expiresAt)) {
            return false;
        }
        if(this.expired != ((PollViewData)o).expired) {
            return false;
        }
        if(this.multiple != ((PollViewData)o).multiple) {
            return false;
        }
        if(this.votesCount != ((PollViewData)o).votesCount) {
            return false;
        }
        if(!DrawerUtils.equalsNullSafe(this.votersCount, ((PollViewData)o).votersCount)) {
            return false;
        }
        // List.equals is used, so the options must match element by element in the same order.
        if(!this.options.equals(((PollViewData)o).options)) {
            return false;
        }
        return this.voted == ((PollViewData)o).voted;
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode() * 0x1F;
        Date expiresAt = this.expiresAt;
        // Starts from id times 31, adds the expiry hash or 0, multiplies by 31, then folds in
        // expired and multiple.
        int withFlags = HashFold.mixBoolean(HashFold.mixBoolean((result + (expiresAt == null ? 0 : expiresAt.hashCode())) * 0x1F, 0x1F, this.expired), 0x1F, this.multiple);
        int withVotes = HashFold.mixInt(this.votesCount, withFlags, 0x1F);
        Integer votersCount = this.votersCount;
        // Adds the voter count hash or 0 to the running value, multiplies by 31, then folds in the
        // options list.
        int withOptions = HashFold.mixList((withVotes + (votersCount != null ? votersCount.hashCode() : 0)) * 0x1F, 0x1F, this.options);
        // voted is added last, with no further multiply.
        return Boolean.hashCode(this.voted) + withOptions;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PollViewData(id=");
        builder.append(this.id);
        builder.append(", expiresAt=");
        builder.append(this.expiresAt);
        builder.append(", expired=");
        ViewHelpers.appendBooleans(builder, this.expired, ", multiple=", this.multiple, ", votesCount=");
        return builder.append(this.votesCount).append(", votersCount=").append(this.votersCount).append(", options=").append(this.options)
                .append(", voted=").append(this.voted).append(")").toString();
    }
}
