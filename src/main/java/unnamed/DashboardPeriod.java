package unnamed;

import java.util.List;

/**
 * A period the dashboard covers, in days, as its chips offer them (the lengths are a choice: the
 * code names only the days and the list of entries).
 */
public enum DashboardPeriod {
    WEEK((byte) 7),
    MONTH((byte) 30),
    QUARTER((byte) 90);

    public static final List ENTRIES = List.of(values());

    public final byte days;

    DashboardPeriod(byte days) {
        this.days = days;
    }
}
