package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/** The list picker's rows (the tab preferences' list dialog): each of the account's lists by its title. */
class ListPickerAdapter(context: Context, resource: Int) : ArrayAdapter<AccountFieldEntity>(context, resource) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.text = getItem(position)?.title
        return view
    }
}
