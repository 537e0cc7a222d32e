package unnamed

/** The filters, search fields and orders an account backend offers the admin console. */
class AccountFilters(
    @JvmField val origins: Set<AccountOrigin>,
    @JvmField val statuses: Set<AccountScope>,
    @JvmField val searchTypes: Set<SearchField>,
    @JvmField val sorts: Set<SortOrder>,
) {
    /** The search fields, under the name the domain profile's load (ProfileStateLoader) reads. */
    val targets: Set<SearchField> get() = searchTypes
}
