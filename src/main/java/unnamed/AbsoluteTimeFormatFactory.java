package unnamed;

import java.util.Calendar;
import kotlin.jvm.functions.Function0;

/**
 * Builds the lazily made parts of an AbsoluteTimeFormat. Kinds 0 to 3 are the date formats for
 * the same day (time only), the same year (month and day with the time), another year (year,
 * month and day with the time) and the short numeric date; kind 4 is the calendar in the format's
 * time zone and locale.
 */
public final class AbsoluteTimeFormatFactory implements Function0 {
    public final AbsoluteTimeFormat format;
    public final byte kind;

    public AbsoluteTimeFormatFactory(AbsoluteTimeFormat format, byte kind) {
        this.format = format;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AbsoluteTimeFormat format = this.format;
        switch (this.kind) {
            case 0:
                return format.createFormat(format.pattern);
            case 1:
                return format.createFormat("MMMd" + format.pattern);
            case 2:
                return format.createFormat("yMMMd" + format.pattern);
            case 3:
                return format.createFormat("yMd");
            default:
                return Calendar.getInstance(format.timeZone, format.locale);
        }
    }
}
