/*
 * Immutable snapshot of mute and block flags and whether each of the two requests is loading; the
 * no-argument constructor gives all false. copy changes fields under a bit mask, equals compares
 * all four flags, and hashCode folds them in order with 31.
 */
package unnamed;

public final class MuteBlockState {
    public final boolean muting;
    public final boolean blocking;
    public final boolean muteLoading;
    public final boolean blockLoading;

    public MuteBlockState() {
        this(false, false, false, false);
    }

    public MuteBlockState(boolean muting, boolean blocking, boolean muteLoading, boolean blockLoading) {
        this.muting = muting;
        this.blocking = blocking;
        this.muteLoading = muteLoading;
        this.blockLoading = blockLoading;
    }

    /**
     * A set mask bit keeps the original's field and a clear bit takes the argument: 1 is muting, 2
     * is blocking, 4 is muteLoading, 8 is blockLoading. Example: mask 14 (2 | 4 | 8) with muting
     * true gives muting true and the other three from the original; mask 0 uses all four
     * arguments.
     */
    public static MuteBlockState copy(MuteBlockState muteBlockState, boolean muting, boolean blocking, boolean muteLoading, boolean blockLoading, int mask) {
        boolean newMuting = (mask & 1) != 0 ? muteBlockState.muting : muting;
        boolean newBlocking = (mask & 2) != 0 ? muteBlockState.blocking : blocking;
        boolean newMuteLoading = (mask & 4) != 0 ? muteBlockState.muteLoading : muteLoading;
        boolean newBlockLoading = (mask & 8) != 0 ? muteBlockState.blockLoading : blockLoading;
        muteBlockState.getClass();
        return new MuteBlockState(newMuting, newBlocking, newMuteLoading, newBlockLoading);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MuteBlockState)) {
            return false;
        }
        MuteBlockState other = (MuteBlockState) obj;
        return this.muting == other.muting && this.blocking == other.blocking && this.muteLoading == other.muteLoading && this.blockLoading == other.blockLoading;
    }

    public int hashCode() {
        // blockLoading's hash is added last, with no multiply by 31 after it.
        return Boolean.hashCode(this.blockLoading) + StringFormatter.hashBoolean(StringFormatter.hashBoolean(Boolean.hashCode(this.muting) * 31, 31, this.blocking), 31, this.muteLoading);
    }

    public String toString() {
        return "MuteBlockState(muting=" + this.muting + ", blocking=" + this.blocking + ", muteLoading=" + this.muteLoading + ", blockLoading=" + this.blockLoading + ")";
    }
}
