package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import social.ree.chudsky.R;

/**
 * Numbers, dates and times as the admin screens show them: counts in the locale's digit
 * grouping, dates and times through the platform's date formats.
 */
public final class CountFormatter {
    public static final CountFormatter INSTANCE = new CountFormatter();

    /** A count with the locale's grouping (the method reference of the IP range summary). */
    public final String number(long value) {
        return format(value);
    }

    public static String format(long value) {
        return NumberFormat.getIntegerInstance().format(value);
    }

    public static String format(int value) {
        return format((long) value);
    }

    /** A status' boost count as its detailed row shows it ("3 boosts"). */
    public final String formatReblogs(Context context, int count) {
        return context.getResources().getQuantityString(R.plurals.status_reblogs_count, count, format(count));
    }

    /** A status' favourite count as its detailed row shows it ("3 favourites"). */
    public final String formatFavourites(Context context, int count) {
        return context.getResources().getQuantityString(R.plurals.status_favourites_count, count, format(count));
    }

    /** A hub row's count: the grouped number, with "+" when counting stopped before the end. */
    public static String formatCount(AdminCount count) {
        return count.getAtLeast() ? format(count.getValue()) + "+" : format(count.getValue());
    }

    /** The count as the row's spoken description names it (the same text as the badge). */
    public static CharSequence formatCountLabel(AdminCount count) {
        return formatCount(count);
    }

    /** A date alone, in the default locale's medium form. */
    public static String format(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /** A post's time: date, year and time of day. */
    public static String format(Context context, Date date) {
        return formatAbsolute(context, date);
    }

    public static String formatAbsolute(Context context, Date date) {
        return DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    public static String formatDate(Context context, Date date) {
        return android.text.format.DateFormat.getMediumDateFormat(context).format(date);
    }

    /** Time of day for a moment of the same day as now, date and time otherwise. */
    public static String formatTime(Context context, Date date, long now) {
        int flags = DateUtils.FORMAT_SHOW_TIME;
        if (!sameDay(date.getTime(), now)) flags |= DateUtils.FORMAT_SHOW_DATE;
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }

    /** Bit 4 of mask: now is the current time. */
    public static String formatTime(Context context, Date date, long now, int mask) {
        if ((mask & 4) != 0) now = System.currentTimeMillis();
        return formatTime(context, date, now);
    }

    /** Date and time; the year only when it is not the year of now. */
    public static String formatDateTime(Context context, Date date, long now) {
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(date.getTime());
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
        flags |= when.get(Calendar.YEAR) != current.get(Calendar.YEAR) ? DateUtils.FORMAT_SHOW_YEAR : DateUtils.FORMAT_NO_YEAR;
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }

    /** "5 minutes ago", "in 2 days", ... measured from now; abbreviated gives "5 min. ago". */
    public static String formatRelative(Context context, Date date, long now, boolean abbreviated) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now, DateUtils.MINUTE_IN_MILLIS,
                abbreviated ? DateUtils.FORMAT_ABBREV_RELATIVE : 0).toString();
    }

    public static String formatRelative(Context context, Date date, long now) {
        return formatRelative(context, date, now, false);
    }

    /** Bit 4 of mask: now is the current time; bit 8: abbreviated takes its default, false. */
    public static String formatRelative(Context context, Date date, long now, int mask) {
        if ((mask & 4) != 0) now = System.currentTimeMillis();
        return formatRelative(context, date, now, false);
    }

    /** The built-in admin and moderator roles by their translated names, other roles by name. */
    public static String formatRoleLabel(Context context, String name, Object id) {
        if (name == null || name.trim().isEmpty()) return String.valueOf(id);
        String key = name.toLowerCase(Locale.ROOT);
        if ("admin".equals(key)) return context.getString(R.string.admin_role_admin);
        if ("moderator".equals(key)) return context.getString(R.string.admin_role_moderator);
        return name;
    }

    private static boolean sameDay(long a, long b) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(a);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(b);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
