package unnamed

import java.util.Date

/**
 * A server announcement as the admin console edits it. Which fields a server keeps is told by
 * its AnnouncementDataSource's fields: the scheduled ones ([startsAt], [endsAt], [allDay]) and
 * [content] (the HTML form of [text]) on some servers, the titled ones with display options on
 * others.
 */
data class Announcement(
    @JvmField val id: String?,
    @JvmField val title: String? = null,
    @JvmField val text: String,
    @JvmField val content: String? = null,
    @JvmField val startsAt: Date? = null,
    @JvmField val endsAt: Date? = null,
    @JvmField val allDay: Boolean = false,
    @JvmField val active: Boolean = true,
    @JvmField val imageUrl: String? = null,
    @JvmField val display: AnnouncementDisplay = AnnouncementDisplay.NORMAL,
    @JvmField val icon: String? = null,
    @JvmField val needConfirmationToRead: Boolean = false,
    @JvmField val forExistingUsers: Boolean = false,
    @JvmField val silent: Boolean = false,
    @JvmField val readCount: Int? = null,
    @JvmField val createdAt: Date? = null,
    @JvmField val updatedAt: Date? = null,
) {
    /**
     * The seventeen fields in order, those whose bit is set in [mask] taking their defaults (bit
     * 0 for [id] up to bit 16 for [updatedAt]).
     */
    constructor(
        id: String?, title: String?, text: String, content: String?, startsAt: Date?, endsAt: Date?,
        allDay: Boolean, active: Boolean, imageUrl: String?, display: AnnouncementDisplay?,
        icon: String?, needConfirmationToRead: Boolean, forExistingUsers: Boolean, silent: Boolean,
        readCount: Int?, createdAt: Date?, updatedAt: Date?, mask: Int,
    ) : this(
        id,
        if (mask and (1 shl 1) != 0) null else title,
        text,
        if (mask and (1 shl 3) != 0) null else content,
        if (mask and (1 shl 4) != 0) null else startsAt,
        if (mask and (1 shl 5) != 0) null else endsAt,
        mask and (1 shl 6) == 0 && allDay,
        if (mask and (1 shl 7) != 0) true else active,
        if (mask and (1 shl 8) != 0) null else imageUrl,
        if (mask and (1 shl 9) != 0 || display == null) AnnouncementDisplay.NORMAL else display,
        if (mask and (1 shl 10) != 0) null else icon,
        mask and (1 shl 11) == 0 && needConfirmationToRead,
        mask and (1 shl 12) == 0 && forExistingUsers,
        mask and (1 shl 13) == 0 && silent,
        if (mask and (1 shl 14) != 0) null else readCount,
        if (mask and (1 shl 15) != 0) null else createdAt,
        if (mask and (1 shl 16) != 0) null else updatedAt,
    )
}
