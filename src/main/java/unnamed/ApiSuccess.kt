package unnamed

/** An admin request that went through, with its [value]. */
data class ApiSuccess(@JvmField val value: Any?) : ApiResult2<Nothing>
