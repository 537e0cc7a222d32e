package unnamed

import android.content.Context
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import social.ree.chudsky.R

/**
 * The sessions page's rows (kind 3): a row per session, its app and until when it holds; a tap asks to end it
 * (SessionEndListener). A session that is done or already being ended can't be tapped.
 */
class SessionsPreferenceTask(
    private val sessions: List<*>,
    private val fragment: AccountSettingsFragment2,
    private val state: SessionsState,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : (fz2) -> Unit {
    override fun invoke(add: fz2) = sessions.forEach { item ->
        val session = item as SearchQuery
        val name = session.appName ?: session.id
        val row = Preference(context)
        row.isPersistent = false
        row.title = name
        row.summary = session.validUntil?.let { fragment.dateFormat.format(it) }
        row.isEnabled = !session.isDone() && !state.ending.contains(session.id)
        row.setOnPreferenceClickListener {
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.account_settings_end_session_title)
                .setMessage(context.getString(R.string.account_settings_end_session_message, name))
                .setPositiveButton(R.string.account_settings_action_end_session, SessionEndListener(fragment, session))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            true
        }
        add.a(row)
    }
}
