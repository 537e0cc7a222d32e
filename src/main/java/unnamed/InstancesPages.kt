package unnamed

/**
 * The known-servers list of the admin instances screen (FilterSortViewModel's pages): the first
 * commit's ApiCallContinuation kind 3 (the page loader) and StatusCallback kind 5 (a row's key),
 * written out until those classes compile. The federation area lists its servers under its own
 * member names: Pleroma's (FederationAdmin) as InstanceDetails, GoToSocial's
 * (DomainRestrictionsAdmin) as ServerIdentity, Misskey's (MisskeyFederationAdmin) as InstanceDetails.
 */
object InstancesPages {

    /** A listed server's key: its domain. */
    @JvmStatic
    fun keyOf(item: Any): Any? = when (item) {
        is InstanceDetails -> item.domain
        is ServerIdentity -> item.domain
        else -> null
    }

    /**
     * One page of the servers the account's federation area knows: the view model's sort where the
     * area offers it (else NEWEST where offered, else the first the area offers, else NEWEST), its
     * filter where offered (else ALL), and its search text (none when blank).
     */
    @JvmStatic
    fun loader(viewModel: FilterSortViewModel): suspend (ReadyState, String?) -> Any? = { state, cursor ->
        val area = state.backend.getFederation()
        val filters = when (area) {
            is FederationAdmin -> area.instanceFilters
            is DomainRestrictionsAdmin -> area.instanceFilters
            is MisskeyFederationAdmin -> area.instanceFilters
            else -> emptySet()
        }
        val sorts = when (area) {
            is FederationAdmin -> area.instanceSorts
            is DomainRestrictionsAdmin -> area.instanceSorts
            is MisskeyFederationAdmin -> area.sortOptions
            else -> emptySet()
        }
        val currentSort = viewModel.sort.value as InstanceSort?
        val sort = currentSort?.takeIf { it in sorts }
            ?: if (InstanceSort.NEWEST in sorts) InstanceSort.NEWEST
            else InstanceSort.entries.firstOrNull { it in sorts } ?: InstanceSort.NEWEST
        val filter = (viewModel.filter.value as InstanceFilter?)?.takeIf { it in filters } ?: InstanceFilter.ALL
        viewModel.mutableFilters.value = InstanceFilter.entries.filter { it in filters }
        val search = viewModel.query.value as CharSequence
        val query = InstanceQuery(if (search.isBlank()) null else search.toString(), filter, sort)
        when (area) {
            is FederationAdmin -> area.listInstancesPage(query, cursor)
            is DomainRestrictionsAdmin -> area.fetchInstances(query, cursor)
            is MisskeyFederationAdmin -> area.listInstances(query, cursor)
            else -> throw AdminApiException("The server's admin API doesn't list servers", 0)
        }
    }
}
