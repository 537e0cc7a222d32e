/*
 * Handles a tap on the group picker's retry button. It hides the button and starts loadGroups
 * again with the dialog's list view, the text view, backing list, client holder, activity, account
 * id, page source and adapter this listener was built with.
 */
package unnamed

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.fenbevex.tusky.TabPreferenceActivity
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/** The group picker's retry button (LazyValue's kind 1 after a failed load): loads the groups again. */
class RetryGroupsClickListener(
    private val button: Button,
    private val view: AppCompatTextView,
    private val list: ArrayList<*>,
    private val client: Ref.ObjectRef<Any?>,
    private val activity: TabPreferenceActivity,
    private val accountId: Long,
    private val source: GroupPageSource,
    private val adapter: ArrayAdapter<*>,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    /**
     * The unchecked casts only widen the element types to what loadGroups takes; no element is
     * checked or copied.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        // Hidden before the load starts, so a second tap cannot start a second load alongside this
        // one.
        button.visibility = View.GONE
        // The same list, adapter and client holder objects are handed on, not copies.
        TabPreferenceActivity.loadGroups(
            dialog.listView, view, list as ArrayList<Any?>, client, activity, accountId, source,
            adapter as ArrayAdapter<Any?>, dialog,
        )
    }
}
