package unnamed

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener

/** Takes the poll dialog's result ("poll") to the status' poll. */
class PollResultListener(private val update: (Any?) -> Unit, private val kind: Byte) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        update(BundleCompat.getParcelable(result, "poll", DraftPoll::class.java))
    }
}
