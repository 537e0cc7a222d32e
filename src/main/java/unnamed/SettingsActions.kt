package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/**
 * The server settings screen's pieces that the first commit holds in multi-kind classes still out
 * of the build, written out: the load (SuspendTaskContinuation kind 16), the save (AdminSettingsAction
 * kind 0, SuspendingAction kind 24), the save bar and the rows' errors (AdminSuspendLambda kind 19)
 * and the saved settings told (EventCollector kind 3). The state shown is SettingsStateAction.
 */
object SettingsActions {
    /** The settings' work key while a save runs. */
    private const val SAVE = "save settings"

    /** The settings the server gives, each as a row; a setting the server does not tell is left out. */
    private fun items(values: Map<*, *>): List<SettingsItem2> = values.mapNotNull { (key, value) ->
        val category = key as AdminCategory
        (value as SettingValue?)?.let {
            // Which texts take several lines is a choice: the descriptions and the terms.
            val multiline = category == AdminCategory.DESCRIPTION || category == AdminCategory.SHORT_DESCRIPTION || category == AdminCategory.TERMS
            SettingsItem2(category, it, multiline, null, false, false, null)
        }
    }

    private fun area(state: ReadyState) = state.backend.getSettings()!!

    @Suppress("UNCHECKED_CAST")
    private fun update(viewModel: SettingsViewModel, change: (SettingsState) -> SettingsState) {
        val state = viewModel.uiState as MutableStateFlow<Any?>
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, change(current as SettingsState))) break
        }
    }

    /**
     * Loads the settings; edits kept in the saved state ("settingsChanges") that still differ from
     * the server's are restored. A failed load shows in place of the settings, or is told where
     * settings are shown.
     */
    @JvmStatic
    fun load(viewModel: SettingsViewModel): Job = viewModel.viewModelScope.launch {
        val outcome = viewModel.fetchAccountState { state ->
            outcomeOf { area(state).loadSettings() }
        }
        if (outcome is Outcome.Success) {
            val data = items(outcome.value as Map<*, *>)
            val stored = viewModel.savedState.get<Bundle>("settingsChanges")
            val changes = LinkedHashMap<AdminCategory, SettingValue>()
            if (stored != null) {
                for (item in data) {
                    val name = item.key.name
                    if (!item.isEditable || !stored.containsKey(name)) continue
                    val changed = when (val current = item.value) {
                        is TextContent2 -> stored.getString(name)?.let { TextContent2(it) }
                        is ToggleState -> ToggleState(stored.getBoolean(name))
                        is TextListContent -> stored.getStringArrayList(name)?.let { TextListContent(it.toList()) }
                        is AdminSettingsState -> if (stored.getString(name) == "removed" && item.removable) AdminSettingsState(null, null) else null
                        else -> null
                    }
                    if (changed != null && !MiscHelpers.isSameTarget(current(item), changed)) changes[item.key] = changed
                }
            }
            @Suppress("UNCHECKED_CAST")
            (viewModel.changesState as MutableStateFlow<Any?>).value = changes.toMap()
            update(viewModel) { SettingsState.`copy$default`(it, false, data, null, null, it.version + 1, 12) }
            viewModel.updateLengthErrors()
        } else {
            val error = outcome.errorOrNull()
            if ((viewModel.uiStateFlow.value as SettingsState).items != null) {
                update(viewModel) { SettingsState.`copy$default`(it, false, null, null, null, 0, 30) }
                error?.let { viewModel.sendEvent(it) }
            } else {
                update(viewModel) { SettingsState.`copy$default`(it, false, null, error, null, 0, 26) }
            }
        }
    }

    private fun current(item: SettingsItem2): SettingValue = item.value

    /**
     * Sends the pending edits; the settings the server gives back are shown, and an edit made
     * while the save ran stays pending.
     */
    @JvmStatic
    fun save(viewModel: SettingsViewModel) {
        @Suppress("UNCHECKED_CAST")
        val sent = viewModel.changesFlow.value as Map<AdminCategory, SettingValue>
        viewModel.selectItem(SAVE) {
            val outcome = viewModel.fetchAccountState { state ->
                outcomeOf { area(state).fetchSettings(sent) }
            }
            if (outcome is Outcome.Success) {
                val saved = items(outcome.value as Map<*, *>)
                @Suppress("UNCHECKED_CAST")
                val pending = viewModel.changesFlow.value as Map<AdminCategory, SettingValue>
                val kept = LinkedHashMap<AdminCategory, SettingValue>()
                for (item in (viewModel.uiStateFlow.value as SettingsState).items.orEmpty()) {
                    val key = (item as SettingsItem2).key
                    val edit = pending[key] ?: item.value
                    val submitted = sent[key] ?: item.value
                    val back = saved.find { it.key == key } ?: continue
                    if (edit == submitted || MiscHelpers.isSameTarget(back.value, edit)) continue
                    kept[key] = edit
                }
                @Suppress("UNCHECKED_CAST")
                (viewModel.changesState as MutableStateFlow<Any?>).value = kept.toMap()
                update(viewModel) { SettingsState.`copy$default`(it, false, saved, null, null, it.version + 1, 1) }
                viewModel.updateLengthErrors()
                viewModel.saveSettingsBundle()
                @Suppress("UNCHECKED_CAST")
                (viewModel.events as Channel<Any?>).trySend(Unit)
            } else {
                outcome.errorOrNull()?.let { viewModel.sendEvent(it) }
            }
        }
    }

    @JvmStatic
    fun saved(activity: AdminSettingsActivity) {
        Snackbar.make(activity.binding.statusLayout, R.string.admin_server_settings_saved, Snackbar.LENGTH_SHORT).show()
    }
}
