package unnamed

/** Where an emoji picker's federated page reads the account's own server emojis from (FederatedEmojiLoad). */
interface FederatedEmojiSource {
    suspend fun load(): List<CustomEmoji2>
}

/** A fixed list of emojis (the empty one when the page has no account to ask). */
class FixedEmojiSource(private val emojis: List<CustomEmoji2>) : FederatedEmojiSource {
    override suspend fun load(): List<CustomEmoji2> = emojis
}

/** The account's server's custom emojis, through its API (GET api/v1/custom_emojis). */
class FederatedEmojiLookup(private val clients: ClientFactory) {
    fun lookup(account: Account): FederatedEmojiSource? {
        val api = clients.create(account) as ApiService
        return object : FederatedEmojiSource {
            override suspend fun load(): List<CustomEmoji2> = api.customEmojis()
        }
    }
}

/**
 * An emoji picker's federated page's load: the account's own server emojis are stored for the
 * server (the writer), then the page's list is the federated catalogue's emojis (InstanceRepository);
 * a failed load goes to the page's errors. The load's job is cleared when it ends.
 */
class FederatedEmojiLoad(
    private val catalogue: InstanceRepository,
    private val source: FederatedEmojiSource,
    private val viewModel: SearchViewModel2,
    private val writer: PreferenceWriter,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            writer.invoke(source.load())
            viewModel.input.value = catalogue.emojisState.value
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.errors.tryEmit(e)
        } finally {
            viewModel.federatedJob = null
        }
    }
}

/**
 * Another source of emojis an emoji picker page shows beside its server's (looked up in Koin, none
 * registered by default): its state (an EmojiSourceState) and a sync for the page's server.
 */
abstract class EmojiSourceRepository(@JvmField val state: AppStateProvider) {
    abstract suspend fun sync(server: String?)
}
