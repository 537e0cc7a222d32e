package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/**
 * The federated emoji settings screen's collector while its view is there (kind 3): the view
 * model's state into the status, retry and add rows, the blocked emojis and servers into the
 * blocked category, and the kept servers into the instances category, a row each (its menu
 * refreshes or removes it).
 */
class LifecycleCollector(
    private val fragment: FederatedEmojiSettingsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel()
        scope.launch { viewModel.uiState.collect { render(it) } }
        // The blocked emojis and servers into the blocked category (StateCollector's kind 14, EmojiRulesCollector).
        val blocks = EmojiRulesCollector(fragment)
        scope.launch { InstanceStore.apiUtils.getEmojiModeration(fragment.requireContext()).state.flow.collect { blocks.emit(it) } }
        viewModel.repository.instancesFlow.collect {
            @Suppress("UNCHECKED_CAST")
            renderInstances(it as List<CatalogueEntry>)
        }
    }

    private fun render(state: EmojiDomainState) {
        fragment.currentState = state
        val message = fragment.errorMessage(state)
        fragment.findPreference<Preference>("federatedEmojiStatus")?.apply {
            title = message
            isVisible = message != null
        }
        fragment.findPreference<Preference>("federatedEmojiRetry")?.isVisible = state.failedAction != null && !state.busy
        fragment.findPreference<Preference>("federatedEmojiAdd")?.isEnabled = !state.busy
    }

    private fun renderInstances(entries: List<CatalogueEntry>) {
        val category = fragment.findPreference<PreferenceCategory>("federatedEmojiInstances") ?: return
        for (i in category.preferenceCount - 1 downTo 0) {
            val row = category.getPreference(i)
            if (row.key != "federatedEmojiEmpty") category.removePreference(row)
        }
        category.findPreference<Preference>("federatedEmojiEmpty")?.isVisible = entries.isEmpty()
        val context = fragment.requireContext()
        for (entry in entries) {
            val row = Preference(context)
            row.isPersistent = false
            row.title = entry.domain
            row.summary = entry.emojis.size.toString()
            row.setOnPreferenceClickListener {
                AlertDialog.Builder(context)
                    .setTitle(entry.domain)
                    .setItems(arrayOf(context.getString(R.string.federated_emoji_refresh), context.getString(R.string.action_remove)),
                        EmojiDomainActionListener(fragment, entry.domain))
                    .show()
                true
            }
            category.addPreference(row)
        }
    }
}
