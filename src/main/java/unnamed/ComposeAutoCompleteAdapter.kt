/*
 * Adapter behind a Filterable dropdown. Its Filter asks the provider for matches off the UI thread
 * and keeps only custom emojis that pass both block checks. publishResults then swaps them into
 * results, which getCount, getItem and getView read.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

/**
 * The compose field's suggestions: what [provider] finds for the token being typed (custom emojis
 * for ":"), less the blocked emojis; a pick is put in as ":shortcode: ". [animate] tells whether
 * emojis are animated (the list shows their shortcodes only).
 */
class ComposeAutoCompleteAdapter(
    private val blocklist: EmojiBlocklist,
    private val animate: () -> Any?,
    private val provider: AutocompleteProvider,
) : BaseAdapter(), Filterable {
    /**
     * Shortcodes skipped on top of what the blocklist rejects; an emoji is offered only if it
     * passes both checks.
     */
    @JvmField var blocked: Set<String> = emptySet()
    private var results: List<CustomEmoji2> = emptyList()

    override fun getCount(): Int = results.size

    override fun getItem(position: Int): Any = results[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is given; otherwise it inflates the platform's one-line
        // dropdown item.
        val view = convertView as TextView?
            ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false) as TextView
        view.text = ":${results[position].shortcode}:"
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint gives no suggestions without asking the provider, and results that
            // are not CustomEmoji2 are dropped.
            val found = if (constraint == null) emptyList() else provider.searchAutocomplete(constraint.toString())
                .filterIsInstance<CustomEmoji2>()
                .filter { it.shortcode !in blocked && !blocklist.isBlocked(it) }
            return FilterResults().apply {
                values = found
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
            // A null values object becomes an empty list, so getCount then returns 0.
            results = filterResults?.values as List<CustomEmoji2>? ?: emptyList()
            if (results.isEmpty()) notifyDataSetInvalidated() else notifyDataSetChanged()
        }

        // The text put into the field for a pick: the shortcode blobcat gives :blobcat:.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            ":${(resultValue as CustomEmoji2).shortcode}:"
    }
}
