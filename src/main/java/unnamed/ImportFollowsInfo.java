package unnamed;

import java.util.Objects;

/** A follows CSV read from a file, with the number of accounts it names, waiting to be imported. */
public final class ImportFollowsInfo {
    public final String csv;
    public final int followCount;

    public ImportFollowsInfo(String csv, int followCount) {
        this.csv = csv;
        this.followCount = followCount;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImportFollowsInfo && followCount == ((ImportFollowsInfo) other).followCount
                && Objects.equals(csv, ((ImportFollowsInfo) other).csv);
    }

    @Override
    public int hashCode() {
        return Objects.hash(csv, followCount);
    }
}
