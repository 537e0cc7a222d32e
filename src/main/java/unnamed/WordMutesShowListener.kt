package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import social.ree.chudsky.R
import java.util.concurrent.CancellationException

/**
 * The word mutes dialog's save: enabled once the account's mutes are in the field, it sends the
 * field's lines as the account's "mutedWords" and closes the dialog; a failure is said on the field.
 */
class WordMutesShowListener(
    private val dialog: AlertDialog,
    private val fragment: WordMutesDialogFragment,
    private val account: Account,
) : DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface) {
        val save = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        save.isEnabled = fragment.hasSavedText
        save.setOnClickListener {
            val mutes = WordMutes.toJson(fragment.inputField.text.toString())
            fragment.lifecycleScope.launch {
                try {
                    val client = (fragment.lazyDependency0.value as RepositoryFactory).createRepository(account)
                    client.updateAccount(JsonObject().apply { add("mutedWords", mutes) })
                    dialog.dismiss()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    fragment.inputField.error = fragment.getString(R.string.error_network)
                }
            }
        }
    }
}
