/*
 * Builds an alert dialog whose rows start empty and are filled when the coroutine loading the
 * lists returns. The `lists` and `titles` collections are filled in the same order, so the tapped
 * row's index picks the matching list. A tap then adds the account to that list in a coroutine of
 * the parent fragment.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import social.ree.chudsky.R

/**
 * The profile menu's list choice for the account ("userAccountId" argument): the active account's lists as the
 * server gives them; the list tapped takes the account in (a failure shows a toast).
 */
class ListSelectionDialog : DialogFragment() {
    /**
     * Koin resolves the service lazily, on its first use inside the launched coroutine.
     */
    private val api: ApiService by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val lists = ArrayList<AccountFieldEntity>()
        val titles = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        // The argument is required: the `!!` throws when "userAccountId" is missing.
        val accountId = requireArguments().getString("userAccountId")!!
        // The load runs in the dialog's own lifecycle scope, so it is cancelled if the dialog is
        // destroyed first; until then the dialog shows no rows.
        lifecycleScope.launch {
            val loaded = try {
                api.getLists()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that closing the dialog ends the coroutine instead
                // of showing the error toast.
                throw e
            } catch (e: Exception) {
                Toast.makeText(requireContext(), R.string.error_list_action, Toast.LENGTH_SHORT).show()
                // After a failure both collections stay empty, so the dialog has no rows to tap.
                emptyList()
            }
            lists.addAll(loaded)
            // Adding to the ArrayAdapter notifies the dialog's list, so the titles appear without
            // rebuilding the dialog.
            titles.addAll(loaded.map { it.title })
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.action_add_to_list)
            .setAdapter(titles) { _, which ->
                // The profile's scope: the dialog closes with the tap.
                val context = requireContext().applicationContext
                // The application context is captured before this launch because the dialog's own
                // context can be gone by the time the call returns.
                requireParentFragment().lifecycleScope.launch {
                    val added = try {
                        // A non-2xx response gives `isSuccessful == false` and takes the same
                        // toast path as a thrown exception.
                        api.addAccountsToList(lists[which].id, listOf(accountId)).isSuccessful
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        false
                    }
                    if (!added) Toast.makeText(context, R.string.error_list_action, Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
