/*
 * Immutable state for a domain import screen: load and read flags, an error, domain info,
 * restriction and allow lists, the chosen file and the import outcome. Changes come from copy,
 * which builds a new instance from an existing one and a bit mask that picks which fields keep
 * their old values. The no-argument constructor gives the starting state. Equality and hash cover
 * every field.
 */
package unnamed;

import java.util.List;

public final class DomainImportState {
    public final boolean loading;
    public final ReportError failure;
    public final DomainInfo info;
    /**
     * restrictions and allows are the only fields that copy requires to be non-null.
     */
    public final List restrictions;
    public final List allows;
    public final ImportFile file;
    public final boolean reading;
    public final ImportOutcome outcome;

    public DomainImportState(boolean loading, ReportError failure, DomainInfo info, List restrictions, List allows, ImportFile file, boolean reading, ImportOutcome outcome) {
        this.loading = loading;
        this.failure = failure;
        this.info = info;
        this.restrictions = restrictions;
        this.allows = allows;
        this.file = file;
        this.reading = reading;
        this.outcome = outcome;
    }

    /**
     * Each set bit in i keeps the instance's own field, and each clear bit takes the matching
     * argument: 1 loading, 2 failure, 4 info, 8 restrictions, 16 allows, 32 file, 64 reading, 128
     * outcome. For example, i = 254 keeps everything except loading, which comes from the
     * argument. With i = 0, every field comes from the arguments.
     */
    public static DomainImportState copy(DomainImportState instance, boolean loading, ReportError failure, DomainInfo info, List restrictions, List allows, ImportFile file, boolean reading, ImportOutcome outcome, int i) {
        boolean newLoading = ((i & 1) != 0) ? instance.loading : loading;
        ReportError newFailure = ((i & 2) != 0) ? instance.failure : failure;
        DomainInfo newInfo = ((i & 4) != 0) ? instance.info : info;
        List newRestrictions = ((i & 8) != 0) ? instance.restrictions : restrictions;
        List newAllows = ((i & 16) != 0) ? instance.allows : allows;
        ImportFile newFile = ((i & 32) != 0) ? instance.file : file;
        boolean newReading = ((i & 64) != 0) ? instance.reading : reading;
        ImportOutcome newOutcome = ((i & 128) != 0) ? instance.outcome : outcome;
        instance.getClass();
        // These getClass() calls throw NullPointerException when the chosen restrictions or allows
        // list is null, so a copy never holds a null list.
        newRestrictions.getClass();
        newAllows.getClass();
        return new DomainImportState(
                newLoading,
                newFailure,
                newInfo,
                newRestrictions,
                newAllows,
                newFile,
                newReading,
                newOutcome
        );
    }

    public final DomainInfo getInfo() {
        return this.info;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DomainImportState)) return false;
        DomainImportState that = (DomainImportState) other;
        if (this.loading != that.loading) return false;
        if (!Objects2.equalsNullSafe(this.failure, that.failure)) return false;
        if (!Objects2.equalsNullSafe(this.info, that.info)) return false;
        if (!Objects2.equalsNullSafe(this.restrictions, that.restrictions)) return false;
        if (!Objects2.equalsNullSafe(this.allows, that.allows)) return false;
        if (!Objects2.equalsNullSafe(this.file, that.file)) return false;
        if (this.reading != that.reading) return false;
        return Objects2.equalsNullSafe(this.outcome, that.outcome);
    }

    @Override
    public final int hashCode() {
        // Hashes are combined in field order with multiplier 31, and a null failure, info, file or
        // outcome adds 0.
        int hashCode = Boolean.hashCode(this.loading) * 31;
        ReportError failure = this.failure;
        int combineList = (hashCode + (failure == null ? 0 : failure.hashCode())) * 31;
        DomainInfo info = this.info;
        // The restriction and allow lists are folded in through HashCodes.combineList, with 31 as
        // the multiplier.
        int combineList2 = HashCodes.combineList(HashCodes.combineList((combineList + (info == null ? 0 : info.hashCode())) * 31, 31, this.restrictions), 31, this.allows);
        ImportFile file = this.file;
        int combineBoolean = HashCodes.combineBoolean((combineList2 + (file == null ? 0 : file.hashCode())) * 31, 31, this.reading);
        ImportOutcome outcome = this.outcome;
        return combineBoolean + (outcome != null ? outcome.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DomainImportState(loading=" + this.loading + ", failure=" + this.failure + ", info=" + this.info + ", restrictions=" + this.restrictions + ", allows=" + this.allows + ", file=" + this.file + ", reading=" + this.reading + ", outcome=" + this.outcome + ")";
    }

    /**
     * The starting state is loading with empty lists, not reading, and no error, info, file or
     * outcome.
     */
    public DomainImportState() {
        this(true, null, null, EmptyList.INSTANCE, EmptyList.INSTANCE, null, false, null);
    }
}
