package unnamed

import com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity
import social.ree.chudsky.R

/**
 * A chip of the moderation log's action filter (AdminModerationLogActivity.applyFilters): every
 * action, one action, or the chip that opens the choice of actions. (DispatchingLambda's kind 10
 * names them ActionFilterCleared, ActionFilterSelected and ActionFilterPick.)
 */
sealed interface ModerationFilter

/** Every action: no filter. */
object AllModerationFilter : ModerationFilter

/** The entries of [action] only. */
data class TextModerationFilter(@JvmField val action: String) : ModerationFilter

/** Opens the choice of the actions the log can be filtered by. */
object NoneModerationFilter : ModerationFilter

/** A filter chip's label (kind 3): all actions, the action's name, or the choice. */
class ModerationFilterListener(private val activity: AdminModerationLogActivity, private val kind: Byte) : Function1 {
    override fun invoke(value: Any?): Any? = when (val filter = value as ModerationFilter) {
        AllModerationFilter -> activity.getString(R.string.admin_server_log_all_actions)
        is TextModerationFilter -> activity.actionLabel(filter.action)
        NoneModerationFilter -> activity.getString(R.string.admin_server_log_choose_action)
    }
}
