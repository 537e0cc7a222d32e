package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.fenbevex.tusky.components.report.ReportActivity
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/**
 * The report's comment page (TabPagerAdapter's report kind, page 1): Back goes to the statuses,
 * Send sends the report with the picked statuses.
 */
class SecondPageFragment : BaseFragment(R.layout.fragment_report_note) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = (requireActivity() as ReportActivity).viewModel
        val comment = view.findViewById<EditText>(R.id.commentEdit)
        val send = view.findViewById<Button>(R.id.buttonReport)
        view.findViewById<Button>(R.id.buttonBack).setOnClickListener { model.navigationCommand.value = ReportCommand.BACK }
        send.setOnClickListener { model.send(comment.text.toString()) }
        viewLifecycleOwner.lifecycleScope.launch { model.sending.collect { send.isEnabled = !it } }
    }

    companion object
}
