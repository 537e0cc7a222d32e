/*
 * Sets up the report screen: the view model is initialised from the intent, the layout is inflated
 * through the lazy binding, and a ViewPager2 with swiping turned off holds TabPagerAdapter's
 * pages. Page changes therefore come only from code reacting to the view model, and the toolbar's
 * up arrow is routed there too instead of closing the activity.
 */
package com.fenbevex.tusky.components.report

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import social.ree.chudsky.R
import unnamed.LinkSheetActivity
import unnamed.ReportActivitySuspend
import unnamed.ReportCommand
import unnamed.ReportStatusesViewModel
import unnamed.TabPagerAdapter

/** The views of activity_report: the pager of the report's pages (statuses, note, done). */
class ActivityReportBinding(@JvmField val root: View, @JvmField val pager: ViewPager2)

/**
 * Reporting an account (FutureResults.reportIntent): pick its posts, write a comment, send. The
 * view model's navigation commands and links are collected by ReportActivitySuspend, which hands
 * them to ReportEventHandler.
 */
class ReportActivity : LinkSheetActivity() {
    /**
     * Resolved lazily through Koin on first access, which here is the init call in onCreate.
     */
    val viewModel: ReportStatusesViewModel by viewModel()
    /**
     * Inflated with no parent on first access; setContentView then attaches the root, so the pager
     * lookup happens once.
     */
    val binding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_report, null)
        ActivityReportBinding(root, root.findViewById(R.id.pager))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "accountId" extra throws here before any layout is set; "statusId" may be
        // null. Init runs before the pages are created.
        viewModel.init(intent.getStringExtra("accountId")!!, intent.getStringExtra("statusId"))
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            title = getString(R.string.report_username_format, intent.getStringExtra("accountUsername"))
            setDisplayHomeAsUpEnabled(true)
        }
        // With swiping off, a limit of 2 keeps all three pages created whichever one is current.
        binding.pager.isUserInputEnabled = false
        binding.pager.offscreenPageLimit = 2
        binding.pager.adapter = TabPagerAdapter(supportFragmentManager, lifecycle, 0)
        // Two collectors, kinds 0 and 1, both cancelled with the lifecycle scope when the activity
        // is destroyed.
        lifecycleScope.launch(block = ReportActivitySuspend(this, null, 0) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch(block = ReportActivitySuspend(this, null, 1) as suspend CoroutineScope.() -> Unit)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Posting BACK lets the collector choose between the previous page and leaving, rather
        // than finishing here.
        viewModel.navigationCommand.value = ReportCommand.BACK
        return true
    }
}
