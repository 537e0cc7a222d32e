package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * What a status row's part does when its stub first becomes a real view (StatusRequest's consumer):
 * [kind] 10, the reactions list, gets its adapter (ChatReactionAdapter's reaction mode, kept as the
 * holder's tertiary) laid out in a row; 9, the quote view, is kept as the holder's secondary.
 */
class StubInflateCallback(@JvmField val holder: StatusViewHolder, @JvmField val kind: Int) : Function1 {
    override fun invoke(value: Any?): Any {
        if (kind == 10) {
            val list = value as RecyclerView
            val adapter = ChatReactionAdapter()
            list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
            list.adapter = adapter
            holder.tertiary = adapter
        } else {
            holder.secondary = value as LinearLayout
        }
        return UnitObject.instance
    }
}
