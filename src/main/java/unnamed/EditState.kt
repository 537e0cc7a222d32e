package unnamed

/** What the restriction editor shows: the server's federation facts, the restriction edited, its problem, how the edit ended. */
data class EditState(
    @JvmField val loading: Boolean = true,
    @JvmField val failure: ReportError? = null,
    @JvmField val federation: DomainInfo? = null,
    @JvmField val existing: InstanceBlock? = null,
    @JvmField val restrictions: List<InstanceBlock> = emptyList(),
    @JvmField val problem: Int? = null,
    @JvmField val outcome: StringSupplier? = null,
    /** Saving lifted the old restriction but could not make the new one. */
    @JvmField val recreateFailed: Boolean = false,
) {
    /** FederationRestrictionAction's names for [federation] and [existing]. */
    @JvmField val domainInfo: DomainInfo? = federation
    @JvmField val selected: InstanceBlock? = existing
    /** applyEdit's name for [existing]. */
    @JvmField val target: InstanceBlock? = existing
}
