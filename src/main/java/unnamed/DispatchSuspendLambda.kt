/*
 * Sends one of four entry calls to the repository's ApiService for text: kind 0 adds, 1 edits, 2
 * removes, and any other value restores. The invoke argument is passed through as the call's
 * second parameter.
 */
package unnamed

class DispatchSuspendLambda(
    @JvmField val repository: BookmarkRepository,
    @JvmField val accountType: ContentKind,
    @JvmField val text: String,
    @JvmField val kind: Byte,
) : suspend (String?) -> Any? {

    override suspend fun invoke(value: String?): Any? {
        return when (kind.toInt()) {
            0 -> dispatch(value) { client: ApiService, u ->
                client.addEntry(text, u)
            }

            1 -> dispatch(value) { client: ApiService, u ->
                client.editEntry(text, u)
            }

            2 -> dispatch(value) { client: ApiService, u ->
                client.removeEntry(text, u)
            }

            else -> dispatch(value) { client: ApiService, u ->
                client.restoreEntry(text, u)
            }
        }
    }

    /**
     * requireId runs before the call, so if it throws, no request is made.
     */
    private suspend fun dispatch(value: String?, call: suspend (ApiService, String?) -> Any?): Any? {
        val client = repository.apiService
        BookmarkRepository.requireId(accountType, text)
        return call(client, value)
    }
}
