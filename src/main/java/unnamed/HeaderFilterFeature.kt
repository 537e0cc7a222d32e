package unnamed

import kotlinx.coroutines.coroutineScope

class HeaderFilterFeature(private val api: AdminApi) : UnsupportedAdminActions {
    /**
     * Only header filters are advertised as supported.
     */
    override val supportedActions: Set<FilterFeature> = setOf(FilterFeature.HEADER_FILTERS)

    override suspend fun filterHeaders(filter: FilterModel) {
        var feature = filter.id
        // Without an id, the filter is found in its list: header name compared ignoring case,
        // value exactly; no match throws.
        if (feature == null) {
            val mode = if (filter.allow) "header_allows" else "header_blocks"
            feature = api.getHeaderFilters(mode).firstOrNull {
                it.name.equals(filter.header, ignoreCase = true) &&
                        it.value == filter.value
            }?.id ?: throw HeaderFilters.notFound("header filter of ${filter.header}")
        }

        // Removal uses the same list as the lookup, chosen by allow.
        val response = api.removeHeaderFilter(
            if (filter.allow) "header_allows" else "header_blocks",
            feature,
        )
        if (!response.raw.isSuccessful) {
            throw ResponseException(response)
        }
    }

    override suspend fun filterHeadersViaApi(): Any? =
        coroutineScope(HeaderFiltersCall(this@HeaderFilterFeature))

    override suspend fun filterHeaderEntries(filter: FilterModel): FilterModel? {
        // The header is trimmed before adding; the value is sent as given.
        val entry = api.addHeaderFilter(
            if (filter.allow) "header_allows" else "header_blocks",
            filter.header.trim(),
            filter.value,
        )
        val added = HeaderFilters.toFilter(entry, filter.allow)
        // A null conversion goes to ErrorReporter rather than being returned as a filter.
        if (added != null) {
            return added
        }
        ErrorReporter.fail("A header filter without its header")
        return null
    }

    private companion object {
        @Deprecated("")
        const val HEADER_ALLOWS: String = "header_allows"
        @Deprecated("")
        const val HEADER_BLOCKS: String = "header_blocks"
    }
}
