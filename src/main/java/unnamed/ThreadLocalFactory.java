/*
 * Creates one value per thread on first use. Kind 0 yields a strict US-locale formatter for a
 * weekday, day, month name, year, time and a literal GMT in HttpUtil.UTC. Any other kind yields a
 * new Random. Each thread gets its own instance because SimpleDateFormat is not thread-safe.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalFactory extends ThreadLocal {
    public final byte kind;

    public ThreadLocalFactory(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0:
                {
                    DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                    // Non-lenient parsing rejects out-of-range fields such as day 32 instead of
                    // rolling them into the next month.
                    format.setLenient(false);
                    format.setTimeZone(HttpUtil.UTC);
                    return format;
                }
            default:
                return new Random();
        }
    }
}
