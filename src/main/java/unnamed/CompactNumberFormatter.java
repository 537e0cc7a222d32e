/*
 * Formats counts as short localized text. formatAdaptive chooses between a plain integer format
 * below a threshold and the locale's short compact decimal format at or above it. It caches the
 * formatters in static fields that are dropped whenever the locale changes. formatCompact calls it
 * with a threshold of 1000, and only when that text runs past five characters does it scale the
 * value itself by the largest B, M or K unit the value reaches. Both methods lock the class, so
 * the shared formatters are never used by two threads at once.
 */
package unnamed;

import kotlin.Pair;

import android.icu.text.CompactDecimalFormat;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class CompactNumberFormatter {
    public static CompactDecimalFormat compactFormat;
    public static NumberFormat integerFormat;
    public static Locale cachedLocale;
    public static NumberFormat decimalFormat;
    /**
     * Ordered largest first, so the first unit the value reaches is the largest one that fits.
     */
    public static final List units = AppUtils.listOf((Object[]) new Pair[]{new Pair(1000000000L, "B"), new Pair(1000000L, "M"), new Pair(1000L, "K")});

    public static final synchronized String formatAdaptive(long j, long j2, Locale locale) {
        NumberFormat numberFormat;
        CompactDecimalFormat compactDecimalFormat;
        // Cached formatters belong to a single locale, so a new locale clears all three before any
        // is reused.
        if (!locale.equals(cachedLocale)) {
            cachedLocale = locale;
            integerFormat = null;
            compactFormat = null;
            decimalFormat = null;
        }
        // Compares the magnitude, so negative values follow the same threshold as positive ones.
        if (Math.abs(j) < j2) {
            numberFormat = integerFormat;
            if (numberFormat == null) {
                NumberFormat integerInstance = NumberFormat.getIntegerInstance(locale);
                integerFormat = integerInstance;
                numberFormat = integerInstance;
            }
            String format = numberFormat.format(j);
            format.getClass();
            return format;
        }
        compactDecimalFormat = compactFormat;
        if (compactDecimalFormat == null) {
            CompactDecimalFormat compactDecimalFormat2 = CompactDecimalFormat.getInstance(locale, CompactDecimalFormat.CompactStyle.SHORT);
            compactFormat = compactDecimalFormat2;
            compactDecimalFormat = compactDecimalFormat2;
        }
        String format2 = compactDecimalFormat.format(j);
        format2.getClass();
        return format2;
    }

    public static String formatCompact(long j) {
        Locale defaultLocale = Locale.getDefault();
        defaultLocale.getClass();
        synchronized (CompactNumberFormatter.class) {
            String formatAdaptive = formatAdaptive(j, 1000L, defaultLocale);
            // Texts of five characters or fewer are kept as the locale's own compact form.
            if (formatAdaptive.length() <= 5) {
                return formatAdaptive;
            }
            // Pick the largest unit that the value reaches
            Object obj;
            Iterator it = units.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                Object next = it.next();
                if (Math.abs(j) >= ((Number) ((Pair) next).getFirst()).longValue()) {
                    obj = next;
                    break;
                }
            }
            Pair accountKey3 = (Pair) obj;
            // No unit is reached below 1000, so the plain integer text is kept.
            if (accountKey3 == null) {
                return formatAdaptive;
            }
            long longValue = ((Number) accountKey3.getFirst()).longValue();
            String str = (String) accountKey3.getSecond();
            double d = (double) j / longValue;
            NumberFormat numberFormat = decimalFormat;
            if (numberFormat == null) {
                NumberFormat numberFormat2 = NumberFormat.getNumberInstance(defaultLocale);
                // Truncates rather than rounds, so 1,999,999 shows as 1.9M and not 2M.
                numberFormat2.setRoundingMode(RoundingMode.DOWN);
                numberFormat2.setGroupingUsed(false);
                numberFormat = numberFormat2;
                decimalFormat = numberFormat2;
            }
            // The formatter is shared, so the fraction digits are set on every call. For example,
            // 1,234,567 gives d = 1.234567, which is under 10, so one digit yields 1.2M. 15,990
            // gives d = 15.99, which allows no digits, so it yields 15K.
            numberFormat.setMaximumFractionDigits(Math.abs(d) < 10.0d ? 1 : 0);
            return numberFormat.format(d) + str;
        }
    }
}
