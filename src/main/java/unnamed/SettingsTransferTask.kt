package unnamed

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A settings transfer of [viewModel] (SettingsEnvironment), chosen by kind: 0 writes the settings
 * to [uri] (SettingsIoContinuation kind 0), 1 reads the file at [uri] (kind 1) and previews it, and
 * any other kind applies the previewed file. The file work runs on the IO dispatcher; the outcome
 * becomes the screen's state (a failure keeps its cause in lastError).
 */
class SettingsTransferTask(
    private val viewModel: SettingsEnvironment,
    private val uri: Uri?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private suspend fun io(ioKind: Byte): Any? =
        withContext(Dispatchers.IO, SettingsIoContinuation(viewModel, uri, null, ioKind) as suspend CoroutineScope.() -> Any?)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0.toByte() -> {
                val outcome = runCatching { io(0) }
                viewModel.state.value = if (outcome.getOrNull() != null) {
                    ImportFinished(false)
                } else {
                    viewModel.lastError = outcome.exceptionOrNull()
                    TransferFailed(TransferProblem.WRITE)
                }
            }
            1.toByte() -> {
                val outcome = runCatching { io(1) as SettingsFile? }
                val file = outcome.getOrNull()
                if (file != null) {
                    viewModel.pendingFile = file
                    viewModel.state.value = PreviewState(SettingsUtils.computeAccountChanges(file, viewModel.accountStore.allAccounts))
                } else {
                    val error = outcome.exceptionOrNull()
                    viewModel.lastError = error
                    viewModel.state.value = TransferFailed(
                        if (error is IllegalArgumentException) TransferProblem.INVALID else TransferProblem.READ
                    )
                }
            }
            else -> {
                val file = viewModel.pendingFile ?: return
                val outcome = runCatching { withContext(Dispatchers.IO) { viewModel.applyFile(file) } }
                if (outcome.isSuccess) {
                    viewModel.pendingFile = null
                    viewModel.state.value = ImportFinished(true)
                } else {
                    viewModel.lastError = outcome.exceptionOrNull()
                    viewModel.state.value = TransferFailed(TransferProblem.APPLY)
                }
            }
        }
    }
}
