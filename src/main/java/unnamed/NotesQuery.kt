package unnamed

/**
 * The paging of a Misskey list request: at most limit items, newer than sinceId or older than
 * untilId. Null values are left out of the request body.
 */
class NotesQuery(
    val limit: Int? = null,
    val sinceId: String? = null,
    val untilId: String? = null,
) {
    fun toParams(): Array<Pair<Any?, Any?>> = toQueryParams()

    fun toQueryParams(): Array<Pair<Any?, Any?>> =
        arrayOf("limit" to limit, "sinceId" to sinceId, "untilId" to untilId)
}
