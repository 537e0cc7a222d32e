/*
 * The constructor a caller picks fixes the kind, and each constructor sets only the fields its
 * kind reads. Touching the other kind's lateinit fields throws. The membership path sends the
 * change remotely, mirrors it in the local repository, and then clears the pending flag. The group
 * path shows cached groups and then refreshes them. It then either refills the dialog list or
 * turns the button into a retry or create action.
 */
package unnamed

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.fenbevex.tusky.TabPreferenceActivity
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import social.ree.chudsky.R

/**
 * Coroutine body shared by two callers: kind 1 loads the group picker list,
 * kind 0 applies a membership change and records its outcome.
 */
class LazyValue private constructor(private val kind: Byte) {
    /**
     * These fields are set only by the group-loading constructor and read only by loadGroups.
     */
    lateinit var activity: TabPreferenceActivity
    var accountId: Long = 0L
    lateinit var view: AppCompatTextView
    lateinit var state: GroupPageSource
    lateinit var list: ArrayList<*>
    lateinit var button: Button
    lateinit var adapter: ArrayAdapter<*>
    lateinit var client: Ref.ObjectRef<Any?>
    lateinit var holder: AlertDialog

    /**
     * These fields are set only by the membership constructor and read only by updateMembership.
     */
    lateinit var action: ListChangeKind
    lateinit var viewModel: MembershipViewModel
    lateinit var itemId: String
    lateinit var targetId: String

    constructor(
        activity: TabPreferenceActivity,
        accountId: Long,
        view: AppCompatTextView,
        state: GroupPageSource,
        list: ArrayList<*>,
        button: Button,
        adapter: ArrayAdapter<*>,
        client: Ref.ObjectRef<Any?>,
        holder: AlertDialog,
    ) : this(1) {
        this.activity = activity
        this.accountId = accountId
        this.view = view
        this.state = state
        this.list = list
        this.button = button
        this.adapter = adapter
        this.client = client
        this.holder = holder
    }

    constructor(
        action: ListChangeKind,
        viewModel: MembershipViewModel,
        itemId: String,
        targetId: String,
    ) : this(0) {
        this.action = action
        this.viewModel = viewModel
        this.itemId = itemId
        this.targetId = targetId
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> updateMembership()
            else -> loadGroups()
        }
    }

    private suspend fun updateMembership() {
        val result: Result<Unit> = try {
            // The time is taken before the remote call, so the local record carries the moment the
            // change was started.
            val timestamp = viewModel.repository.session.clock.now()
            // If this remote request throws, the local repository is left untouched and the
            // failure is recorded instead.
            withContext(
                AccountContext(viewModel.accountId),
                MembershipRequest(null, action, viewModel, itemId, targetId)
            )
            if (action == ListChangeKind.ADD) {
                viewModel.repository.addToList(viewModel.accountId, itemId, targetId, null, timestamp)
            } else {
                viewModel.repository.removeFromList(viewModel.accountId, itemId, targetId)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Keep an already reported error, otherwise record this one
            viewModel.error.update { current ->
                current ?: if (error is IOException) {
                    MembershipNetworkError(itemId, action)
                } else {
                    MembershipOtherError(itemId, action)
                }
            }
        }
        // This runs on both success and failure, so the item never stays marked as pending.
        viewModel.pendingIds.update { it - itemId }
    }

    private suspend fun loadGroups() {
        val session = activity.session
        // Cached groups are shown before the network refresh, and the placeholder text is hidden
        // as soon as any exist.
        val cached = FlowResults.awaitFirst(session.value.groupRepository.groups(accountId, ListKind.GROUPS, 200, null)).items()
        if (!cached.isEmpty()) {
            TabPreferenceActivity.replaceGroups(list, adapter, cached)
            view.visibility = View.GONE
        }
        val result = session.value.groupRepository.refresh(
            accountId, ListKind.GROUPS, null, FetchPolicy.REFRESH, state, true
        )
        // On a failed refresh, the retry button appears only when nothing is shown yet. If cached
        // groups are already listed, they stay on screen without an error message.
        if (result is FetchError) {
            if (list.isEmpty()) {
                view.setText(R.string.error_load_groups)
                button.setText(R.string.action_retry)
                button.visible(true)
                val handler: View.OnClickListener =
                    RetryGroupsClickListener(button, view, list, client, activity, accountId, state, adapter, holder)
                button.setOnClickListener(handler)
            }
            return
        }
        // The list is read again so that it reflects what the refresh stored.
        val groups = FlowResults.awaitFirst(session.value.groupRepository.groups(accountId, ListKind.GROUPS, 200, null)).items()
        TabPreferenceActivity.replaceGroups(list, adapter, groups)
        // The text view stays visible only for the empty case, where it switches to the
        // empty-picker message.
        view.visible(groups.isEmpty())
        if (groups.isEmpty()) {
            view.setText(R.string.group_picker_empty)
            button.setText(R.string.action_groups)
            button.visible(true)
            val handler: View.OnClickListener = TabPreferenceClickListener(holder, activity, 26.toByte())
            button.setOnClickListener(handler)
        }
    }
}
