package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.fenbevex.tusky.components.report.ReportActivity
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/** The views of fragment_report_note: the comment, Back, Send and the progress while sending. */
class ReportNoteBinding(
    @JvmField val contentView: View,
    @JvmField val replyField: EditText,
    @JvmField val cancelButton: Button,
    @JvmField val sendButton: Button,
    @JvmField val progressBar: ProgressBar,
)

/**
 * The report's comment page (TabPagerAdapter's report kind, page 1): Back goes to the statuses,
 * Send sends the report with the picked statuses. While it is sent the page is disabled and shows
 * its progress (ProgressOrErrorAdapter's kind 0); a failed send shows the error with a retry (kind 1).
 */
class SecondPageFragment : BaseFragment(R.layout.fragment_report_note) {
    private var binding: ReportNoteBinding? = null

    fun getBinding(): ReportNoteBinding = binding!!

    private val model get() = (requireActivity() as ReportActivity).viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ReportNoteBinding(view, view.findViewById(R.id.commentEdit), view.findViewById(R.id.buttonBack),
            view.findViewById(R.id.buttonReport), view.findViewById(R.id.progressBar))
        this.binding = binding
        binding.cancelButton.setOnClickListener { model.navigationCommand.value = ReportCommand.BACK }
        binding.sendButton.setOnClickListener { send() }
        val sending = ProgressOrErrorAdapter(this, 0)
        val errors = ProgressOrErrorAdapter(this, 1)
        viewLifecycleOwner.lifecycleScope.launch { model.sending.collect { sending.invoke(it) } }
        viewLifecycleOwner.lifecycleScope.launch { model.errors.collect { errors.invoke(it) } }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Sends the report with the comment written. */
    fun send() {
        model.send(getBinding().replyField.text.toString())
    }

    companion object
}
