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
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kinds 0, 1 and 2 collect flows until cancelled. Any other kind runs its block each time the
     * activity reaches STARTED and cancels it when the activity stops.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0.toByte() -> {
                // combine emits only after all four flows have emitted once, then again whenever
                // any of them changes.
                combine(
                    activity.viewModel.stateFlow,
                    activity.viewModel.form,
                    activity.viewModel.missingScope,
                    activity.viewModel.events,
                    RestrictionInputCombiner(5, null),
                ).collect(AdminRestrictionEditorHandler(activity, 0))
            }
            1.toByte() -> {
                // Collecting a state flow never completes
                activity.viewModel.problem.collect(AdminRestrictionEditorHandler(activity, 1))
            }
            2.toByte() -> {
                // As with kind 0, nothing reaches the handler until all three flows have emitted.
                combine(
                    activity.viewModel.previewState,
                    activity.viewModel.events,
                    activity.viewModel.missingScope,
                    AuthSettingsCombiner(activity, null, 0),
                ).collect(
                    UnitHandler.EMPTY_HANDLER
                )
            }
            else -> activity.repeatOnLifecycle(Lifecycle.State.STARTED, AdminSuspendLambda(17, null, activity) as suspend CoroutineScope.() -> Unit)
        }
    }
}

/** What the screen shows (kind 0's combine): the edit's state, its form, a missing scope and a change running. */
class RestrictionInputCombiner(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (EditState, RestrictionForm, Boolean, Boolean) -> AdminRestrictionEditorActivity.Shown {
    override suspend fun invoke(state: EditState, form: RestrictionForm, missingScope: Boolean, busy: Boolean) =
        AdminRestrictionEditorActivity.Shown(state, form, missingScope, busy)
}

/**
 * The save bar's state (kind 2's combine): its button takes a save only when the form makes a
 * restriction, no change is running and the token has the scope the change needs.
 */
class AuthSettingsCombiner(
    private val activity: AdminRestrictionEditorActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Boolean, Boolean, Boolean) -> Unit {
    override suspend fun invoke(canSave: Boolean, busy: Boolean, missingScope: Boolean) {
        val bar = activity.sectionHelper ?: return
        (bar.primary as AdminBarBinding).saveButton.isEnabled = canSave && !busy && !missingScope
    }
}
