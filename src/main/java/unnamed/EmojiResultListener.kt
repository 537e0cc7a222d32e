package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** Hands the emoji picker's result ("emoji_dialog_result") to its handler. */
class EmojiResultListener(private val handler: (Bundle) -> Unit, private val kind: Byte) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        handler(result)
    }
}
