package unnamed

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import social.ree.chudsky.R
import java.util.concurrent.CancellationException

/**
 * Fills the word mutes dialog with the account's mutes as its server keeps them, a line each; the
 * save button is enabled once they are in, and a failure is said on the field.
 */
class WordMutesLoadTask(
    private val fragment: WordMutesDialogFragment,
    private val account: Account,
    private val dialog: AlertDialog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lines = try {
            val client = (fragment.lazyDependency0.value as RepositoryFactory).createRepository(account)
            WordMutes.toLines(client.fetchSelf().mutedWords)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (lines == null) {
            fragment.inputField.error = fragment.getString(R.string.error_network)
            return
        }
        fragment.inputField.setText(lines.joinToString("\n"))
        fragment.hasSavedText = true
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = true
    }
}
