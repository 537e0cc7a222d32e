package unnamed

import android.view.View
import com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import social.ree.chudsky.R
import kotlin.coroutines.Continuation

/**
 * The profile editor's work on its lifecycle, by kind: 0 fills the form once the account has
 * loaded (from the edits saved before a recreation, else the draft kept in the background, else
 * the account), its fields into the field editor, and opens it for edits; 1 shows the save's errors and a failed load; 3 shows the mention policy row
 * only where the account has one (Account3.mentionPolicy).
 */
class EditProfileCoroutine(
    private val activity: EditProfileActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.getViewModel()
        val binding = activity.getBinding()
        when (kind.toInt()) {
            0 -> {
                val account = viewModel.accountState.filterNotNull().first()
                val saved = activity.savedProfileEdits
                val draft = viewModel.draft
                val fields: List<ProfileField>
                when {
                    saved != null -> {
                        binding.displayNameEditText.setText(saved.getString("displayName"))
                        binding.noteEditText.setText(saved.getString("note"))
                        binding.lockedCheckBox.isChecked = saved.getBoolean("locked")
                        viewModel.mentionPolicy = saved.getString("mentionPolicy")
                        val names = saved.getStringArrayList("fieldNames").orEmpty()
                        val values = saved.getStringArrayList("fieldValues").orEmpty()
                        fields = names.zip(values) { name, value -> ProfileField(name, value) }
                    }
                    draft != null -> {
                        binding.displayNameEditText.setText(draft.displayName)
                        binding.noteEditText.setText(draft.note)
                        binding.lockedCheckBox.isChecked = draft.locked
                        fields = draft.fields
                    }
                    else -> {
                        binding.displayNameEditText.setText(account.displayName)
                        binding.noteEditText.setText(account.source?.note ?: account.note)
                        binding.lockedCheckBox.isChecked = account.isLocked
                        fields = account.source?.fields.orEmpty()
                    }
                }
                // The field editor (ShoutboxAdapter mode 1) edits them from here.
                activity.fieldsAdapter.state = FieldState(fields.mapTo(ArrayList()) { EditableField(it.name, it.value) })
                activity.fieldsAdapter.notifyDataSetChanged()
                activity.savedProfileEdits = null
                activity.editable = true
                activity.updateEditableState()
            }
            1 -> merge(viewModel.periodLoader, viewModel.events.receiveAsFlow()).collect { error ->
                val message = if (error is SaveError) activity.getString(R.string.error_profile_save, error.message.orEmpty()) else activity.getString(R.string.error_generic)
                Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
            }
            else -> viewModel.accountState.collect { account ->
                binding.mentionPolicyContainer.visibility = if (account?.mentionPolicy == null) View.GONE else View.VISIBLE
            }
        }
    }
}
