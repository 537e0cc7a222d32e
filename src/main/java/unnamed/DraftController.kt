package unnamed

import android.content.SharedPreferences
import androidx.activity.OnBackPressedCallback
import com.fenbevex.tusky.components.compose.ComposeActivity
import com.fenbevex.tusky.db.AppDatabase
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Keeps the status being composed as a draft (DraftEntity): saved when the screen pauses, before
 * sending and every [AUTOSAVE_INTERVAL_MS] while it shows, when something was changed. Back closes
 * the screen through [onClose].
 */
class DraftController(
    @JvmField val activity: ComposeActivity,
    @JvmField val viewModel: ComposeViewModel,
    @JvmField val preferences: SharedPreferences,
    @JvmField val editor: ComposeTextHelper,
    @JvmField val onClose: ComposeCallback,
) {
    @JvmField var autosaveJob: Job? = null

    /** Set once the status is sent: the screen's text is no draft any more. */
    @JvmField var discarded = false

    @JvmField val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onCloseRequested()
        }
    }

    private fun dao(): DraftDaoImpl = GlobalContext.get().get<AppDatabase>().draftDao() as DraftDaoImpl

    /** Saves the draft and closes the screen. */
    fun onCloseRequested() {
        saveNow()
        onClose.invoke()
    }

    fun startAutosave() {
        autosaveJob?.cancel()
        autosaveJob = activity.lifecycleScope.launch {
            while (true) {
                delay(AUTOSAVE_INTERVAL_MS)
                saveNow()
            }
        }
    }

    /**
     * Stores the text, content warning, poll, queued media and options as the screen's draft, under
     * its id (a new one the first time), through SaveDraftJob2, when they differ from what the
     * screen started with and are not empty.
     */
    fun saveNow() {
        val model = viewModel
        if (discarded || !model.setupComplete.value) {
            return
        }
        val text = editor.processedText
        val spoilerText = editor.contentWarningText
        if (text.isBlank() && spoilerText.isBlank() || !model.isModified(text, spoilerText)) {
            return
        }
        val job = SaveDraftJob2(
            model, model.media.value, model.getAccount().id, text, spoilerText, model.markMediaSensitive.value,
            model.statusVisibility.value, model.poll.value, model.scheduledId, model.groupId, model.groupName, model.postExpiry.value,
            model.policyName, null, model.policyItems.value as? List<*>, null,
        )
        // Stored before the screen goes on, so that a send or close right after finds the draft's id.
        @Suppress("UNCHECKED_CAST")
        runBlocking(Dispatchers.IO, job as suspend CoroutineScope.() -> Any?)
    }

    /** The post's settings changed (its quote or interaction policy): the draft is saved again, as the autosave does. */
    fun update() {
        saveNow()
    }

    /** Removes the screen's draft once its status is sent; nothing is saved after that. */
    suspend fun deleteDraft() {
        discarded = true
        viewModel.savingDisabled = true
        autosaveJob?.cancel()
        val id = viewModel.draftId
        if (id != 0) {
            withContext(Dispatchers.IO) { dao().delete(id) }
            viewModel.draftId = 0
        }
    }

    companion object {
        const val AUTOSAVE_INTERVAL_MS = 30_000L
    }
}
