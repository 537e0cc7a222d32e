/*
 * Key listener for a text field that sends on Ctrl+Enter. The send action is passed in at
 * construction and runs only when that key combination is released.
 */
package unnamed

import android.view.KeyEvent
import android.view.View

/** Sends from the text field on Ctrl+Enter. */
class SendKeyListener(private val send: () -> Unit) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Both the down and the up events of Ctrl+Enter are consumed, so the field never receives
        // that Enter. Send runs only on the up event, once per press.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.isCtrlPressed) {
            if (event.action == KeyEvent.ACTION_UP) {
                send()
            }
            return true
        }
        // Any other key, including Enter without Ctrl, is passed on to the field.
        return false
    }
}
