package unnamed

/** The access-blocks screen's lists, in their tab order, with the access-block kind each needs. */
enum class AccessRuleType(@JvmField val feature: FeatureFlag) {
    EMAIL_DOMAINS(FeatureFlag.EMAIL_DOMAINS),
    IPS(FeatureFlag.IPS),
    EMAILS(FeatureFlag.CANONICAL_EMAILS),
    HEADERS(FeatureFlag.HEADER_FILTERS),
    ;

    /** The key the server's offered lists are matched by: the access-block kind the list needs. */
    fun getKey(): FeatureFlag = feature
}
