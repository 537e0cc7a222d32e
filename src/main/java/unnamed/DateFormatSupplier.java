/*
 * Lazily builds a date formatter or a calendar, chosen by kind, from an AbsoluteTimeFormat's
 * pattern, hour mode, time zone and locale. Kinds 0 to 3 pass a pattern or skeleton string to
 * createFormat, and any other kind returns a Calendar.
 */
package unnamed;

import java.util.Calendar;

public final class DateFormatSupplier implements Provider2 {
    public final byte kind;
    public final AbsoluteTimeFormat timeFormat;

    public DateFormatSupplier(AbsoluteTimeFormat absoluteTimeFormat, byte kind) {
        this.kind = kind;
        this.timeFormat = absoluteTimeFormat;
    }

    @Override
    public final Object invoke() {
    	String str;
        switch (kind) {
            case 0:
                // Kind 0 uses the stored pattern unchanged.
                return this.timeFormat.createFormat(this.timeFormat.pattern);
            case 1:
                // Kind 1 puts month and day ahead of the stored pattern; for example, a pattern of
                // "Hm" yields "MMddHm".
                StringBuilder monthDayBuilder = new StringBuilder("MMdd");
                monthDayBuilder.append(this.timeFormat.pattern);
                str = monthDayBuilder.toString();
                break;
            case 2:
            	// Kind 2 is like kind 1 but also leads with the year, so "Hm" yields "yMMddHm".
            	StringBuilder yearMonthDayBuilder = new StringBuilder("yMMdd");
                yearMonthDayBuilder.append(this.timeFormat.pattern);
                str = yearMonthDayBuilder.toString();
                break;
            case 3:
                // Kind 3 ignores the stored pattern and appends the hour letters from is24Hour,
                // giving "yMMMdHm" or "yMMMdhm".
                StringBuilder dateTimeBuilder = new StringBuilder("yMMMd");
                if (this.timeFormat.is24Hour) {
                    str = "Hm";
                } else {
                    str = "hm";
                }
                dateTimeBuilder.append(str);
                return this.timeFormat.createFormat(dateTimeBuilder.toString());
            default:
                // Every kind above 3, including negative byte values, gets a Calendar in the
                // format's time zone and locale rather than a formatter.
                return Calendar.getInstance(this.timeFormat.timeZone, this.timeFormat.locale);
        }
        return this.timeFormat.createFormat(str);
    }
}
