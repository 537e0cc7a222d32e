package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * The announcement editor's conversions: a stored date (-1 for none), an announcement as the
 * editor's form, and a date cut back to the start of its day. The first commit makes one of its
 * function objects by kind (29, in the editor's view model); no kind of it is written.
 */
public final class WindowMetricsHelper {
    public final byte kind;

    public WindowMetricsHelper(byte kind) {
        this.kind = kind;
    }

    public static Date toDate(Long millis) {
        return millis == null || millis == -1L ? null : new Date(millis);
    }

    public static EmojiRecord toEmojiRecord(Announcement announcement) {
        return new EmojiRecord(announcement.title != null ? announcement.title : "", announcement.text,
                announcement.imageUrl != null ? announcement.imageUrl : "", announcement.active, announcement.needConfirmationToRead,
                announcement.forExistingUsers, announcement.silent);
    }

    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
