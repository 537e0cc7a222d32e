package unnamed

import android.content.Context
import android.net.Uri
import com.fenbevex.tusky.db.DraftAttachment
import com.fenbevex.tusky.entity.Attachment
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

/**
 * The state of the status being composed on ComposeActivity, which sets it up from its
 * ComposeDraft once (setupDraft) and sends it through the send service (sendStatus).
 */
open class ComposeViewModel(
    @JvmField val accountManager: AccountManager,
    @JvmField val serverInfoRepository: ServerInfoRepository,
) : BaseComposeViewModel() {
    @JvmField val accountApiFactory = AccountApi.Factory()

    /** The account the status is for; the active one until setupDraft picks another. */
    @JvmField var selectedAccount: Account? = null
    @JvmField var currentAccount: Account? = null
    @JvmField var accountApi: AccountApi? = null

    /** The server's capabilities and the account as last loaded; cleared when the account changes. */
    @JvmField val instanceState = MutableStateFlow<Any?>(null)
    @JvmField val accountState = MutableStateFlow<Any?>(null)

    /** The most characters a status may have on the account's server. */
    @JvmField val instanceLimits = MutableStateFlow(DEFAULT_MAX_CHARACTERS)

    @JvmField var stickersEnabled = false
    @JvmField var anonymizeFilenames = false

    /** Where drafts are loaded and stored, off the main thread. */
    @JvmField val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField val setupComplete = MutableStateFlow(false)
    @JvmField var optionsApplied = false

    @JvmField val markMediaSensitive = MutableStateFlow(false)
    @JvmField val showContentWarning = MutableStateFlow(false)

    /**
     * What the subject field is, from the account's server capabilities (MediaCodecFactory.resolveTitleStyle;
     * no file names the sources of its two flags, so both are false); ComposeTextHelper counts it only as a content warning.
     */
    @JvmField val contentWarningMode = MutableStateFlow(subjectModeFor(accountManager.activeAccount))
    @JvmField var contentWarningChanged = false
    @JvmField var startingContentWarning: String? = null
    @JvmField val postExpiry = MutableStateFlow<Int?>(null)
    @JvmField val language = MutableStateFlow<String?>(null)
    @JvmField val languageOptions = MutableStateFlow<List<String>>(emptyList())
    @JvmField val contentType = MutableStateFlow<String?>(null)
    @JvmField val scheduledAt = MutableStateFlow<String?>(null)
    @JvmField val poll = MutableStateFlow<DraftPoll?>(null)
    @JvmField val media = MutableStateFlow<List<QueuedMedia>>(emptyList())
    @JvmField val composingZwspChar = MutableStateFlow(false)
    @JvmField val statusVisibility = MutableStateFlow(Status.Visibility.UNKNOWN)
    @JvmField val allowedVisibilities = MutableStateFlow<List<Status.Visibility>>(emptyList())
    @JvmField val policyItems = MutableStateFlow<Any?>(emptyList<Any?>())
    @JvmField val stickerState = MutableStateFlow<List<Any?>>(emptyList())
    @JvmField val draftState = MutableStateFlow(false)

    private val emojis = MutableStateFlow<List<CustomEmoji2>?>(null)

    /** The account's custom emojis; null until they are known. */
    @JvmField val customEmojis: StateFlow<List<CustomEmoji2>?> = emojis.asStateFlow()

    /** String resources of errors to show, and failed uploads' messages. */
    @JvmField val errorEvents = MutableSharedFlow<Int>(extraBufferCapacity = 8)
    @JvmField val uploadErrors = MutableSharedFlow<Int>(extraBufferCapacity = 8)

    /** The text of the status being answered, once it is known. */
    @JvmField val statusEvents = MutableStateFlow<String?>(null)

    @JvmField var policyName: String? = null
    @JvmField var postPolicy: android.os.Parcelable? = null
    @JvmField var quotedStatusId: String? = null
    @JvmField var inReplyToId: String? = null
    @JvmField var replyVisibility: Pair<Status.Visibility, Boolean>? = null
    @JvmField var startingVisibility: Status.Visibility = Status.Visibility.UNKNOWN
    @JvmField var inheritedVisibility: Status.Visibility? = null
    @JvmField var modifiedInitialState = false
    @JvmField var draftId = 0

    /** Held while the draft is stored (SaveDraftJob2), so two saves never run at once. */
    @JvmField val draftMutex = Mutex()

    /** Set once the status is sent: SaveDraftJob2 stores nothing after that. */
    @JvmField var savingDisabled = false

    val draftHelper: DraftHelper by lazy { DraftHelper(GlobalContext.get().get(), GlobalContext.get().get()) }
    @JvmField var restoringDraftId = 0
    @JvmField var loadedDraft: DraftEntity? = null
    @JvmField var scheduledId: String? = null
    @JvmField var startingText: String? = null
    @JvmField var editedStatusId: String? = null
    @JvmField var replyingStatusContent: String? = null
    @JvmField var replyingStatusAuthor: String? = null
    @JvmField var groupName: String? = null
    @JvmField var groupId: String? = null
    @JvmField var initialSnapshot: Snapshot? = null

    private var nextLocalId = 1L

    fun getAccount(): Account = selectedAccount ?: accountManager.activeAccount ?: error("No active account")

    fun getServerInfo(): ServerCapabilities = serverInfoRepository.getCapabilities(getAccount().domain)

    fun isEditing(): Boolean = editedStatusId != null

    fun hasPostPolicy(): Boolean = postPolicy != null

    /** Sending is allowed once setup is done and the post policy, if any, allows the visibility. */
    fun canSubmitPost(): Boolean =
        setupComplete.value && (!hasPostPolicy() || PolicyMatcher.allows(postPolicy, statusVisibility.value))

    /** Sets the post's visibility; true when it differs from the one before. */
    fun updateVisibility(visibility: Status.Visibility): Boolean {
        val previous = statusVisibility.value
        statusVisibility.value = visibility
        return previous != visibility
    }

    /** Takes the server's capabilities for the (new) account as far as they are known. */
    fun refreshInstance() {
        instanceState.value = getServerInfo()
        contentWarningMode.value = subjectModeFor(getAccount())
    }

    private fun subjectModeFor(account: Account?): ContentWarningMode =
        MediaCodecFactory.resolveTitleStyle(
            if (account == null) ServerCapabilities.UNKNOWN else serverInfoRepository.getCapabilities(account.domain), false, false)

    fun addDraftAttachment(attachment: DraftAttachment) {
        val type = when (attachment.type) {
            DraftAttachment.Type.IMAGE -> 0
            DraftAttachment.Type.VIDEO -> 1
            DraftAttachment.Type.AUDIO -> 2
            DraftAttachment.Type.UNKNOWN -> 3
        }
        media.value = media.value + QueuedMedia(nextLocalId++, Uri.parse(attachment.uriString), type, attachment.sourceUriString, attachment.description, attachment.focus)
    }

    /** Queues a file picked on the chat screen (ChatMediaComposer.uploadUri), its type from its MIME type. */
    fun addMedia(context: Context, uri: Uri, mimeType: String?) {
        val mime = mimeType ?: context.contentResolver.getType(uri).orEmpty()
        val type = if (mime.startsWith("image/")) 0 else if (mime.startsWith("video/")) 1 else if (mime.startsWith("audio/")) 2 else 3
        media.value = media.value + QueuedMedia(nextLocalId++, uri, type, null, null, null)
    }

    /** Media that is already on the server (an edited status' attachments). */
    fun addUploadedMedia(id: String, type: Int, uri: Uri, description: String?, focus: String?) {
        media.value = media.value + QueuedMedia(nextLocalId++, uri, type, id, description, focus)
    }

    suspend fun updateDescription(localId: Long, description: String): Any {
        media.value = media.value.map { if (it.localId == localId) it.copy(description = description) else it }
        return Unit
    }

    /** CommonUtils.openMediaPreview's name for a tap on an uploaded item: this screen has no upload review to reopen. */
    fun handleCompletedMedia(localId: Long) = Unit

    fun updatePoll(newPoll: DraftPoll?) {
        poll.value = newPoll
    }

    /**
     * Applies what setupDraft has set: the visibility to start from, the reply's if it is inherited,
     * and the languages the language button offers (the draft's, the account's default and the
     * device's first, as the language picker lists them, then every other ISO 639 language).
     */
    fun refreshDerivedState() {
        val visibility = inheritedVisibility ?: startingVisibility
        statusVisibility.value = if (visibility == Status.Visibility.UNKNOWN) Status.Visibility.PUBLIC else visibility
        languageOptions.value = (listOfNotNull(language.value, getAccount().defaultPostLanguage.takeIf { it.isNotBlank() },
            FutureResults.getSystemLanguage()) + java.util.Locale.getISOLanguages()).distinct()
        refreshInstance()
    }

    fun createSnapshot(): Snapshot = Snapshot(startingText.orEmpty(), startingContentWarning.orEmpty(), media.value, poll.value, statusVisibility.value)

    /** Whether the text or content warning differ from the ones the screen started with. */
    fun isModified(text: String, spoilerText: String): Boolean {
        val initial = initialSnapshot ?: return text.isNotEmpty() || spoilerText.isNotEmpty()
        return initial.text != text || initial.spoilerText != spoilerText || initial.media != media.value || initial.poll != poll.value
    }

    /**
     * Starts loading what the screen shows beside the text: the account's custom emojis, the ones it
     * keeps at first, then with its server's list after them (GET api/v1/custom_emojis; a failed load
     * keeps the account's).
     */
    fun startObserving() {
        val account = getAccount()
        emojis.value = account.emojis
        ioScope.launch {
            try {
                val server = (ClientFactory(GlobalContext.get().inject()).create(account) as ApiService).customEmojis()
                emojis.value = (account.emojis + server).distinctBy { it.shortcode }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                // The account's own list stays.
            }
        }
        statusEvents.value = replyingStatusContent
    }

    /** The account's emojis whose shortcode starts with the query after its ':'. */
    fun findAutocompleteResults(query: String): List<CustomEmoji2> {
        if (!query.startsWith(":")) {
            return emptyList()
        }
        val prefix = query.substring(1)
        return customEmojis.value.orEmpty().filter { it.shortcode?.startsWith(prefix, ignoreCase = true) == true }
    }

    /** The shortcode under which the account's server knows an emoji dropped from another server. */
    fun findEmojiOnServer(accountId: Long, emoji: CustomEmoji2, text: String): String? =
        customEmojis.value.orEmpty().firstOrNull { it.url == emoji.url }?.shortcode

    /**
     * Uploads the queued media that has no server id yet, each with its description, then hands
     * the status with its attachments to the send service, which posts it to the account's
     * server. Returns false, the status unsent, when an upload failed (its message goes to
     * [uploadErrors]).
     */
    suspend fun sendStatus(context: Context, content: String, spoilerText: String): Boolean {
        val attachments = ArrayList<Attachment>()
        for (item in media.value) {
            val uploaded = if (item.id != null) {
                Attachment(item.id, item.uri.toString(), null, null, attachmentType(item.type), item.description, null)
            } else {
                setUploading(item.localId, true, null)
                val attachment = try {
                    withContext(Dispatchers.IO) { uploadMedia(context, item) }
                } catch (e: IOException) {
                    null
                }
                setUploading(item.localId, false, attachment?.id)
                if (attachment == null) {
                    uploadErrors.emit(social.ree.chudsky.R.string.error_media_upload_sending)
                    return false
                }
                attachment
            }
            attachments.add(uploaded)
        }
        val visibility = statusVisibility.value.let { if (it == Status.Visibility.UNKNOWN) Status.Visibility.PUBLIC else it }
        val draft = TootDraft(
            content,
            spoilerText.takeIf { showContentWarning.value },
            visibility.serverString(),
            markMediaSensitive.value,
            inReplyToId,
            attachments,
            editedStatusId,
            poll.value,
            scheduledAt.value,
            language.value,
        )
        context.startService(TuskyHelpers.createSendTootIntent(context, draft).putExtra("account_id", getAccount().id))
        return true
    }

    private fun setUploading(localId: Long, uploading: Boolean, id: String?) {
        media.value = media.value.map { if (it.localId == localId) it.copy(uploading = uploading, id = id ?: it.id) else it }
    }

    /**
     * Uploads a file with its description through the status' account's ApiService, as ClientFactory
     * gives it (a Mastodon-style server's media endpoint, a Misskey server's drive), under its own name or, where
     * filenames are to be anonymised, a random one with the same extension.
     */
    fun uploadMedia(context: Context, item: QueuedMedia): Attachment {
        val resolver = context.contentResolver
        val mimeType = resolver.getType(item.uri) ?: "application/octet-stream"
        val length = runCatching { resolver.openFileDescriptor(item.uri, "r")?.use { it.statSize } }.getOrNull() ?: -1L
        var name = item.uri.lastPathSegment?.substringAfterLast('/') ?: "file"
        if (anonymizeFilenames) {
            name = UUID.randomUUID().toString() + name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
        }
        val api = ClientFactory(GlobalContext.get().inject()).create(getAccount()) as ApiService
        return try {
            runBlocking { api.uploadMedia(MultipartBody.Part.createFormData("file", name, MediaUploader.ProgressBody({ resolver.openInputStream(item.uri) ?: throw IOException("cannot open ${item.uri}") }, length, mimeType.toMediaTypeOrNull()) {}), item.description?.toRequestBody()) }
        } catch (e: HttpException) {
            throw IOException("HTTP ${e.code()} for the upload", e)
        }
    }

    private fun attachmentType(type: Int): Attachment.Type = when (type) {
        0 -> Attachment.Type.IMAGE
        1 -> Attachment.Type.VIDEO
        2 -> Attachment.Type.AUDIO
        else -> Attachment.Type.UNKNOWN
    }

    override fun onCleared() {
        ioScope.cancel()
        super.onCleared()
    }

    /** What the screen started with, to tell whether the user changed anything. */
    data class Snapshot(
        val text: String,
        val spoilerText: String,
        val media: List<QueuedMedia>,
        val poll: DraftPoll?,
        val visibility: Status.Visibility,
    )

    companion object {
        const val DEFAULT_MAX_CHARACTERS = 500

        /** The compose view model of [context], the compose screen (ComposeViewModelLookup). */
        @JvmStatic
        fun getInstance(context: Context): ComposeViewModel =
            (context as com.fenbevex.tusky.components.compose.ComposeActivity).getViewModel()
    }
}
