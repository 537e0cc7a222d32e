package unnamed

import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancePostsActivity
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity
import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What a started screen repeats (repeatOnLifecycle's block), by kind on its owner. Kind 15, the
 * shoutbox (ShoutboxCollectorLambda's variant 2): on the scope, collecting the state (variant 0) and
 * the texts the socket did not take (variant 1). Kind 9, the report pane: AdminReportFlowHandler's
 * kinds 0 and 1. Kind 3, the account posts screen: AdminAccountPostsCoroutine's modes 0 to 2. Kind 16, the reports
 * list: ReportsLoader's kind 0. Kind 10, the server's posts screen: InstancePostsCollector's variants 0 to 2. Kind 22, the
 * announcements: AnnouncementsCollector's variants 0 and 1. The other kinds' screens are not in the build.
 */
class LifecycleBlock(
    @JvmField val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val owner: Any,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        when (kind) {
            15 -> {
                val activity = owner as ShoutboxActivity
                (scope as CoroutineScope).launch(block = ShoutboxCollectorLambda(activity, null, 0) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = ShoutboxCollectorLambda(activity, null, 1) as suspend CoroutineScope.() -> Unit)
            }
            9 -> {
                // The report pane (AdminSuspendLambda's kind 15): its state with the running
                // requests' keys (AdminReportFlowHandler's kind 0) and its events (kind 1).
                val fragment = owner as AdminReportFragment
                (scope as CoroutineScope).launch(block = AdminReportFlowHandler(fragment, 0))
                scope.launch(block = AdminReportFlowHandler(fragment, 1))
            }
            3 -> {
                // The account posts screen (AdminSuspendLambda's kind 3, written out): its account,
                // its filter and the messages of what was done (AdminAccountPostsCoroutine 0 to 2).
                val activity = owner as AdminAccountPostsActivity
                for (mode in 0..2) {
                    (scope as CoroutineScope).launch(block = AdminAccountPostsCoroutine(activity, mode.toByte())
                        as suspend CoroutineScope.() -> Unit)
                }
            }
            16 -> {
                // The reports list (AdminSuspendLambda's kind 16): its filters with what the area
                // offers (ReportsLoader's kind 0).
                (scope as CoroutineScope).launch(block = ReportsLoader(owner as AdminReportsActivity, 0))
            }
            10 -> {
                // The server's posts screen (AdminSuspendLambda's kind 10): InstancePostsCollector's
                // variants 0 to 2.
                val activity = owner as AdminInstancePostsActivity
                for (variant in 0..2) {
                    (scope as CoroutineScope).launch(block = InstancePostsCollector(activity, variant.toByte())
                        as suspend CoroutineScope.() -> Unit)
                }
            }
            22 -> {
                // The announcements (AdminSuspendLambda's kind 22): the view model's state
                // (AnnouncementsCollector's variant 0) and its events (variant 1).
                val activity = owner as AnnouncementsActivity
                (scope as CoroutineScope).launch(block = AnnouncementsCollector(activity, null, 0) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = AnnouncementsCollector(activity, null, 1) as suspend CoroutineScope.() -> Unit)
            }
            17 -> {
                // The restriction editor (AdminRestrictionEditorTask's kind 3): its state with its form
                // (kind 0), its problem (kind 1) and the save bar's state (kind 2).
                val activity = owner as AdminRestrictionEditorActivity
                for (variant in 0..2) {
                    (scope as CoroutineScope).launch(block = AdminRestrictionEditorTask(activity, variant.toByte()))
                }
            }
            else -> throw IllegalArgumentException("LifecycleBlock kind $kind")
        }
        return Unit
    }
}
