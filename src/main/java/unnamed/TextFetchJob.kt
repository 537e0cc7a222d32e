/*
 * Fetches text through the service's repository, and the variant byte picks which fetch call is
 * used.
 */
package unnamed

internal class TextFetchJob(
    private val service: DomainStateViewModel,
    private val text: String,
    private val variant: Byte
) {
    suspend operator fun invoke(): Any? {
        return when (variant) {
            0.toByte() -> service.repository.fetchText(text)
            1.toByte() -> service.repository.fetchTextWith(TextQuery(text))
            else -> invokeSafely { TextFetchJob(service, text, 1).invoke() as ApiResponse<*> }
        }
    }
}
