package unnamed

internal class UrlPreviewContinuation(
    private val client: MisskeyClient,
    private val url: String,
    private val lang: String
) {
    /**
     * The base URL is read on each call, not fixed at construction.
     */
    suspend operator fun invoke(): Any? = client.api.urlPreview(client.baseUrl(), url, lang)
}
