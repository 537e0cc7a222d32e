package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/** Coroutine bodies started by [AdminRestrictionEditorActivity]; [kind] picks which one runs. */
class AdminRestrictionEditorTask(
    private val activity: AdminRestrictionEditorActivity,
    private val kind: Byte,
) {
    /**
     * Kinds 0, 1 and 2 collect flows until cancelled. Any other kind runs its block each time the
     * activity reaches STARTED and cancels it when the activity stops.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0.toByte() -> {
                // combine emits only after all four flows have emitted once, then again whenever
                // any of them changes.
                combine(
                    activity.viewModel.restrictionInput,
                    activity.viewModel.restrictionOptions,
                    activity.viewModel.requiresApprovalForAllLogins,
                    activity.viewModel.savingState,
                    RestrictionInputCombiner(5, null),
                ).collect(AdminRestrictionEditorHandler(activity, 0))
            }
            1.toByte() -> {
                // Collecting a state flow never completes
                activity.viewModel.restrictionState.collect(AdminRestrictionEditorHandler(activity, 1))
            }
            2.toByte() -> {
                // As with kind 0, nothing reaches the handler until all three flows have emitted.
                combine(
                    activity.viewModel.twoFactorAuthStatus,
                    activity.viewModel.requiresTwoFactorAuth,
                    activity.viewModel.requiresApprovalForAllLogins,
                    AuthSettingsCombiner(activity, null, 0),
                ).collect(
                    UnitHandler
                )
            }
            else -> activity.repeatOnLifecycle(Lifecycle.State.STARTED, LifecycleBlock(17, null, activity))
        }
    }
}
