package unnamed

/** What an accounts area lets the accounts list be filtered by (its [filters]), once known. */
data class AccountFilterHolder(
    @JvmField val filters: AccountFilters,
    @JvmField val visible: Boolean = true,
    @JvmField val label: String? = null,
)
