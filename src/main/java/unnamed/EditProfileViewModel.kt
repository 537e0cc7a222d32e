package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.components.profile.ui.viewmodel.SaveState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.File

/**
 * The profile editor's view model (the files also call it ProfileEditViewModel and
 * ProfileEditRequest): the active account as the server gives it to its owner (loaded once), the
 * avatar and header files picked under filesDir/profile-edits, the save state and the save's
 * errors. ProfileUpdateCoroutine does the save.
 */
class EditProfileViewModel(
    @JvmField val repository: ApiService,
    accountManager: AccountManager,
    @JvmField val eventHub: EventHub,
    serverInfo: ServerInfoRepository,
) : ViewModel() {
    @JvmField var account: Account3? = null
    @JvmField val accountState = MutableStateFlow<Account3?>(null)
    @JvmField val capabilities: ServerCapabilities =
        serverInfo.getCapabilities(accountManager.activeAccount?.domain.orEmpty())

    @JvmField val avatarFileState = MutableStateFlow<File?>(null)
    @JvmField val headerFileState = MutableStateFlow<File?>(null)
    /** Picked files not yet deleted; the activity deletes those no longer shown. */
    @JvmField var pendingFiles: Set<File> = emptySet()
    /** The copies of picked images still running; a save waits for them (PendingWork). */
    @JvmField val fields = ArrayList<Job>()
    @JvmField var expectedId = 0

    @JvmField val saveStatus = MutableStateFlow(SaveState.EDITING)
    @JvmField val saveState: StateFlow<SaveState> = saveStatus.asStateFlow()
    /** The save's errors, which the activity shows (EditProfileCoroutine kind 1). */
    @JvmField val periodLoader = MutableSharedFlow<SaveError>(extraBufferCapacity = 1)
    @JvmField var mentionPolicy: String? = null
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /** The form's values kept when the editor went to the background (saveDraft). */
    @JvmField var draft: ProfileDraft? = null
    /** How many fields the profile may have (the field editor's add button): Pleroma's default, as no instance answer is read for it. */
    @JvmField val fieldLimit: StateFlow<InstancePleromaMetadataFieldsLimits> = MutableStateFlow(InstancePleromaMetadataFieldsLimits())

    /** What the avatar shows: the picked file, else the account's avatar address. */
    @JvmField val avatarState: StateFlow<Any?> = combine(avatarFileState, accountState) { file, account ->
        file ?: account?.avatar
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    @JvmField val headerState: StateFlow<Any?> = combine(headerFileState, accountState) { file, account ->
        file ?: account?.header
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The profile as the server had it when the editor loaded it (StatusFetchCoroutine3). */
    @JvmField var originalProfile: ProfileDraft? = null
    /** The editor's events: LoadFailedEvent when the account could not be loaded. */
    @JvmField val events = Channel<Any>(Channel.UNLIMITED)

    init {
        viewModelScope.launch { StatusFetchCoroutine3(this@EditProfileViewModel).invoke(this) }
    }

    fun getAccount(): Account3? = account

    fun saveDraft(displayName: String, note: String, locked: Boolean, fields: List<ProfileField>) {
        draft = ProfileDraft(displayName, note, locked, fields)
    }

    /** Copies the picked image into a new file under dir and shows it for target. */
    fun pickImage(context: Context, dir: File, uri: Uri, target: PickingTarget) {
        val file = File(dir, DiffInput.randomName(12))
        pendingFiles = pendingFiles + file
        fields.add(viewModelScope.launch(dispatcher) {
            try {
                context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            } catch (e: Exception) {
                periodLoader.tryEmit(SaveError(e.message))
                return@launch
            }
            (if (target == PickingTarget.AVATAR) avatarFileState else headerFileState).value = file
        })
    }

    companion object {
        /** The file of this name under dir, or null for no name. */
        @JvmStatic
        fun resolveFile(dir: File, name: String?): File? = name?.let { File(dir, it) }
    }
}

/** The profile form's values (EditProfileViewModel.saveDraft). */
class ProfileDraft(
    @JvmField val displayName: String,
    @JvmField val note: String,
    @JvmField val locked: Boolean,
    @JvmField val fields: List<ProfileField>,
)

/** Waits for the work a save must not overtake (the picked images' copies). */
object PendingWork {
    suspend fun awaitAll(work: List<*>) {
        for (job in work) (job as Job).join()
    }
}

/** A failed save: its error (an ErrorText). */
class Failure3(@JvmField val error: Any?)

/** The message of a failed save. */
class ErrorText(@JvmField val message: String?)

/** The profile editor's account could not be loaded. */
object LoadFailedEvent

/** A save error the profile editor shows. */
class SaveError(@JvmField val message: String?)

/** The signed-in account's profile was saved; the server's account as it now is. */
class AccountUpdatedEvent(@JvmField val account: Account3) : AppEvent
