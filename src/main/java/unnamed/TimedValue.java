package unnamed;

/**
 * A value paired with an encoded duration. The low bit selects the unit of the remaining bits: 1
 * means milliseconds and 0 means nanoseconds.
 */
public final class TimedValue {
    public final long duration;
    public final Object value;

    public TimedValue(long duration, Object value) {
        this.value = value;
        this.duration = duration;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimedValue)) {
            return false;
        }
        TimedValue timedValue = (TimedValue) other;
        // value must be non-null; equals and hashCode call it directly.
        if (!this.value.equals(timedValue.value)) {
            return false;
        }
        SharedCompanion companion = DurationMath.COMPANION;
        // Compares the raw encoded durations.
        return this.duration == timedValue.duration;
    }

    @Override
    public final int hashCode() {
        int valueHash = this.value.hashCode() * 31;
        SharedCompanion companion = DurationMath.COMPANION;
        return Long.hashCode(this.duration) + valueHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TimedValue(value=").append(this.value).append(", duration=");
        long duration = this.duration;
        String text;
        // Zero and the two infinite sentinels get fixed text.
        if (duration == 0L) {
            SharedCompanion companion = DurationMath.COMPANION;
            text = "0s";
        } else if (duration == DurationMath.INFINITE) {
            text = "Infinity";
        } else if (duration == DurationMath.NEG_INFINITE) {
            text = "-Infinity";
        } else {
            int parts = 0;
            boolean negative = duration < 0L;
            StringBuilder out = new StringBuilder();
            if (negative) {
                out.append('-');
            }
            if (duration < 0L) {
                // absolute value, keeping the unit bit
                duration = (-(duration >> 1) << 1) + ((int) duration & 1);
                int mode = DurationChecks.mode;
            }
            long days = DurationMath.toLong(duration, TimeUnitKind.DAYS);
            // Hours, minutes and seconds are remainders within the next larger unit, e.g. 26 h
            // gives days 1 and hours 2.
            int hours = DurationMath.isInfinite(duration) ? 0 : (int) (DurationMath.toLong(duration, TimeUnitKind.HOURS) % 24L);
            int minutes = DurationMath.isInfinite(duration) ? 0 : (int) (DurationMath.toLong(duration, TimeUnitKind.MINUTES) % 60L);
            int seconds = DurationMath.isInfinite(duration) ? 0 : (int) (DurationMath.toLong(duration, TimeUnitKind.SECONDS) % 60L);
            // Sub-second part in nanoseconds. Millisecond units keep ms % 1000 times 1,000,000,
            // e.g. 2501 ms gives 501,000,000 ns.
            int nanos = DurationMath.isInfinite(duration) ? 0 : (int) (((int) duration & 1) == 1 ? (duration >> 1) % 1000L * 1000000L : (duration >> 1) % 1000000000L);
            boolean hasDays = days != 0L;
            boolean hasHours = hours != 0;
            boolean hasMinutes = minutes != 0;
            boolean hasSeconds = seconds != 0 || nanos != 0;
            if (hasDays) {
                out.append(days);
                out.append('d');
                parts = 1;
            }
            // A zero hour is still printed between a day and a smaller unit, e.g. 1d 0h 5m.
            if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
                if (parts > 0) {
                    out.append(' ');
                }
                out.append(hours);
                out.append('h');
                parts++;
            }
            // Likewise a zero minute is printed between larger units and seconds, e.g. 1h 0m 5s.
            if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
                if (parts > 0) {
                    out.append(' ');
                }
                out.append(minutes);
                out.append('m');
                parts++;
            }
            if (hasSeconds) {
                if (parts > 0) {
                    out.append(' ');
                }
                // Only a bare sub-second duration switches to ms, us or ns. Otherwise the fraction
                // is attached to seconds.
                if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
                    if (nanos >= 1000000) {
                        DurationMath.appendFractional(out, nanos / 1000000, nanos % 1000000, 6, "ms");
                    } else if (nanos >= 1000) {
                        DurationMath.appendFractional(out, nanos / 1000, nanos % 1000, 3, "us");
                    } else {
                        out.append(nanos);
                        out.append("ns");
                    }
                } else {
                    DurationMath.appendFractional(out, seconds, nanos, 9, "s");
                }
                parts++;
            }
            // A negative value with several parts is wrapped after the sign, e.g. -(1h 30m).
            if (negative && parts > 1) {
                out.insert(1, '(').append(')');
            }
            text = out.toString();
        }
        return builder.append((Object) text).append(')').toString();
    }
}
