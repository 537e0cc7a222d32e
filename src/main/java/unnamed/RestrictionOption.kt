package unnamed

/** What a domain restriction rejects beyond its severity: the domain's media, its reports. */
enum class RestrictionOption {
    REJECT_MEDIA,
    REJECT_REPORTS,
}
