package unnamed

import android.R as AndroidR
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceFragmentCompat
import androidx.core.os.bundleOf
import com.fenbevex.tusky.components.preference.PreferencesActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import social.ree.chudsky.R

/**
 * The settings hub's search pane (its search row, SettingsClickListener's kind 0 in the first
 * commit, which no file holds): a field over the preferences of every settings page whose title,
 * summary or group title holds the typed words (PreferenceSearchUtils' normalised text); a tapped
 * result opens its page scrolled to it.
 */
object SettingsSearch {
    /** The searchable preferences of every page: each page is created (not shown) to read its screen. */
    @JvmStatic
    fun collect(activity: PreferencesActivity): List<SearchablePreference> {
        val results = ArrayList<SearchablePreference>()
        val manager = activity.supportFragmentManager
        for (entry in SettingsItem.ENTRIES) {
            val page = entry as SettingsItem
            val screen = page.screen ?: continue
            val fragment = manager.fragmentFactory.instantiate(activity.classLoader, screen.name)
            if (fragment !is PreferenceFragmentCompat) continue
            fragment.arguments = bundleOf("settingsPage" to page.name)
            manager.beginTransaction().add(fragment, "settingsSearch").setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()
            fragment.preferenceScreen?.let { PreferenceSearchUtils.collectSearchablePreferences(results, page, it, null) }
            manager.beginTransaction().remove(fragment).commitNow()
        }
        return results
    }

    /** The results for the query: those whose text holds each of its words; all for a blank query. */
    @JvmStatic
    fun find(all: List<SearchablePreference>, query: String): List<SearchablePreference> {
        val words = PreferenceSearchUtils.normalizeSearchText(query).split(' ').filter { it.isNotEmpty() }
        return all.filter { result ->
            val text = PreferenceSearchUtils.normalizeSearchText(listOfNotNull(result.title, result.summary, result.parentTitle).joinToString(" "))
            words.all { text.contains(it) }
        }
    }

    /** Opens the search pane over the settings screen. */
    @JvmStatic
    fun show(activity: PreferencesActivity) {
        val all = collect(activity)
        val input = EditText(activity)
        input.setHint(R.string.settings_search_hint)
        val list = ListView(activity)
        val shown = ArrayList<SearchablePreference>()
        val adapter = object : ArrayAdapter<SearchablePreference>(activity, AndroidR.layout.simple_list_item_2, AndroidR.id.text1, shown) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val result = shown[position]
                view.findViewById<TextView>(AndroidR.id.text1).text = result.title
                view.findViewById<TextView>(AndroidR.id.text2).text =
                    listOfNotNull(activity.getString(result.page.titleRes), result.parentTitle).joinToString(" › ")
                return view
            }
        }
        list.adapter = adapter
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(input)
        layout.addView(list)
        val dialog = MaterialAlertDialogBuilder(activity).setView(layout).setNegativeButton(AndroidR.string.cancel, null).show()
        input.doAfterTextChanged { text ->
            shown.clear()
            if (!text.isNullOrBlank()) shown.addAll(find(all, text.toString()))
            adapter.notifyDataSetChanged()
        }
        list.setOnItemClickListener { _, _, position, _ ->
            val result = shown[position]
            dialog.dismiss()
            activity.showSettingsPage(result.page, result.key)
        }
    }
}
