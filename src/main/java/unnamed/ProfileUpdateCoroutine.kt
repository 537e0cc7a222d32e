package unnamed

import unnamed.Outcome.Success
import java.util.concurrent.CancellationException

object ProfileUpdateCoroutine {
    @JvmStatic
    suspend operator fun invoke(
        requests: List<*>,
        repo: ProfileEditRequest,
        requestId: Int,
        name: String,
        bio: String,
        locked: Boolean,
        fields: ArrayList<ProfileField2>,
        sourcePrivacy: String?
    ) {
        val saveState = repo.state
        PendingWork.awaitAll(requests)
        // Pending work may have started a newer request; if this one is stale, nothing is sent and
        // the screen returns to editing.
        if (repo.id != requestId) {
            saveState.value = SaveState.EDITING
            return
        }
        val account = repo.account
        // A null part marks an unchanged value and is left out of the request; with no account
        // loaded, every value counts as changed.
        val namePart = if (account?.displayName() == name) null else RequestBodies.fromText(name, null)
        val bioPart = if (account?.profileSource()?.note().orEmpty() == bio) null else RequestBodies.fromText(bio, null)
        val lockedPart = if (account != null && account.isLocked() == locked) null else RequestBodies.fromText(locked.toString(), null)
        val avatarFile = repo.avatar.imageFile.value?.let {
            val fileName = DiffInput.randomName(12)
            val mediaType = try {
                MediaTypes.parse("image/png")
            } catch (e: IllegalArgumentException) {
                null
            }
            FutureResults.formDataPart("avatar", fileName, FileBody(mediaType, it))
        }
        val headerFile = repo.header.value?.let {
            val fileName = DiffInput.randomName(12)
            val mediaType = try {
                MediaTypes.parse("image/png")
            } catch (e: IllegalArgumentException) {
                null
            }
            FutureResults.formDataPart("header", fileName, FileBody(mediaType, it))
        }
        val preparedFields = ArrayList<ProfileField2>()
        for (field in fields) {
            // Fields with a blank name or value are dropped, both from the change check and from
            // what is sent.
            if (StringUtils2.isBlank(field.name()) || StringUtils2.isBlank(field.value()))
                continue
            preparedFields.add(field)
        }
        val existingFields = account?.profileSource()?.fields()
        val changedFields = existingFields != preparedFields
        // Without JSON field support, field changes can only travel in the main multipart update.
        val multipartFields = !repo.capabilities.supports(Capability.JSON_PROFILE_FIELDS)
        val needMainUpdate = namePart != null || bioPart != null || lockedPart != null ||
                avatarFile != null || headerFile != null ||
                (changedFields && multipartFields)
        // Non-null only when fields changed and can be sent as a separate JSON call.
        val updatedFields = when {
            !changedFields -> null
            !multipartFields -> preparedFields
            else -> null
        }
        // Nothing changed, so the save succeeds without any network call.
        if (!needMainUpdate && updatedFields == null && sourcePrivacy == null) {
            saveState.value = SaveState.SAVED
            return
        }
        val multipartData = HashMap<String, RequestContent>()
        if (multipartFields) {
            preparedFields.forEachIndexed { index, field ->
                multipartData["fields_attributes[$index][name]"] = RequestBodies.fromText(field.name(), null)
                multipartData["fields_attributes[$index][value]"] = RequestBodies.fromText(field.value(), null)
            }
            // When every field was removed, one empty pair is still sent so the form carries a
            // fields_attributes entry.
            if (multipartData.isEmpty()) {
                multipartData["fields_attributes[0][name]"] = RequestBodies.fromText("", null)
                multipartData["fields_attributes[0][value]"] = RequestBodies.fromText("", null)
            }
        }
        val result = repo.repository
        val outcome: Any = try {
            var response: Any? = null
            if (needMainUpdate)
                response = result.updateProfile(namePart, bioPart, lockedPart, avatarFile, headerFile, multipartData).lastValue()
            // Each later call runs only if the earlier ones did not fail, and its result replaces
            // the earlier one.
            if (updatedFields != null && response !is Failure3)
                response = result.updateProfileFieldsJson(updatedFields).lastValue()
            if (sourcePrivacy != null && response !is Failure3)
                response = result.updateSource(sourcePrivacy).lastValue()
            // Never null: the early return above guarantees at least one call ran.
            response!!
        } catch (cancelled: CancellationException) {
            // Cancellation is rethrown so it is not reported as a save error.
            throw cancelled
        } catch (error: Exception) {
            Failure3(ErrorText(error.message))
        }
        (outcome as? Success<*>)?.let { response ->
            val eventData = response.data as Account3
            AccountUpdatedEvent(eventData).let { event ->
                EventHub.events.post(event)
            }
            saveState.value = SaveState.SAVED
            return
        }
        (outcome as? Failure3)?.let { failure ->
            val errorMessage = SaveError((failure.error as ErrorText).message)
            repo.periodLoader.emit(errorMessage)
            saveState.value = SaveState.EDITING
            return
        }
        AbstractCollectionBuilder.unexpectedBranch()
    }
}
