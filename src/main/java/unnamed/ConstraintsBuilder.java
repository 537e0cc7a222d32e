/*
 * Collects date-picker bounds, an optional open month, a first day of week and a validator, then
 * turns them into a DateConstraints in build. The fields are public and may be set in any order
 * before build, and each build call makes its own copy of the validator.
 */
package unnamed;

import android.os.Bundle;

public final class ConstraintsBuilder {

    /**
     * Each default is the start of day of the first day of the given CalendarMonth.
     */
    public static final long DEFAULT_START = UtcDays.startOfDay(CalendarMonth.of(1900, 0).firstDayMillis);
    public static final long DEFAULT_END = UtcDays.startOfDay(CalendarMonth.of(2100, 11).firstDayMillis);

    public long start;
    public long end;

    public Long openAt;

    public int firstDayOfWeek;

    public LongId validator;

    public ConstraintsBuilder() {
        this.start = DEFAULT_START;
        this.end = DEFAULT_END;

        this.validator = new LongId(Long.MIN_VALUE);
    }

    /**
     * Leaves every field at its Java default: start and end are 0, openAt and validator are null,
     * and firstDayOfWeek is 0.
     */
    public ConstraintsBuilder(int i) {
    }

    public final DateConstraints build() {
        Bundle bundle = new Bundle();

        LongId validator = this.validator;

        // Round-trips the validator through a Bundle to get a deep copy of it.
        bundle.putParcelable("DEEP_COPY_VALIDATOR_KEY", validator);

        Long openAt = this.openAt;

        return new DateConstraints(
            CalendarMonth.fromMillis(this.start),
            CalendarMonth.fromMillis(this.end),
            (LongId) bundle.getParcelable("DEEP_COPY_VALIDATOR_KEY"),
            openAt == null ? null : CalendarMonth.fromMillis(openAt),
            this.firstDayOfWeek
        );
    }
}
