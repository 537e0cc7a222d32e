package unnamed

import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import social.ree.chudsky.R

/**
 * Rows a settings page shows in [group] from a load's state: its content, or its error with a retry. Each showing
 * replaces the rows shown before; the group's other preferences stay.
 */
class StatefulPreferenceList(private val group: PreferenceGroup) {
    private val shown = ArrayList<Preference>()

    /** The error ([message], the generic one when null), a tap on it runs [retry]. */
    fun showError(message: String?, retry: () -> Unit) {
        clear()
        val row = Preference(group.context)
        row.isPersistent = false
        row.summary = message ?: group.context.getString(R.string.error_generic)
        row.setOnPreferenceClickListener { retry(); true }
        add(row)
    }

    /** The rows [build] adds through the adder it is given, in its order (a row is in the group before it takes rows of its own). */
    fun showContent(build: (fz2) -> Any?) {
        clear()
        build(fz2 { row -> add(row as Preference); Unit })
    }

    private fun add(row: Preference) {
        shown.add(row)
        group.addPreference(row)
    }

    private fun clear() {
        shown.forEach { group.removePreference(it) }
        shown.clear()
    }
}
