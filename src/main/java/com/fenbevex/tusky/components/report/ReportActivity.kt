package com.fenbevex.tusky.components.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import social.ree.chudsky.R
import unnamed.LinkSheetActivity
import unnamed.ReportCommand
import unnamed.ReportActivitySuspend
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

/** The report's three pages: the account's statuses to pick, the comment, and the report sent. */
private class ReportPagesAdapter(val activity: ReportActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layouts = intArrayOf(R.layout.fragment_report_statuses, R.layout.fragment_report_note, R.layout.fragment_report_done)

    override fun getItemCount() = 3
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layouts[viewType], parent, false)
        val model = activity.viewModel
        val go = { command: ReportCommand -> View.OnClickListener { model.navigationCommand.value = command } }
        when (viewType) {
            0 -> {
                val list = view.findViewById<RecyclerView>(R.id.recyclerView)
                list.layoutManager = LinearLayoutManager(activity)
                view.findViewById<Button>(R.id.buttonCancel).setOnClickListener(go(ReportCommand.FINISH))
                view.findViewById<Button>(R.id.buttonContinue).setOnClickListener(go(ReportCommand.NOTE))
                activity.lifecycleScope.launch { model.statuses.collect { list.adapter = StatusPicks(it, model.selectedIds) } }
            }
            1 -> {
                val comment = view.findViewById<EditText>(R.id.commentEdit)
                val send = view.findViewById<Button>(R.id.buttonReport)
                view.findViewById<Button>(R.id.buttonBack).setOnClickListener(go(ReportCommand.BACK))
                send.setOnClickListener { model.send(comment.text.toString()) }
                activity.lifecycleScope.launch { model.sending.collect { send.isEnabled = !it } }
            }
            else -> view.findViewById<Button>(R.id.buttonDone).setOnClickListener(go(ReportCommand.FINISH))
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}

/** A check box for each of the account's statuses, checked when it is picked for the report. */
private class StatusPicks(val statuses: List<Status>, val picked: MutableSet<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = statuses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val status = statuses[position]
        (holder.itemView as CheckBox).run {
            setOnCheckedChangeListener(null)
            text = status.content
            isChecked = status.id in picked
            setOnCheckedChangeListener { _, checked -> if (checked) picked.add(status.id) else picked.remove(status.id) }
        }
    }
}
