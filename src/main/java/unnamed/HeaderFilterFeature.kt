/*
 * Supports only the HEADER_FILTERS action. It deletes and creates header filters under
 * "header_allows" or "header_blocks", picked by the filter's allow flag, and runs
 * HeaderFiltersCall in a coroutine scope.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

class HeaderFilterFeature(internal val api: AdminApi) : UnsupportedAdminActions {
    override fun getSupportedActions(): Set<FeatureFlag> = setOf(FeatureFlag.HEADER_FILTERS)

    override suspend fun filterHeaders(filter: HeaderFilter) {
        var feature = filter.filterId
        if (feature == null) {
            val mode = if (filter.allow) "header_allows" else "header_blocks"
            // Without an id, the first listed entry whose name equals the header ignoring case
            // (e.g. "x-bot" matches "X-Bot") and whose value equals the regex exactly supplies it;
            // no match throws.
            feature = api.listAdminKinds(mode).firstOrNull {
                it.name.equals(filter.header, ignoreCase = true) &&
                        it.value == filter.regex
            }?.id ?: throw EntityConverters.notFound("header filter of ${filter.header}")
        }

        val response = api.deleteHeaderFilter(
            if (filter.allow) "header_allows" else "header_blocks",
            feature,
        )
        // A delete without a successful raw status becomes an HttpException; success just returns.
        if (!response.raw().isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun filterHeadersViaApi(): Any? =
        coroutineScope(HeaderFiltersCall(this@HeaderFilterFeature))

    override suspend fun filterHeaderEntries(filter: HeaderFilter): HeaderFilter? {
        // Only the header is trimmed before sending; the regex goes as given.
        val entry = api.createHeaderFilter(
            if (filter.allow) "header_allows" else "header_blocks",
            filter.header.trim(),
            filter.regex,
        )
        val added = EntityConverters.toNotificationRequest(entry, filter.allow)
        if (added != null) {
            return added
        }
        // Reached when the reply converts to null; the failure is reported, and null is returned
        // if that call comes back.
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
