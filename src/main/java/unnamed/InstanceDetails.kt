package unnamed

import java.util.Date

/**
 * Another server as the admin console lists it: its domain and whether this server blocks or limits it (null where unknown),
 * and where the federation area knows them (Misskey's, AbuseReportMapper.toInstance) its details and this server's flags on it.
 */
data class InstanceDetails(
    @JvmField val id: String? = null,
    @JvmField val domain: String,
    @JvmField val name: String? = null,
    @JvmField val softwareName: String? = null,
    @JvmField val softwareVersion: String? = null,
    @JvmField val iconUrl: String? = null,
    @JvmField val description: String? = null,
    @JvmField val usersCount: Long? = null,
    @JvmField val notesCount: Long? = null,
    @JvmField val followingCount: Long? = null,
    @JvmField val followersCount: Long? = null,
    @JvmField val firstSeen: Date? = null,
    @JvmField val infoUpdated: Date? = null,
    @JvmField val isSuspended: Boolean? = null,
    @JvmField val blocked: Boolean? = null,
    @JvmField val limited: Boolean? = null,
    @JvmField val isNotResponding: Boolean? = null,
    @JvmField val moderationNote: String? = null,
    @JvmField val isNSFW: Boolean? = null,
    @JvmField val rejectReports: Boolean? = null,
    @JvmField val rejectQuotes: Boolean? = null,
    /** The server as Pleroma's federation area asked about it, its status count and whether it is unreachable. */
    @JvmField val instance: String? = null,
    @JvmField val statuses: Long? = null,
    @JvmField val unreachable: Boolean? = null,
) {
    constructor(
        id: String?, domain: String, name: String?, softwareName: String?, softwareVersion: String?, iconUrl: String?,
        description: String?, usersCount: Long?, notesCount: Long?, followingCount: Long?, followersCount: Long?,
        firstSeen: Date?, infoUpdated: Date?, isSuspended: Boolean?, blocked: Boolean?, limited: Boolean?,
        isNotResponding: Boolean?, moderationNote: String?, isNSFW: Boolean?, rejectReports: Boolean?, rejectQuotes: Boolean?,
    ) : this(
        id, domain, name, softwareName, softwareVersion, iconUrl, description, usersCount, notesCount, followingCount,
        followersCount, firstSeen, infoUpdated, isSuspended, blocked, limited, isNotResponding, moderationNote, isNSFW,
        rejectReports, rejectQuotes, null, null, null,
    )

    /** Every field given, with the bits of [mask] marking those left at their default (the domain profile's placeholder). */
    constructor(
        id: String?, domain: String, name: String?, softwareName: String?, softwareVersion: String?, iconUrl: String?,
        description: String?, usersCount: Long?, notesCount: Long?, followingCount: Long?, followersCount: Long?,
        firstSeen: Date?, infoUpdated: Date?, isSuspended: Boolean?, blocked: Boolean?, limited: Boolean?,
        isNotResponding: Boolean?, moderationNote: String?, isNSFW: Boolean?, rejectReports: Boolean?, rejectQuotes: Boolean?,
        instance: String?, statuses: Long?, unreachable: Boolean?, mask: Int,
    ) : this(
        id, domain, name, softwareName, softwareVersion, iconUrl, description, usersCount, notesCount, followingCount,
        followersCount, firstSeen, infoUpdated, isSuspended, blocked, limited, isNotResponding, moderationNote, isNSFW,
        rejectReports, rejectQuotes, instance, statuses, unreachable,
    )
}
