/*
 * Runs one save of the profile form as a suspend function taking a CoroutineScope. It waits for
 * pending requests, then drops the save if the view model's expected id no longer matches this
 * one. It builds request parts only for values that differ from the loaded account and makes up to
 * three repository calls in a fixed order. The state it leaves in saveStatus is SAVED or EDITING.
 */
package unnamed

import com.fenbevex.tusky.components.profile.ui.viewmodel.SaveState
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.Outcome.Success
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * The profile editor's save (the activity launches it on the view model's scope): sends what
 * changed, then the saved account goes out as an AccountUpdatedEvent and the editor closes, or the
 * error is shown and the form opens again.
 */
class ProfileUpdateCoroutine(
    private val requests: List<*>,
    private val repo: EditProfileViewModel,
    private val requestId: Int,
    private val name: String,
    private val bio: String,
    private val locked: Boolean,
    private val fields: ArrayList<ProfileField>,
    private val sourcePrivacy: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val saveState = repo.saveStatus
        // The expected-id check comes after this wait, so it sees any id change made while the
        // requests ran.
        PendingWork.awaitAll(requests)
        if (repo.expectedId != requestId) {
            saveState.value = SaveState.EDITING
            return
        }
        val account = repo.account
        // A null part means the value is unchanged. With no account, name and locked are always
        // sent, but bio matches when it is empty because a null note becomes "".
        val namePart = if (account?.displayName == name) null else RequestBodies.fromText(name, null)
        val bioPart = if (account?.source?.note.orEmpty() == bio) null else RequestBodies.fromText(bio, null)
        val lockedPart = if (account != null && account.isLocked == locked) null else RequestBodies.fromText(locked.toString(), null)
        val avatarFile = repo.avatarFileState.value?.let {
            val fileName = DiffInput.randomName(12)
            // If "image/png" cannot be parsed, the body is created with a null media type rather
            // than failing the save.
            val mediaType = try {
                "image/png".toMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
            MultipartBody.Part.createFormData("avatar", fileName, it.asRequestBody(mediaType))
        }
        val headerFile = repo.headerFileState.value?.let {
            val fileName = DiffInput.randomName(12)
            val mediaType = try {
                "image/png".toMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
            MultipartBody.Part.createFormData("header", fileName, it.asRequestBody(mediaType))
        }
        // A field with a blank name or a blank value is dropped before comparing and sending.
        val preparedFields = ArrayList<ProfileField>()
        for (field in fields) {
            if (StringUtils2.isBlank(field.name) || StringUtils2.isBlank(field.value))
                continue
            preparedFields.add(field)
        }
        val existingFields = account?.source?.fields
        // List equality is checked entry by entry, so a null existing list against an empty
        // prepared list still counts as changed.
        val changedFields = existingFields != preparedFields
        // Without JSON field support, changed fields must go in the main multipart update.
        // Otherwise they go in a separate JSON call through updatedFields.
        val multipartFields = !repo.capabilities.supports(Capability.JSON_PROFILE_FIELDS)
        val needMainUpdate = namePart != null || bioPart != null || lockedPart != null ||
                avatarFile != null || headerFile != null ||
                (changedFields && multipartFields)
        val updatedFields = when {
            !changedFields -> null
            !multipartFields -> preparedFields
            else -> null
        }
        // With nothing to send, the save ends at once and no event is dispatched.
        if (!needMainUpdate && updatedFields == null && sourcePrivacy == null) {
            saveState.value = SaveState.SAVED
            return
        }
        val multipartData = HashMap<String, RequestBody>()
        if (multipartFields) {
            preparedFields.forEachIndexed { index, field ->
                multipartData["fields_attributes[$index][name]"] = RequestBodies.fromText(field.name, null)
                multipartData["fields_attributes[$index][value]"] = RequestBodies.fromText(field.value, null)
            }
            // With no fields left, one empty name/value pair at index 0 is sent, so the request
            // still has a fields_attributes entry.
            if (multipartData.isEmpty()) {
                multipartData["fields_attributes[0][name]"] = RequestBodies.fromText("", null)
                multipartData["fields_attributes[0][value]"] = RequestBodies.fromText("", null)
            }
        }
        val result = repo.repository
        // The calls run in order: main update, JSON fields, then source privacy. Response holds
        // the value of the last call made.
        val outcome: Any = try {
            var response: Any? = null
            if (needMainUpdate)
                response = Success(result.updateProfile(namePart, bioPart, lockedPart, avatarFile, headerFile, multipartData))
            if (updatedFields != null && response !is Failure3)
                response = Success(result.updateProfileFieldsJson(mapOf("fields_attributes" to updatedFields)))
            if (sourcePrivacy != null && response !is Failure3)
                response = Success(result.updateSource(sourcePrivacy))
            response!!
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Exception) {
            Failure3(ErrorText(error.message))
        }
        (outcome as? Success)?.let { response ->
            val eventData = response.value as Account3
            AccountUpdatedEvent(eventData).let { event ->
                repo.eventHub.dispatch(event)
            }
            saveState.value = SaveState.SAVED
            return
        }
        (outcome as? Failure3)?.let { failure ->
            val errorMessage = SaveError((failure.error as ErrorText).message)
            // The error text reaches the UI through periodLoader, and the form goes back to
            // EDITING.
            repo.periodLoader.emit(errorMessage)
            saveState.value = SaveState.EDITING
            return
        }
        throw NoWhenBranchMatchedException()
    }
}
