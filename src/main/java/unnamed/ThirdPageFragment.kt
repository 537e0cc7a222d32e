package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.fenbevex.tusky.components.report.ReportActivity
import social.ree.chudsky.R

/** The report's last page (TabPagerAdapter's report kind, page 2), shown once it is sent: Done closes the screen. */
class ThirdPageFragment : BaseFragment(R.layout.fragment_report_done) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = (requireActivity() as ReportActivity).viewModel
        view.findViewById<Button>(R.id.buttonDone).setOnClickListener { model.navigationCommand.value = ReportCommand.FINISH }
    }

    companion object
}
