package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the admin emojis screen (AdminEmojisActivity; no file held it): the custom
 * emojis of the admin account's server, this server's and (where the area lists them) other
 * servers', a page at a time through its admin client's emoji area (Pleroma's packs, PackManager,
 * or GoToSocial's EmojiAdminRepository), each searched by its own text kept in the saved state,
 * with the tab shown ([remoteSelected]) and the emoji whose actions are shown ([selectedFlow]).
 */
class MediaViewModel2(@JvmField val savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val localQueryFlow: StateHandleFlow<String> = StateHandleFlow.saved(savedStateHandle, "emojisQuery", "")

    @JvmField
    val remoteQueryFlow: StateHandleFlow<String> = StateHandleFlow.saved(savedStateHandle, "emojisRemoteQuery", "")

    /** Whether the other servers' emojis are shown (saved as the tab listener saves it). */
    @JvmField
    val remoteState: MutableStateFlow<Boolean> = MutableStateFlow(savedStateHandle.get<Boolean>("emojisRemote") ?: false)

    /** [remoteState] as the screen reads it; a tab's selection saves and sets it (AdminTabCallbacks' kind 3). */
    @JvmField
    val remoteSelected: StateHandleFlow<Boolean> = StateHandleFlow.of(remoteState)

    /** The emoji whose actions are shown (none: the actions are closed). */
    @JvmField
    val selectedFlow: StateHandleFlow<Emoji?> = StateHandleFlow.held(null)

    private val features = MutableStateFlow<Set<ItemFlag>?>(null)

    /** What the area offers, once the account is loaded (null before). */
    @JvmField
    val supportedFlags: StateFlow<Set<ItemFlag>?> = features.asStateFlow()

    private val deleted = Channel<AdminEmojiEvent>(Channel.UNLIMITED)

    /** The emojis deleted, copied to this server or disabled (the screen tells of each). */
    @JvmField
    val emojiEvents: Flow<AdminEmojiEvent> = deleted.receiveAsFlow()

    @JvmField
    val localPaging: PageCache = createEventFlow(PAGE, ::keyOf, pageLoader(false))

    @JvmField
    val remotePaging: PageCache = createEventFlow(PAGE, ::keyOf, pageLoader(true))

    /** The categories (packs) of this server's emojis, once loaded: the copy dialog's suggestions. */
    @JvmField
    val categories = EmojiCategories()

    init {
        loadFeatures()
    }

    private fun loadFeatures() {
        viewModelScope.launch {
            val api = fetchAdminAccount()?.backend?.getEmojis()
            features.value = when (api) {
                is PackManager -> api.features
                is EmojiAdminRepository -> api.features
                is EmojiAdminApi -> api.supportedFeatures
                else -> emptySet()
            }
            categories.loaded.value = runCatching {
                when (api) {
                    is PackManager -> api.listPackNames()
                    is EmojiAdminRepository -> api.getLocalEmojiNames()
                    is EmojiAdminApi -> api.getEmojiNames()
                    else -> emptyList()
                }
            }.getOrDefault(emptyList())
        }
    }

    /** Runs [job] unless a job keyed [key] is still running (the emoji actions' confirmations). */
    fun launch(key: String, job: suspend () -> Any?): Boolean = selectItem(key, job)

    /** The local and remote searches' texts, as the page loader (ComposeDraftLambda) reads them. */
    val query: StateFlow<String> get() = localQueryFlow.hidden

    val spoilerQuery: StateFlow<String> get() = remoteQueryFlow.hidden

    /** The pack the local list is narrowed to (null: every pack). */
    @JvmField
    val text = MutableStateFlow<String?>(null)

    private fun pageLoader(remote: Boolean): suspend (ReadyState, String?) -> Any? = { state, cursor ->
        ComposeDraftLambda(if (remote) 1 else 0, this).invoke(state.backend, cursor)
    }

    /** Searches the local or remote list for [text], loading it again when that changes the search. */
    fun search(remote: Boolean, text: String) {
        val query = if (remote) remoteQueryFlow else localQueryFlow
        if (text.trim() != query.hidden.value) {
            query.set(text.trim())
            (if (remote) remotePaging else localPaging).refresh()
        }
    }

    /** Loads the local or remote list again. */
    fun refresh(remote: Boolean) = (if (remote) remotePaging else localPaging).refresh()

    /** The remote list's refresh (BooleanAction's kind 0 for the remote list). */
    @JvmField
    val primaryEvent = RefreshTrigger { remotePaging.refresh() }

    /** The local list's refresh (BooleanAction's kind 0 for the local list, before [reload]). */
    @JvmField
    val secondaryEvent = RefreshTrigger { localPaging.refresh() }

    /** Loads the server's emoji features and categories (packs) again. */
    fun reload() {
        loadFeatures()
    }

    /** Shows the actions of [emoji] (closes them where null). */
    fun select(emoji: Emoji?) = selectedFlow.set(emoji)

    /** Deletes [emoji] through the emoji area (its key "emoji ID" busy meanwhile), then closes its actions and loads the list again. */
    fun delete(emoji: Emoji) {
        launch("emoji ${emoji.id}", EmojiChangeJob(this, emoji, null, 0))
    }

    /** Deletes [emoji] through the emoji area, then closes its actions and loads the list again (EmojiChangeJob's kind 0). */
    suspend fun deleteNow(emoji: Emoji) {
        run {
            val outcome = fetchAccountState { ready ->
                outcomeOf {
                    when (val api = ready.backend.getEmojis()) {
                        is PackManager -> api.deleteEmoji(emoji)
                        is EmojiAdminRepository -> api.deleteEmoji(emoji)
                        is EmojiAdminApi -> api.deleteEmoji(emoji)
                        else -> error("The server's admin API doesn't delete emojis")
                    }
                }
            }
            if (outcome is Outcome.Success) {
                deleted.trySend(RemoveEvent(emoji))
                select(null)
                localPaging.refresh()
            }
        }
    }

    /**
     * Disables [emoji], another server's, through the emoji area (EmojiChangeJob's kind 1), then
     * closes its actions and loads the other servers' list again.
     */
    suspend fun disable(emoji: Emoji) {
        val outcome = fetchAccountState { ready ->
            outcomeOf {
                when (val api = ready.backend.getEmojis()) {
                    is EmojiAdminRepository -> api.disableEmoji(emoji)
                    else -> error("The server's admin API doesn't disable emojis")
                }
            }
        }
        if (outcome is Outcome.Success) {
            deleted.trySend(SelectEvent(emoji))
            select(null)
            remotePaging.refresh()
        }
    }

    /**
     * Copies [emoji], another server's, into this server's emojis under [shortcode] and [category]
     * through the emoji area (the copy dialog's confirmation), then closes its actions and loads
     * this server's list again.
     */
    suspend fun copy(emoji: Emoji, shortcode: String, category: String?) {
        val outcome = fetchAccountState { ready ->
            outcomeOf {
                when (val api = ready.backend.getEmojis()) {
                    is EmojiAdminRepository -> api.copyEmoji(emoji, shortcode, category)
                    is EmojiAdminApi -> api.copyEmoji(emoji, shortcode, category)
                    else -> error("The server's admin API doesn't copy emojis")
                }
            }
        }
        if (outcome is Outcome.Success) {
            deleted.trySend(CopyEvent(emoji))
            select(null)
            localPaging.refresh()
        }
    }

    private companion object {
        const val PAGE = 60

        /** An emoji's key: its id, else (Pleroma's, which have none) its pack and shortcode. */
        fun keyOf(emoji: Any): Any = (emoji as Emoji).id ?: "${emoji.packName}/${emoji.shortcode}@${emoji.domain}"
    }
}

/** The emoji categories the admin emoji screen suggests ([state]: empty until loaded). */
class EmojiCategories {
    internal val loaded = MutableStateFlow<List<String>>(emptyList())

    @JvmField
    val state: StateFlow<List<String>> = loaded.asStateFlow()
}
