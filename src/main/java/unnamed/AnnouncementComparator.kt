package unnamed

/**
 * Orders announcements newest first by when they were published; announcements without that date
 * come last.
 */
class AnnouncementComparator : Comparator<Announcement> {
    override fun compare(a: Announcement, b: Announcement): Int =
        compareValues(b.createdAt?.time ?: 0L, a.createdAt?.time ?: 0L)
}
