package unnamed

import java.util.concurrent.CancellationException

/**
 * A federated emoji server's change, by kind: 0 adds [domain] with its catalogue, 1 fetches its
 * catalogue again, 2 removes it. The stored list (InstanceRepository.saveInstances) keeps the
 * servers in order; a failure comes as a FederatedEmojiCatalogueException.
 */
class DomainActionCallback(
    private val viewModel: EmojiDomainViewModel,
    private val domain: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) {
    suspend fun run() {
        val repository = viewModel.repository
        @Suppress("UNCHECKED_CAST")
        val current = repository.instancesState.value as List<CatalogueEntry>
        val updated = when (kind.toInt()) {
            2 -> current.filter { it.domain != domain }
            else -> {
                val emojis = try {
                    viewModel.fetcher.getCustomEmojis(domain)
                } catch (e: FederatedEmojiCatalogueException) {
                    throw e
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    throw FederatedEmojiCatalogueException(FetchError.NETWORK, null, e, 2)
                }
                val entry = CatalogueEntry(domain, emojis)
                if (current.any { it.domain == domain }) current.map { if (it.domain == domain) entry else it } else current + entry
            }
        }
        repository.saveInstances(updated)
    }
}
