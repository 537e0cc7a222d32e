package unnamed

/** An admin request that failed, with the [error] the screens show. */
data class ApiFailure(@JvmField val error: ReportError) : ApiResult2<Nothing>
