package unnamed;

import android.icu.text.DateTimePatternGenerator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Formats a date with one of three lazily built formats, chosen by whether it shares year and
 * day-of-year with a reference instant.
 */
public final class AbsoluteTimeFormat {
    public final boolean is24Hour;
    public final Locale locale;
    public final String pattern;

    public final Lazy calendar;

    public final Lazy otherYearFormat;

    public final Lazy sameDayFormat;

    public final Lazy sameYearFormat;

    public final Lazy shortFormat;
    public final boolean seconds;
    public final TimeZone timeZone;

    public AbsoluteTimeFormat(Locale locale, boolean is24Hour, boolean seconds) {
        TimeZone timeZone = TimeZone.getDefault();
        this.locale = locale;
        this.is24Hour = is24Hour;
        this.seconds = seconds;
        this.timeZone = timeZone;
        // Skeleton for the locale's best pattern: "H" is the 0-23 hour and "h" the 1-12 hour, e.g.
        // 24-hour with seconds gives "Hms".
        this.pattern = (is24Hour ? "Hm" : "hm") + (seconds ? "s" : "");
        this.sameDayFormat = LazyKt.lazy(new AbsoluteTimeFormatFactory(this, (byte) 0));
        this.sameYearFormat = LazyKt.lazy(new AbsoluteTimeFormatFactory(this, (byte) 1));
        this.otherYearFormat = LazyKt.lazy(new AbsoluteTimeFormatFactory(this, (byte) 2));
        this.shortFormat = LazyKt.lazy(new AbsoluteTimeFormatFactory(this, (byte) 3));
        this.calendar = LazyKt.lazy(new AbsoluteTimeFormatFactory(this, (byte) 4));
    }

    public final SimpleDateFormat createFormat(String skeleton) {
        // The pattern comes from the skeleton, so field order and separators follow the locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateTimePatternGenerator.getInstance(this.locale).getBestPattern(skeleton), this.locale);
        simpleDateFormat.setTimeZone(this.timeZone);
        return simpleDateFormat;
    }

    public final String format$status_updateRelease(Date date, long now) {
        date.getClass();
        // Fields 1 and 6 are YEAR and DAY_OF_YEAR. The reference values must be read before
        // setTime reuses the one shared calendar. Calls on one instance must not overlap.
        getCalendar().setTimeInMillis(now);
        int year = getCalendar().get(1);
        int dayOfYear = getCalendar().get(6);
        getCalendar().setTime(date);
        // Year is tested first, so the same day-of-year in another year still gets the other-year
        // format.
        String format = (getCalendar().get(1) != year ? (SimpleDateFormat) this.otherYearFormat.getValue() : getCalendar().get(6) != dayOfYear ? (SimpleDateFormat) this.sameYearFormat.getValue() : (SimpleDateFormat) this.sameDayFormat.getValue()).format(date);
        format.getClass();
        return format;
    }

    public final String format(Date date, long now) {
        return format$status_updateRelease(date, now);
    }

    public final Calendar getCalendar() {
        return (Calendar) this.calendar.getValue();
    }

    public final String formatOrPlaceholder(Date date) {
        // Null yields a fixed placeholder instead of a time.
        return date == null ? "??:??:??" : formatNow(this, date);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AbsoluteTimeFormat)) {
                return false;
            }
            AbsoluteTimeFormat absoluteTimeFormat = (AbsoluteTimeFormat) other;
            // pattern is derived from is24Hour and seconds, so it is left out of equality.
            if (!ObjectChecks.equalsNullSafe(this.locale, absoluteTimeFormat.locale) || this.is24Hour != absoluteTimeFormat.is24Hour || this.seconds != absoluteTimeFormat.seconds || !ObjectChecks.equalsNullSafe(this.timeZone, absoluteTimeFormat.timeZone)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares.
        return this.timeZone.hashCode() + HashHelper.mixBoolean(HashHelper.mixBoolean(this.locale.hashCode() * 31, 31, this.is24Hour), 31, this.seconds);
    }

    @Override
    public final String toString() {
        return "AbsoluteTimeFormat(locale=" + this.locale + ", is24Hour=" + this.is24Hour + ", seconds=" + this.seconds + ", timeZone=" + this.timeZone + ")";
    }

    /**
     * Uses the current wall-clock time as the reference instant.
     */
    public static String formatNow(AbsoluteTimeFormat absoluteTimeFormat, Date date) {
        return absoluteTimeFormat.format$status_updateRelease(date, System.currentTimeMillis());
    }
}
