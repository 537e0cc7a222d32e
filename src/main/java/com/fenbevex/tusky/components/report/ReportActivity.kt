package com.fenbevex.tusky.components.report

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import social.ree.chudsky.R
import unnamed.LinkSheetActivity
import unnamed.ReportActivitySuspend
import unnamed.ReportCommand
import unnamed.ReportStatusesFragment
import unnamed.ReportStatusesViewModel

/** The views of activity_report: the pager of the report's pages (statuses, note, done). */
class ActivityReportBinding(@JvmField val root: View, @JvmField val pager: ViewPager2)

/**
 * Reporting an account (FutureResults.reportIntent): pick its posts, write a comment, send. The
 * view model's navigation commands and links are collected by ReportActivitySuspend, which hands
 * them to ReportEventHandler.
 */
class ReportActivity : LinkSheetActivity() {
    val viewModel: ReportStatusesViewModel by viewModel()
    val binding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_report, null)
        ActivityReportBinding(root, root.findViewById(R.id.pager))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.init(intent.getStringExtra("accountId")!!, intent.getStringExtra("statusId"))
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            title = getString(R.string.report_username_format, intent.getStringExtra("accountUsername"))
            setDisplayHomeAsUpEnabled(true)
        }
        binding.pager.isUserInputEnabled = false
        binding.pager.offscreenPageLimit = 2
        binding.pager.adapter = ReportPagesAdapter(this)
        lifecycleScope.launch(block = ReportActivitySuspend(this, null, 0) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch(block = ReportActivitySuspend(this, null, 1) as suspend CoroutineScope.() -> Unit)
    }

    override fun onSupportNavigateUp(): Boolean {
        viewModel.navigationCommand.value = ReportCommand.BACK
        return true
    }
}

/**
 * The report's three pages (the first commit's TabPagerAdapter, variant 0, is out): the account's
 * statuses to pick (ReportStatusesFragment), the comment, and the report sent.
 */
private class ReportPagesAdapter(activity: ReportActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ReportStatusesFragment()
        1 -> ReportNotePage()
        else -> ReportDonePage()
    }
}

/** The comment page: Back goes to the statuses, Send sends the report with the picked statuses. */
class ReportNotePage : Fragment(R.layout.fragment_report_note) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = (requireActivity() as ReportActivity).viewModel
        val comment = view.findViewById<EditText>(R.id.commentEdit)
        val send = view.findViewById<Button>(R.id.buttonReport)
        view.findViewById<Button>(R.id.buttonBack).setOnClickListener { model.navigationCommand.value = ReportCommand.BACK }
        send.setOnClickListener { model.send(comment.text.toString()) }
        viewLifecycleOwner.lifecycleScope.launch { model.sending.collect { send.isEnabled = !it } }
    }
}

/** The page shown once the report is sent: Done closes the screen. */
class ReportDonePage : Fragment(R.layout.fragment_report_done) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = (requireActivity() as ReportActivity).viewModel
        view.findViewById<Button>(R.id.buttonDone).setOnClickListener { model.navigationCommand.value = ReportCommand.FINISH }
    }
}
