package unnamed

import android.app.Application
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view model of the admin emoji editor (AdminEmojiEditActivity), under the members the screen
 * reads (the first commit's EmojiEditViewModel has none of them): the emoji edited ([existingEmoji],
 * none for a new one) and the form it starts from, what the client's emoji area offers
 * ([editorState]), the image picked, the form's problems, whether it has changes ([loadingState],
 * which holds Back) and may be saved ([formChanged]), and the saved emoji ([events]).
 */
class AdminEmojiEditViewModel(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    repository: StatsRepository,
    authorizer: Authorizer,
) : AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val existingEmoji: Emoji? = savedStateHandle.get<Emoji>("adminEmoji")

    @JvmField
    val initialDraft = EmojiEditDraft(
        existingEmoji?.shortcode.orEmpty(), (existingEmoji?.packName ?: existingEmoji?.category).orEmpty(),
        existingEmoji?.aliases.orEmpty().joinToString(" "), existingEmoji?.license.orEmpty(),
        existingEmoji?.isSensitive ?: false, existingEmoji?.localOnly ?: false,
    )

    private var draft = initialDraft

    private val state = MutableStateFlow(EmojiEditorState())

    @JvmField
    val editorState: StateFlow<EmojiEditorState> = state.asStateFlow()

    /** Whether the emoji's image may be picked: a new emoji's always, an existing one's where the server's emoji area replaces images. */
    fun canChangeImage(): Boolean = existingEmoji == null || state.value.features.contains(ItemFlag.REPLACE_IMAGE)

    @JvmField
    val pickedImage: StateHandleFlow<PickedImage?> = StateHandleFlow.held(null)

    @JvmField
    val problems: StateHandleFlow<Map<EmojiField, EmojiValidationError>> = StateHandleFlow.held(emptyMap())

    private val changed = MutableStateFlow(false)

    @JvmField
    val loadingState: StateFlow<Boolean> = changed.asStateFlow()

    private val valid = MutableStateFlow(false)

    @JvmField
    val formChanged: StateFlow<Boolean> = valid.asStateFlow()

    /** The running saves ("save"). */
    @JvmField
    val pendingOperations: StateFlow<Set<Any>> = selectedItemIdsFlow

    private val saved = Channel<Emoji>(Channel.UNLIMITED)

    @JvmField
    val events: Flow<Emoji> = saved.receiveAsFlow()

    init {
        viewModelScope.launch {
            fetchAccountState { ready ->
                outcomeOf {
                    state.value = when (val api = ready.backend.getEmojis()) {
                        is PackManager -> EmojiEditorState(true, api.features, api.getUploadLimit(), api.listPackNames())
                        is EmojiAdminRepository -> EmojiEditorState(true, api.features, api.getEmojiUrl()?.toLong(), api.getLocalEmojiNames())
                        is EmojiAdminApi -> EmojiEditorState(true, api.supportedFeatures, api.getMaxFileSize().minOrNull(), api.getEmojiNames())
                        else -> EmojiEditorState(true, emptySet<ItemFlag>(), null, emptyList<String>())
                    }
                    check()
                }
            }
        }
    }

    /** Takes the form as typed. */
    fun updateDraft(form: EmojiEditDraft) {
        draft = form
        check()
    }

    /** Reads the image at [uri] as the emoji's new image. */
    fun pick(uri: Uri) {
        viewModelScope.launch {
            val resolver = application.contentResolver
            val image = withContext(Dispatchers.IO) {
                val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                } ?: uri.lastPathSegment.orEmpty()
                val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return@withContext null
                PickedImage(ImageData(name, bytes, resolver.getType(uri) ?: MimeTypes.getMimeType(name)), bytes.size.toLong())
            }
            pickedImage.set(image)
            check()
        }
    }

    /**
     * The form's problems (shortcode required or not of letters, digits, '_' and '-'; the category
     * where the area requires one; an image for a new emoji, of a supported type and within the
     * server's limit), whether it differs from the emoji and whether it may be saved.
     */
    private fun check() {
        val shortcode = draft.shortcode.trim().trim(':')
        val category = draft.category.trim()
        val image = pickedImage.hidden.value
        val editor = state.value
        val found = LinkedHashMap<EmojiField, EmojiValidationError>()
        if (image == null && existingEmoji == null) {
            found[EmojiField.IMAGE] = ImageMissingError
        } else if (image != null && image.file.mimeType !in MimeTypes.getImageMimeTypes()) {
            found[EmojiField.IMAGE] = ImageTypeError(image.file.mimeType)
        } else if (image != null && editor.maxSize != null && image.size > editor.maxSize) {
            found[EmojiField.IMAGE] = ImageTooLargeError(image.size, editor.maxSize)
        }
        if (shortcode.isEmpty()) {
            found[EmojiField.SHORTCODE] = ImageMissingError
        } else if (!AdminEmojiEditValidation.matches(shortcode)) {
            found[EmojiField.SHORTCODE] = InvalidValueError
        }
        if (category.isEmpty() && ItemFlag.CATEGORY_REQUIRED in editor.features) {
            found[EmojiField.CATEGORY] = ImageMissingError
        }
        problems.set(found)
        changed.value = image != null || existingEmoji == null && draft != initialDraft ||
            existingEmoji != null && (shortcode != initialDraft.shortcode || category != initialDraft.category)
        valid.value = editor.loaded && found.isEmpty()
    }

    /** Saves the form: the emoji changed (its shortcode, pack and image) or added, through the client's emoji area. */
    fun save() {
        // Aliases, licence and the switches are taken from the form where the area edits them, else kept.
        val features = state.value.features
        val form = EmojiDraft(
            draft.shortcode.trim().trim(':'), draft.category.trim().ifEmpty { null },
            aliases = if (ItemFlag.ALIASES in features) draft.aliases.split(' ', ',', '\n').filter(String::isNotBlank) else existingEmoji?.aliases.orEmpty(),
            license = if (ItemFlag.LICENSE in features) draft.license.trim().ifEmpty { null } else existingEmoji?.license,
            isSensitive = if (ItemFlag.SENSITIVE in features) draft.sensitive else existingEmoji?.isSensitive ?: false,
            localOnly = if (ItemFlag.LOCAL_ONLY in features) draft.localOnly else existingEmoji?.localOnly ?: false,
            image = pickedImage.hidden.value?.file,
        )
        saveDraft(form)
    }

    /** Changes the emoji edited to [form], or adds it where there is none, under the key "save"; the saved emoji goes out as an event. */
    fun saveDraft(form: EmojiDraft) {
        selectItem("save") {
            val outcome = fetchAccountState { ready ->
                outcomeOf {
                    when (val api = ready.backend.getEmojis()) {
                        is PackManager -> if (existingEmoji != null) api.updateEmoji(existingEmoji, form) else api.addEmoji(form)
                        is EmojiAdminRepository -> if (existingEmoji != null) api.editEmoji(existingEmoji, form) else api.createEmoji(form)
                        is EmojiAdminApi -> if (existingEmoji != null) api.replaceImage(existingEmoji, form) else api.addEmoji(form)
                        else -> error("The server's admin API doesn't change emojis")
                    }
                }
            }
            ((outcome as? Outcome.Success)?.value as? Emoji)?.let { saved.trySend(it) }
        }
    }

    private companion object AdminEmojiEditValidation {
        /** The emoji screens' shortcode pattern (AdminEmojisActivity.SHORTCODE_PATTERN). */
        fun matches(shortcode: String): Boolean = com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity.SHORTCODE_PATTERN.matches(shortcode)
    }
}
