/*
 * Orders announcements newest first by comparing the right argument's createdAt time against the
 * left one's. A missing date counts as 0, so undated announcements sort after every announcement
 * with a positive time.
 */
package unnamed;

import java.util.Comparator;
import java.util.Date;

public final class RecentDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object object, Object object1) {
        Long fallback = 0L;
        Date rightDate = ((Announcement) object1).createdAt;

        Long rightTime = rightDate != null
                ? Long.valueOf((long) rightDate.getTime())
                : fallback;

        Date leftDate = ((Announcement) object).createdAt;

        return rightTime.compareTo(leftDate != null ? Long.valueOf((long) leftDate.getTime()) : fallback);
    }
}
